/*
 * Lets the user add a watch-only wallet by typing or scanning an address and giving it a name; no
 * key or mnemonic is taken. initView wires the back and scan icons. The scan result comes back
 * through onActivityResult into the address field. The submit view, bound through the generated
 * binding class, runs onViewClicked, which validates the name and address, stores an ETHWallet
 * with type 3 and the current chain id, reports the address through upData, posts a sticky
 * "wallet" event and closes the screen.
 */
package com.FenroTix.io.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class InputObserveWalletActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_scan)
    ImageView mIvScan;
    @BindView(R.id.rl_toolbar)
    RelativeLayout mRlToolbar;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.ed_input)
    EditText mEdInput;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.tv_input)
    TextView mTvInput;

    /**
     * Never assigned, so it keeps the int default 0, which is used both to launch the scanner and
     * to match its result.
     */
    private int REQUEST_CODE_SCAN;
    private boolean isMnemonic = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_observe_wallet;
    }
    public static void start(Context context) {
        Intent intent = new Intent(context, InputObserveWalletActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(Bundle bundle) {
        setStatusColor(Color.parseColor("#171E26"));
        setAndroidNativeLightStatusBar(getActivity(), false);
        mIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scanQRCode();
            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @OnClick(R.id.tv_input)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                String name = mEdName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.notnull));
                    return;
                }
                // Length is tested on the untrimmed text. A bare 40-character hex address passes,
                // and so does a 42-character one with a two-character prefix such as 0x; 39 or 43
                // characters are refused.
                if (mEdInput.getText().toString().length() < 40 || mEdInput.getText().toString().length() > 42) {
                    showToast(getString(R.string.address_error));
                    return;
                }
                // Accepts only ASCII letters and digits, so any space, punctuation or non-Latin
                // character stops here.
                if (!isLegality(mEdInput.getText().toString())) {
                    showToast(getString(R.string.Contain_illegal_character));
                    return;
                }
                // The duplicate lookup uses the trimmed text, while the earlier checks used the
                // raw text.
                if (WalletDaoUtils.checkRepeatByAddress(mEdInput.getText().toString().trim())) {
                    showToast(getString(R.string.wallet_already_exists));
                    return;
                }
                if (mEdInput.getText().toString().contains(" ")) {
                    showToast(getString(R.string.no_space_address));
                    return;
                }
                // Any exception from building, inserting or reporting the wallet is shown as the
                // already-exists message, and finish is not reached, so the screen stays open.
                try {
                    ETHWallet etWallet = new ETHWallet();
                    etWallet.setAddress(mEdInput.getText().toString().trim());
                    etWallet.setType(3);
                    etWallet.setName(name);
                    etWallet.setChainId("" + SpUtil.getChainNet().getChainID());
                    WalletDaoUtils.insertNewWallet(etWallet);
                    upData(etWallet.getAddress());
                    // Sticky, so a subscriber that registers after this activity has finished
                    // still receives the refresh event.
                    EventBus.getDefault().postSticky(new Event("wallet"));
                    finish();
                } catch (Exception e) {
                    showToast(getString(R.string.wallet_already_exists));
                }
                break;
        }
    }

    /**
     * Sends the address to the walletObserve endpoint asynchronously. Both callbacks are empty, so
     * the outcome does not affect the wallet already saved locally. params is inherited shared
     * state and is cleared first so entries from an earlier request are not sent.
     */
    private void upData(String address) {
        params.clear();
        params.put("walletAddress", address);
        OKHttpManager.postAsynRequest(URLConstant.walletObserve, params, new OKHttpManager.ResultCallback<String>() {
            @Override
            public void onError(int code, String msg, String e) {

            }

            @Override
            public void onResponse(String result) {

            }
        }, this);
    }


    /**
     * 解析二维码图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful scanner result for REQUEST_CODE_SCAN that carries data. The
        // codedContent text replaces the address field as is, and it is validated only on submit.
        if (null != data && requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == RESULT_OK) {
                String address = data.getStringExtra("codedContent");
                mEdInput.setText(address);
            }
        }
    }

    /**
     * 二维码扫描
     */
    public void scanQRCode() {
        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    /**
     * The whole string must consist of one or more ASCII letters or digits; an empty string fails.
     */
    public static boolean isLegality(String str) {
        String regex = "^[a-zA-Z0-9]+$";
        return Pattern.compile(regex).matcher(str).matches();
    }
}
