/*
 * A selectable wallet card. setData shows the wallet's name and address, an observe label for type
 * 3 wallets, and the selection state. It also shows a balance taken from the first stored token
 * for the current chain. Any tap on the card or on its texts reports the wallet from the latest
 * setData to the CallBack. setSelect can be called on its own to change the highlight without
 * reloading data.
 */
package com.FenroTix.io.itemBean.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;

import java.util.ArrayList;

public class WalletViewBean extends BaseView {
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.Tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_observe)
    TextView mTvObserve;
    /**
     * The wallet last passed to setData; clicks report it, so it is null until setData runs.
     */
    ETHWallet ethWallet;
    private CallBack callBack;


    public WalletViewBean(Context context) {
        super(context);
    }

    public WalletViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WalletViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ETHWallet eth, int index) {
        ethWallet = eth;
        // Type 3 shows the observe label; every other type hides it.
        mTvObserve.setVisibility(eth.getType() == 3 ? VISIBLE : GONE);
        mTvName.setText(eth.getName());
        mTvAddress.setText(eth.getAddress());
        setSelect(eth.getIsCurrent());
        // Tokens are looked up by the chain ID currently stored in SpUtil and by this wallet's id.
        ArrayList<TokenInfo> mTokenInfoList = WalletDaoUtils.getCurrentTokenInfoList(SpUtil.getChainNet().getChainID(), eth.getId().intValue());

        // Only the first token is shown: its raw balance passes through weiToEth and numberFormat3
        // before its symbol is appended; with no tokens the text is "0" followed by the current
        // chain's master coin symbol.
        if (mTokenInfoList != null && mTokenInfoList.size() > 0) {
            TokenInfo tokenInfo = mTokenInfoList.get(0);
            String tempStr = BigDecimalUtils.weiToEth(tokenInfo.getBalanceOf());
            tempStr = BigDecimalUtils.numberFormat3(tempStr);
            mTvBalance.setText(tempStr + " " + tokenInfo.getSymbol());
        } else {
            ChainInfo mChainInfoBySelect = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
            mTvBalance.setText("0" + " " + mChainInfoBySelect.getMasterCoinSymbol());
        }
    }

    public void setSelect(boolean mIsSelect) {
        // The selection mark uses INVISIBLE rather than GONE, so it keeps its space and the layout
        // does not shift between states.
        if (mIvSelect != null) {
            mIvSelect.setVisibility(mIsSelect ? VISIBLE : INVISIBLE);
        }
        // Selected cards get the yellow shaded background and others the gray one.
        mRlRoot.setBackground(mIsSelect ? getResources().getDrawable(R.drawable.shape_yellow_shade_10) : getResources().getDrawable(R.drawable.shape_gray_shade_10));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_wallet;
    }

    @OnClick({R.id.Tv_balance, R.id.iv_select, R.id.rl_root, R.id.tv_address, R.id.tv_name, R.id.tv_observe})
    public void onViewClicked(View view) {
        // All six ids lead to the same click callback; with no CallBack set, taps are ignored.
        switch (view.getId()) {
            case R.id.Tv_balance:
            case R.id.iv_select:
            case R.id.rl_root:
            case R.id.tv_address:
            case R.id.tv_name:
            case R.id.tv_observe:
                if (callBack != null) {
                    callBack.click(ethWallet);
                }
                break;
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void click(ETHWallet wallet);

        void edit(ETHWallet wallet);
    }
}
