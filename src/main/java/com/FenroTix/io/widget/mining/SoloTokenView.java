/*
 * Shows a single mining pool's TVL and APY, loading every figure in one background task. The task
 * reads two pairs' reserves, the LP and pool total supplies and a balance on the chain net found
 * for data's chain id. It then sets the gold and token prices on data from the reserves and
 * computes TVL and, from that, APY, logging each step. Prices are written into data from the pool
 * thread; only the final label text is posted to the activity's UI thread. Tapping tv_into opens
 * MiningTransferActivity with data as JSON.
 */
package com.FenroTix.io.widget.mining;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.activity.MiningTransferActivity;
import com.FenroTix.io.app.AppApplication;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ChainNetBean;
import com.FenroTix.io.entity.MiningBean;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.wallet.Web3jUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.web3j.abi.datatypes.Type;

public class SoloTokenView extends BaseView {

    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.rl_msgbnb)
    RelativeLayout mRlMsgbnb;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv4)
    TextView mTv4;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.tv_into)
    TextView mTvInto;
    /**
     * data is mutated in place by the price setters. With a null activity the figures are computed
     * but never shown.
     */
    private MiningBean data;
    private Activity activity;

    public SoloTokenView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_solo_token;
    }

    public void setData(MiningBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
        // Resolved once on the calling thread and captured by the task; every chain read below
        // uses its chain net.
        ChainNetBean defaultNetwork = ChainUtils.getSingleton().getDefaultNetwork(data.getChainId());
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // The contractAddress pair feeds the gold price and the lpAddress pair
                        // feeds the token price.
                        List<Type> reservesBNB = new Web3jUtils(defaultNetwork.getChainNet()).getReserves(data.getContractAddress());
                        List<Type> reservesMSG = new Web3jUtils(defaultNetwork.getChainNet()).getReserves(data.getLpAddress());


                        //获取lp-token总量
                        BigInteger lpTotalSupply = new Web3jUtils(defaultNetwork.getChainNet()).totalSupply(data.getLpAddress());
                        BigInteger poolTotalSupply = new Web3jUtils(defaultNetwork.getChainNet()).totalSupply(data.getContractAddress());

                        BigDecimal balance = new Web3jUtils(defaultNetwork.getChainNet()).getBalance(data.getGoldAddress(), data.getLpAddress());
                        Log.e("CrashHandler", "balance: " + balance);
                        Log.e("CrashHandler", "lpTotalSupply: " + lpTotalSupply);
                        Log.e("CrashHandler", "poolTotalSupply: " + poolTotalSupply);

                        // Prices must be set before computeTVL and computeAPY, because both read
                        // them from data. If a setter fails, data keeps its earlier price.
                        setBNBPrice(reservesBNB);
                        setMSGPrice(reservesMSG);
                        Log.e("CrashHandler", "BNB: " + data.getGoldPrice());
                        Log.e("CrashHandler", "MSG: " + data.getTokenPrice());
                        String tvl = computeTVL(lpTotalSupply, poolTotalSupply, balance.toPlainString());
                        Log.e("CrashHandler", "tvl: " + tvl);
                        // Reward rate of the same fixed contract address used by DoubleTokenView.
                        BigInteger rate = new Web3jUtils(defaultNetwork.getChainNet()).rewardRate("0x5117a295aFc9233f6f5935826973A83152d8445b");
                        Log.e("CrashHandler", "rate: " + rate);
                        String apy = computeAPY(rate, tvl);
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mTvCount.setText(BigDecimalUtils.toNumber2(tvl));
                                    mTvPercent.setText(BigDecimalUtils.toNumber2(apy) + "%");
                                }
                            });
                        }
                    }
                });
    }

    //apy=(((token1的币价*token2的币价)*(rate*31536000/eth))/tvl) *100
    private String computeAPY(BigInteger rate, String tvl) {
        if (rate == null) {
            return "0";
        }

        // 31536000 is 365 × 24 × 3600 seconds, which turns the per-second rate into a yearly
        // amount.
        String s = BigDecimalUtils.multipliy(rate.toString(), "31536000");
        if (data.getTokenPrice().equalsIgnoreCase("0") || data.getGoldPrice().equalsIgnoreCase("0")) {
            return "0";
        }
        String s1 = BigDecimalUtils.multipliy(data.getTokenPrice(), data.getGoldPrice());
        String s2 = BigDecimalUtils.multipliy(s1, BigDecimalUtils.weiToEth(s));
        // Example: prices 2 and 3 give 6, times a converted yearly reward of 10 gives 60; over a
        // TVL of 600 that is 0.1, reported as 10.
        String s3 = BigDecimalUtils.divide(s2, tvl);
        String s4 = BigDecimalUtils.multipliy(s3, "100");
        Log.e("CrashHandler", "apy: " + s4);
        return s4;
    }

    /**
     * Only null supplies short-circuit to "0". Example: 50 ÷ 100 = 0.5, times a converted balance
     * of 10 gives 5; with gold price 3 that is 15, doubled to 30.
     */
    private String computeTVL(BigInteger lpTotalSupply, BigInteger poolTotalSupply, String balance) {
        if (lpTotalSupply == null || poolTotalSupply == null) {
            return "0";
        }
        //poolTotalSupply/lpTotalSupply
        String s = BigDecimalUtils.divide(poolTotalSupply.toString(), lpTotalSupply.toString());
        Log.e("CrashHandler", "lpTotalSupply/poolTotalSupply: " + s);

        String poolM = BigDecimalUtils.multipliy(s, BigDecimalUtils.weiToEth(balance));
        Log.e("CrashHandler", "池子里的钱: " + poolM);
        //如果BNB价格不为0
        if (!data.getGoldPrice().equalsIgnoreCase("0")) {
            //bnbPrice*比例
            String s1 = BigDecimalUtils.multipliy(poolM, data.getGoldPrice());
            Log.e("CrashHandler", "bnbPrice*比例: " + s1);
            //bnbPrice*比例*2
            String s2 = BigDecimalUtils.multipliy(s1, "2");
            Log.e("CrashHandler", "金额: " + s2);
            return s2;
        }
        // A gold price of exactly "0" makes the TVL "0".
        return "0";
    }


    /**
     * Sets the token price from the ratio of the two reserve entries, each scaled with 18
     * decimals. Any exception is logged and leaves the earlier price. Example: entries 100 and 200
     * give either 2 or 0.5, depending on the branch taken.
     */
    private void setMSGPrice(List<Type> reservesMSG) {
        try {
            String comparePair0 = "" + reservesMSG.get(0).getValue();
            String comparePairPriceEth1 = "" + reservesMSG.get(1).getValue();
            //按两边储备量之比计算价格
            if (!comparePair0.equalsIgnoreCase(data.getTokenAddress())) {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                String tokenPrice = BigDecimalUtils.divide(price, priceMark);
                data.setTokenPrice(tokenPrice);
            } else {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                String tokenPrice = BigDecimalUtils.divide(priceMark, price);
                data.setTokenPrice(tokenPrice);
            }

        } catch (Exception e) {
            Log.e("TAG", "getPairPrice: " + e.getMessage());
        }
    }

    /**
     * Same ratio as setMSGPrice, written to the gold price. Example: entries 100 and 300 give 3 or
     * 1/3.
     */
    private void setBNBPrice(List<Type> reservesBNB) {
        try {
            String comparePair0 = "" + reservesBNB.get(0).getValue();
            String comparePairPriceEth1 = "" + reservesBNB.get(1).getValue();
            //按两边储备量之比计算价格
            if (comparePair0.equalsIgnoreCase(data.getGoldAddress())) {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                String bnbPrice = BigDecimalUtils.divide(price, priceMark);
                data.setGoldPrice(bnbPrice);
            } else {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                String bnbPrice = BigDecimalUtils.divide(priceMark, price);
                data.setGoldPrice(bnbPrice);
            }

        } catch (Exception e) {
            Log.e("TAG", "getPairPrice: " + e.getMessage());
        }
    }

    /**
     * Passes data, with whatever prices have been set, to MiningTransferActivity as JSON.
     */
    @OnClick(R.id.tv_into)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_into) {
            MiningTransferActivity.start(activity, JsonUtils.objectToJson(data));
        }
    }
}
