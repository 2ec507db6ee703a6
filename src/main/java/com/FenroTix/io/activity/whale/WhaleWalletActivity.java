/*
 * Shows one tracked address's native-coin and token balances. start passes a WhaleBean as JSON in
 * the "data" extra, and initView parses it into whaleBean and shows the address. loadData uses
 * that bean, so it needs initView to have run first. The node reads run on the app's thread pool,
 * and the results are posted back with runOnUiThread because views may only be changed on the main
 * thread.
 */
package com.FenroTix.io.activity.whale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;

import java.math.BigDecimal;

/**
 * The wallet of a tracked address: its native-coin and token balances, read from the chain's node.
 */
public class WhaleWalletActivity extends BaseActivity {
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_token_balance)
    TextView mTvTokenBalance;

    private WhaleBean whaleBean;

    public static void start(Activity context, String data) {
        Intent intent = new Intent(context, WhaleWalletActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_whale_wallet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        whaleBean = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), WhaleBean.class);
        mTvAddress.setText(whaleBean.getObserveAddress());
    }

    @Override
    protected void loadData() {
        // The RPC node and the chain's coin symbol are both looked up by the bean's chain type. If
        // either is missing, the method returns and the balance texts keep their layout text.
        ChainNetBean net = ChainUtils.getSingleton().getDefaultNetwork(whaleBean.getChainType());
        ChainInfo chain = ChainUtils.getSingleton().getChainByType(whaleBean.getChainType());
        if (net == null || chain == null) return;
        AppApplication.getInstance().getThreadPoolExecutor().execute(() -> {
            // A new Web3jUtils is built on each load, pointed at the default network's node.
            Web3jUtils util = new Web3jUtils(net.getChainNet());
            BigDecimal coin = util.getEthBalance(whaleBean.getObserveAddress());
            // Reads the observed address's balance in the bean's token contract.
            BigDecimal token = util.getBalance(whaleBean.getTokenAddress(), whaleBean.getObserveAddress());
            runOnUiThread(() -> {
                // A null balance leaves its text unchanged. The coin amount is scaled by weiToEth,
                // and the token amount by the bean's own decimals.
                if (coin != null) {
                    mTvBalance.setText(BigDecimalUtils.weiToEth(coin.toPlainString()) + " " + chain.getMasterCoinSymbol());
                }
                if (token != null) {
                    mTvTokenBalance.setText(BigDecimalUtils.weiToEthWithDecimal(token.toPlainString(), whaleBean.getDecimals()) + " " + whaleBean.getTokenSymbol());
                }
            });
        });
    }
}
