/*
 * Adds an address to the whale list. Tapping the chain or token rows sets picking and opens
 * SearchActivity in mode 2. On the following onResume the picked pair is read back from SpUtil's
 * transfer bean, and the token symbol, chain name and icon are filled in. The address is typed or
 * pasted from the clipboard, and the name starts as "巨鲸追踪" plus the list number. addWhale checks
 * the pair, the address format and the current wallet, then posts everything to the whale list
 * URL.
 */
package com.FenroTix.io.activity.whale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.SearchActivity;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.WhaleDetailListBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.FenroTix.io.widget.CustomNavBar;
import com.bumptech.glide.Glide;

import org.web3j.crypto.WalletUtils;

/**
 * Adds an address to the whale list: the token is picked with the pair search (which stores the
 * pair and closes), its chain comes with it, the address is typed or pasted, the name defaults to
 * "巨鲸追踪" and the list position.
 */
public class WhaleInputActivity extends BaseActivity {
    CustomNavBar mCustomNavBar;
    ImageView mIvChain;
    TextView mTvChainName;
    RelativeLayout mRlChain;
    TextView mTv1;
    TextView mTv2;
    TextView mTvToken;
    ImageView mIvCancel1;
    TextView mTv3;
    TextView mTv4;
    TextView mTvAddress;
    ImageView mIvCancel2;
    TextView mTv5;
    EditText mEdName;
    ImageView mIvCancel3;
    TextView mBtnInputWhale;

    /**
     * Picked pair; null until a pick succeeds or after iv_cancel_1 clears it.
     */
    private PairBean.PairItemBean pair;
    /**
     * Set only when the search is opened, so other resumes do not reread the transfer bean;
     * cleared before reading, so one pick is applied once.
     */
    private boolean picking = false;

    public static void start(Activity context, int number) {
        Intent intent = new Intent(context, WhaleInputActivity.class);
        intent.putExtra("number", number);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_whale_input;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Example: number 3 gives "巨鲸追踪3"; with no extra the number is 1.
        mEdName.setText("巨鲸追踪" + getIntent().getIntExtra("number", 1));
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!picking) return;
        picking = false;
        PairBean.PairItemBean picked = JsonUtils.jsonToObject(SpUtil.getTransferBean(), PairBean.PairItemBean.class);
        // An unreadable or missing transfer bean keeps the previous pair and labels.
        if (picked == null) return;
        pair = picked;
        mTvToken.setText(ChainUtils.getSingleton().getTokenSymbol(pair));
        ChainInfo chain = ChainUtils.getSingleton().getChainByType(pair.getChainType());
        // An unknown chain type leaves the previous chain name and icon in place.
        if (chain != null) {
            mTvChainName.setText(chain.getChainName());
            Glide.with(this).load(chain.getChainIcon()).placeholder(R.mipmap.icon_default).into(mIvChain);
        }
    }

    @OnClick({R.id.rl_chain, R.id.tv_2, R.id.tv_token, R.id.iv_cancel_1, R.id.tv_4, R.id.tv_address, R.id.iv_cancel_2, R.id.iv_cancel_3, R.id.btn_input_whale})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.rl_chain:
            case R.id.tv_2:
            case R.id.tv_token:
                picking = true;
                SearchActivity.start(getActivity(), 2);
                break;
            case R.id.iv_cancel_1:
                // Only the pair and token text are cleared; the chain label stays until the next
                // pick.
                pair = null;
                mTvToken.setText("");
                break;
            case R.id.tv_4:
                // Pasted text replaces the address as is; it is checked only when the whale is
                // added.
                mTvAddress.setText(CopyUtils.getClipboardContent());
                break;
            case R.id.iv_cancel_2:
                mTvAddress.setText("");
                break;
            case R.id.iv_cancel_3:
                mEdName.setText("");
                break;
            case R.id.btn_input_whale:
                addWhale();
                break;
        }
    }

    private void addWhale() {
        String address = mTvAddress.getText().toString().trim();
        if (pair == null) {
            showToast(getString(R.string.whale_pick_token));
            return;
        }
        // Uses web3j's hex address format check, applied after trimming.
        if (!WalletUtils.isValidAddress(address)) {
            showToast(getString(R.string.whale_bad_address));
            return;
        }
        // A current wallet is required because its address is posted as userAddress.
        if (WalletDaoUtils.getCurrent() == null || TextUtils.isEmpty(WalletDaoUtils.getCurrent().getAddress())) {
            showToast(getString(R.string.createImport_wallet));
            return;
        }
        params.clear();
        params.put("userAddress", WalletDaoUtils.getCurrent().getAddress());
        params.put("chainType", pair.getChainType());
        // The token address and chain type are both derived from the picked pair.
        params.put("tokenAddress", ChainUtils.getSingleton().getToken(pair));
        params.put("observeAddress", address);
        // The name is posted as typed and may be empty after iv_cancel_3.
        params.put("name", mEdName.getText().toString().trim());
        OKHttpManager.postAsynRequest(URLConstant.addWhaleList, params, new OKHttpManager.ResultCallback<BaseBean<WhaleDetailListBean>>() {
            @Override
            public void onError(int errorCode, String errorMessage, String content) {
                // The third callback argument is shown after the failure prefix.
                showToast("添加失败: " + content);
            }

            @Override
            public void onResponse(BaseBean<WhaleDetailListBean> response) {
                showToast("添加成功");
                finish();
            }
        }, this);
    }
}
