/*
 * Shows one mining pool row with two token icons, a title and, when enabled, TVL and APY figures,
 * then fills those figures in from chain reads. setData starts five background tasks. Two read
 * pair reserves to set the token and gold prices on data, and three read the LP total supply, the
 * pool total supply and a balance into the *Back fields. Each result is applied on the activity's
 * UI thread, where computeTVL reruns on whatever has arrived so far; once TVL is non-zero, getAPY
 * fetches the reward rate and writes both labels. Tapping tv_into opens MiningTransferActivity
 * with data as JSON.
 */
package com.FenroTix.io.widget.mining;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.Web3jUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import org.web3j.abi.datatypes.Type;

public class DoubleTokenView extends BaseView {

    /**
     * The view fields are assigned by DoubleTokenView_ViewBinding and set back to null by its
     * unbind, so they hold views only while bound.
     */
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_img1)
    ImageView mIvImg1;
    @BindView(R.id.rl_img)
    RelativeLayout mRlImg;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    @BindView(R.id.tv_into)
    TextView mTvInto;
    @BindView(R.id.rl_msg)
    RelativeLayout mRlMsg;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_apy_title)
    TextView mTvApyTitle;

    /**
     * Held by reference, not copied: setMSGPrice and setBNBPrice write prices into it, and the
     * click handler serializes it with whatever prices are set at that moment.
     */
    private MiningBean data;
    /**
     * Resolved from data's chain id in setData. Only the gold-pair task uses its chain net; the
     * other reads use Web3jUtils' no-argument constructor.
     */
    private ChainNetBean defaultNetwork;
    /**
     * Used to post results to the UI thread. When it is null, the supply and balance results are
     * dropped and the labels are never updated.
     */
    private Activity activity;
    private String TAG = "线程测试";

    public DoubleTokenView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_double_token;
    }

    /**
     * Call on the main thread, since it touches views directly. Each call starts a new set of
     * tasks, and the *Back fields keep values from an earlier call until new ones arrive.
     */
    public void setData(MiningBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
        // The four TVL and APY views are shown or hidden together. The background tasks run and
        // set their text either way.
        if (data.isShowAPY()) {
            mTvApyTitle.setVisibility(VISIBLE);
            mTvPercent.setVisibility(VISIBLE);
            mTv2.setVisibility(VISIBLE);
            mTvCount.setVisibility(VISIBLE);
        } else {
            mTv2.setVisibility(GONE);
            mTvCount.setVisibility(GONE);
            mTvApyTitle.setVisibility(GONE);
            mTvPercent.setVisibility(GONE);
        }
        mTv1.setText(data.getTitle());
        // Looked up here on the calling thread so the gold-pair task can read it later.
        defaultNetwork = ChainUtils.getSingleton().getDefaultNetwork(data.getChainId());
        // An empty icon URL gets the default drawable at once. Otherwise Glide loads a
        // circle-cropped image, keyed in the disk cache by the URL string, with the default
        // drawable as placeholder.
        if (TextUtils.isEmpty(data.getTokenIcon())) {
            mIvImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            Glide.with(getContext())
                    .load(data.getTokenIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(data.getTokenIcon()))
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg);
        }
        if (TextUtils.isEmpty(data.getGoldIcon())) {
            mIvImg1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            Glide.with(getContext())
                    .load(data.getGoldIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(data.getTokenIcon()))
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg1);
        }
        // Writes the token price into data on the UI thread, then recomputes TVL and APY.
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Both reads run on a pool thread; their results go to setMSGPrice on the
                        // UI thread through postPrice.
                        List<Type> reservesMSG = new Web3jUtils().getReserves(data.getLpAddress());
                        String token0 = new Web3jUtils().token0(data.getLpAddress());
                        postPrice(new Runnable() {
                            @Override
                            public void run() {
                                setMSGPrice(reservesMSG, token0);
                            }
                        });
                    }
                });
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // With no gold pair, the gold price is fixed at "1", so computeTVL reduces
                        // to twice the pool's share of the balance.
                        if (!TextUtils.isEmpty(data.getGoldPair())) {
                            // Unlike the other reads, this one targets the chain net of the
                            // network resolved for data's chain id.
                            List<Type> reservesBNB = new Web3jUtils(defaultNetwork.getChainNet()).getReserves(data.getGoldPair());
                            String token0 = new Web3jUtils(defaultNetwork.getChainNet()).token0(data.getGoldPair());
                            postPrice(new Runnable() {
                                @Override
                                public void run() {
                                    setBNBPrice(reservesBNB, token0);
                                }
                            });
                        } else {
                            postPrice(new Runnable() {
                                @Override
                                public void run() {
                                    data.setGoldPrice("1");
                                }
                            });
                        }
                    }
                });
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Every *Back field is written only inside runOnUiThread, so the three
                        // result handlers run one after another on the main thread and never race.
                        BigInteger lpTotalSupply = new Web3jUtils().totalSupply(data.getLpAddress());
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The field is stored before recomputing so that later
                                    // handlers also see this value.
                                    lpTotalSupplyBack = lpTotalSupply;
                                    tvl = computeTVL(lpTotalSupplyBack, poolTotalSupplyBack, balanceBack);
                                    if (tvl != null && !tvl.equalsIgnoreCase("0")) {
                                        getAPY(SpUtil.getChainNet().getChainNet());
                                    }
                                }
                            });
                        }
                    }
                });
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        BigInteger poolTotalSupply = new Web3jUtils().totalSupply(data.getContractAddress());
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    poolTotalSupplyBack = poolTotalSupply;
                                    // The local value passed here is the same one just stored in
                                    // poolTotalSupplyBack.
                                    tvl = computeTVL(lpTotalSupplyBack, poolTotalSupply, balanceBack);
                                    if (tvl != null && !tvl.equalsIgnoreCase("0")) {
                                        getAPY(SpUtil.getChainNet().getChainNet());
                                    }
                                }
                            });
                        }
                    }
                });
        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        BigDecimal balance = new Web3jUtils().getBalance(data.getGoldAddress(), data.getLpAddress());
                        // A null balance becomes 0, which computeTVL treats as not ready and
                        // answers with "0".
                        if (balance == null) {
                            balance = new BigDecimal("0");
                        }
                        if (activity != null) {
                            // An effectively final copy is needed because balance is reassigned
                            // above and the inner class captures it.
                            BigDecimal finalBalance = balance;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    balanceBack = finalBalance;
                                    tvl = computeTVL(lpTotalSupplyBack, poolTotalSupplyBack, balanceBack);
                                    if (tvl != null && !tvl.equalsIgnoreCase("0")) {
                                        getAPY(SpUtil.getChainNet().getChainNet());
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Each stays null until its task posts a result. All three feed computeTVL, which returns "0"
     * until every one is present.
     */
    BigInteger lpTotalSupplyBack;
    BigInteger poolTotalSupplyBack;
    BigDecimal balanceBack;
    /**
     * Holds the latest computeTVL result. getAPY reads it when its UI step runs, so the APY uses
     * the newest TVL rather than the value at request time.
     */
    private String tvl;

    /**
     * Runs the price setter on the UI thread, then recomputes TVL and maybe APY, so a price that
     * arrives after the supplies still updates the labels. With a null activity the setter runs on
     * the calling pool thread and nothing is recomputed.
     */
    private void postPrice(final Runnable setPrice) {
        if (activity == null) {
            setPrice.run();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPrice.run();
                tvl = computeTVL(lpTotalSupplyBack, poolTotalSupplyBack, balanceBack);
                if (tvl != null && !tvl.equalsIgnoreCase("0")) {
                    getAPY(SpUtil.getChainNet().getChainNet());
                }
            }
        });
    }

    /**
     * netUrl comes from SpUtil's saved chain net, not from defaultNetwork. Every handler that sees
     * a non-zero TVL calls this, so several fetches can overlap, and the labels end with whichever
     * finishes last.
     */
    private void getAPY(String netUrl) {

        AppApplication.getInstance()
                .getThreadPoolExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reward rate of a fixed contract address, read on a pool thread.
                        BigInteger rate = new Web3jUtils(netUrl).rewardRate("0x5117a295aFc9233f6f5935826973A83152d8445b");
                        if (activity != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // computeAPY reads the tvl field as it stands now, which may
                                    // be newer than the TVL that started this fetch.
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
                    }
                });
    }


    /**
     * Only a null rate or a price that is exactly the string "0" short-circuits to "0". 31536000
     * is 365 × 24 × 3600, which scales the per-second rate to a year.
     */
    private String computeAPY(BigInteger rate, String tvl) {
        if (rate == null) {
            return "0";
        }
        String s = BigDecimalUtils.multipliy(rate.toString(), "31536000");
        if (data.getTokenPrice().equalsIgnoreCase("0") || data.getGoldPrice().equalsIgnoreCase("0")) {
            return "0";
        }
        // Example: token price 2 and gold price 3 give 6. If weiToEth of the yearly amount is 10,
        // then s2 = 60; with tvl 600, s3 = 0.1 and the result is 10 (percent).
        String s1 = BigDecimalUtils.multipliy(data.getTokenPrice(), data.getGoldPrice());
        String s2 = BigDecimalUtils.multipliy(s1, BigDecimalUtils.weiToEth(s));
        String s3 = BigDecimalUtils.divide(s2, tvl);
        String num = BigDecimalUtils.multipliy(s3, "100");
        return num;
    }


    /**
     * Example: pool supply 50 over LP supply 100 gives 0.5. If weiToEth(balance) is 10, poolM = 5;
     * with gold price 3, s1 = 15 and the TVL is 30.
     */
    private String computeTVL(BigInteger lpTotalSupply, BigInteger poolTotalSupply, BigDecimal balance) {
        if (lpTotalSupply == null || poolTotalSupply == null || balance == null || balance.compareTo(new BigDecimal("0")) == 0) {
            return "0";
        }
        //poolTotalSupply/lpTotalSupply
        String s = BigDecimalUtils.divide(poolTotalSupply.toString(), lpTotalSupply.toString());
        // 池子里的钱
        String poolM = BigDecimalUtils.multipliy(s, BigDecimalUtils.weiToEth(balance.toPlainString()));
        //如果BNB价格不为0
        if (!data.getGoldPrice().equalsIgnoreCase("0")) {
            //bnbPrice*比例
            String s1 = BigDecimalUtils.multipliy(poolM, data.getGoldPrice());
            //bnbPrice*比例*2
            String s2 = BigDecimalUtils.multipliy(s1, "2");
            return s2;
        }
        // A gold price of exactly "0" yields "0", and the callers then skip getAPY.
        return "0";
    }


    /**
     * Sets the token price, in gold per token, as the ratio of the two reserve entries, each read
     * with 18 decimals; token0 (the pair's first side) tells which entry is the token's. Any
     * exception (short list, null, failed division) is swallowed and leaves the earlier price in
     * data.
     */
    private void setMSGPrice(List<Type> reservesMSG, String token0) {
        try {
            String comparePair0 = "" + reservesMSG.get(0).getValue();
            String comparePairPriceEth1 = "" + reservesMSG.get(1).getValue();
            //按两边储备量之比计算价格
            if (data.getTokenAddress().equalsIgnoreCase(token0)) {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                // Example: scaled reserve entries 100 (entry0) and 200 (entry1), with the token as
                // token0, give 200 ÷ 100 = 2.
                String tokenPrice = BigDecimalUtils.divide(price, priceMark);
                data.setTokenPrice(tokenPrice);
            } else {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                // With the same entries and the token not token0, the ratio inverts: 100 ÷ 200 =
                // 0.5.
                String tokenPrice = BigDecimalUtils.divide(priceMark, price);
                data.setTokenPrice(tokenPrice);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Same ratio as setMSGPrice, for the gold pair: entry1 ÷ entry0 when token0 is the gold address.
     */
    private void setBNBPrice(List<Type> reservesBNB, String token0) {
        try {
            String comparePair0 = "" + reservesBNB.get(0).getValue();
            String comparePairPriceEth1 = "" + reservesBNB.get(1).getValue();
            //按两边储备量之比计算价格
            if (data.getGoldAddress().equalsIgnoreCase(token0)) {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                // Example: entries 100 and 300 with gold as token0 give a gold price of 3;
                // otherwise 1/3.
                String bnbPrice = BigDecimalUtils.divide(price, priceMark);
                data.setGoldPrice(bnbPrice);
            } else {
                String price = BigDecimalUtils.weiToEthWithDecimal(comparePairPriceEth1, 18);
                String priceMark = BigDecimalUtils.weiToEthWithDecimal(comparePair0, 18);
                String bnbPrice = BigDecimalUtils.divide(priceMark, price);
                data.setGoldPrice(bnbPrice);
            }

        } catch (Exception e) {

        }
    }


    /**
     * ButterKnife binds this to tv_into. data goes to MiningTransferActivity as a JSON string,
     * including any prices written so far.
     */
    @OnClick(R.id.tv_into)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_into) {
            MiningTransferActivity.start(activity, JsonUtils.objectToJson(data));
        }
    }
}
