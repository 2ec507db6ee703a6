/*
 * Shows a bottom-sheet transaction confirmation. It fills its title and amount rows from a
 * SwapEntity according to the entity's type, and lets the user pick one of four gas price tiers or
 * type a custom gas price and limit. onCreate binds the views with ButterKnife and then runs
 * initView, and setSwapEntity runs initView again for new data. Every price change passes through
 * setGasPrice, which redraws the gas formula and the fee and stores the price in gwei in
 * selectPrice. The next button writes the limit and selectPrice, converted back to wei, into the
 * entity and hands it to the callback before the sheet closes.
 */
package com.FenroTix.io.widget.transfer;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.entity.wallet.SwapEntity;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.widget.wallet.GasSelectView;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PopTransferConfirm extends BottomPopupView {
    /**
     * The entity shown and edited by the sheet. The gwei watcher and the next button write gas
     * values back into this same object, and the callback receives this object.
     */
    private SwapEntity swapEntity;

    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_gasPrice)
    TextView mTvGasPrice;
    @BindView(R.id.rl_gas)
    RelativeLayout mRlGas;

    @BindView(R.id.tv_time_1)
    GasSelectView mTvTime1;
    @BindView(R.id.tv_time_2)
    GasSelectView mTvTime2;
    @BindView(R.id.tv_time_3)
    GasSelectView mTvTime3;
    @BindView(R.id.tv_time_4)
    GasSelectView mTvTime4;

    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;

    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.ed_Gwei)
    EditText mEdGwei;
    @BindView(R.id.ll_Gwei)
    LinearLayout mLlGwei;
    @BindView(R.id.ed_limit)
    EditText mEdLimit;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_price_now)
    TextView mTvPriceNow;
    @BindView(R.id.tv_buyCount)
    TextView mTvBuyCount;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.tv_token)
    TextView mTvToken;
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_bnb)
    TextView mTvBnb;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Whether the custom gas panel is open. The custom toggle flips it, and each tier button
     * resets it to false.
     */
    private boolean isShowCustom;

    private Activity context;

    /**
     * Current gas limit as a decimal string. initView replaces it with the entity's limit, and
     * each edit of the limit field replaces it again.
     */
    private String gasLimit = "1000000";
    private Callback callback;
    /**
     * Chosen gas price in gwei as a decimal string, written by setGasPrice and the gwei watcher.
     * The next button converts it back to wei.
     */
    private String selectPrice = "0";
    private boolean isShowTip;
    private String msg;
    /**
     * The watchers are kept so that a repeated initView can remove them before setting the field
     * texts. Otherwise those setText calls would fire the old watchers, and each call would stack
     * another one.
     */
    private TextWatcher limitWatcher;
    private TextWatcher gweiWatcher;

    /**
     * The view fields stay null until onCreate binds them.
     */
    public PopTransferConfirm(Activity context, SwapEntity swapEntity) {
        super(context);
        this.context = context;
        this.swapEntity = swapEntity;
    }

    public PopTransferConfirm(Activity context, SwapEntity swapEntity, boolean isShowTip, String msg) {
        super(context);
        this.context = context;
        this.swapEntity = swapEntity;
        this.isShowTip = isShowTip;
        this.msg = msg;
    }

    /**
     * Refills the sheet from a new entity. If this runs before onCreate, the views are still
     * unbound, so initView stops inside its try and leaves the views untouched until onCreate runs
     * it again.
     */
    public void setSwapEntity(SwapEntity swapEntity) {
        this.swapEntity = swapEntity;
        initView();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding has to come before initView, because initView reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Fills the sheet from swapEntity. An unknown chain ID only leaves the coin symbol unset. Any
     * exception, such as a null entity, stops the fill silently and leaves the later fields and
     * listeners unset.
     */
    private void initView() {
        try {
            // Looks up the chain of the saved network so its main coin symbol can be shown next to
            // the fee.
            ChainInfo chainByID = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
            if (chainByID != null) mTvBnb.setText(" " + chainByID.getMasterCoinSymbol());
            setLayoutVisible(swapEntity.getType());

            mIvClose.setOnClickListener(v -> dismiss());


            // An empty or null limit from the entity falls back to 1000000.
            if (TextUtils.isEmpty(swapEntity.getGasLimit())) {
                gasLimit = "1000000";
            } else {
                gasLimit = swapEntity.getGasLimit();
            }
            // On chain ID 1 the third tier starts highlighted and the shown price is raised by its
            // 1.1 factor. On other chains the fourth tier, which uses the entity's price
            // unchanged, is the default.
            if (swapEntity.getChanID() == 1) {
                mTvTime4.setBg(false);
                mTvTime3.setBg(true);
            } else {
                mTvTime4.setBg(true);
            }
            // A null price skips the initial fill and leaves the fee rows as they were. A price
            // that does not parse only logs.
            if (swapEntity.getGasPrice() != null) {
                try {
                    if (swapEntity.getChanID() == 1) {
                        // Example: 20000000000 wei times 1.1, rounded down to whole wei, gives
                        // 22000000000, which setGasPrice shows as 22 GWEI.
                        setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.1)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), gasLimit);
                    } else {
                        setGasPrice(swapEntity.getGasPrice() + "", gasLimit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mTvCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShowCustom still holds the old state here and is flipped at the end.
                    // Closing the custom panel restores the default tier highlight and the
                    // price of that tier. Opening it clears all tier highlights.
                    mLlCustom.setVisibility(isShowCustom ? View.GONE : View.VISIBLE);
                    if (isShowCustom) {
                        mTvTime1.setBg(false);
                        mTvTime2.setBg(false);
                        if (swapEntity.getChanID() == 1) {
                            mTvTime3.setBg(true);
                            mTvTime4.setBg(false);
                            setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.1)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), gasLimit);
                        } else {
                            mTvTime3.setBg(false);
                            mTvTime4.setBg(true);
                            setGasPrice(swapEntity.getGasPrice() + "", gasLimit);
                        }
                    } else {
                        mTvTime1.setBg(false);
                        mTvTime2.setBg(false);
                        mTvTime3.setBg(false);
                        mTvTime4.setBg(false);
                    }
                    isShowCustom = !isShowCustom;
                }
            });

            mEdLimit.removeTextChangedListener(limitWatcher);
            mEdGwei.removeTextChangedListener(gweiWatcher);
            // Both fields are set while their watchers are detached. The gwei field shows the
            // entity's base price, while selectPrice keeps the value setGasPrice just stored,
            // which on chain 1 is the raised one.
            mEdLimit.setText(gasLimit);
            mEdGwei.setText(BigDecimalUtils.weiToGwei(swapEntity.getGasPrice()));
            mEdLimit.addTextChangedListener(limitWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An emptied field counts as 0, so the fee shows 0 rather than failing to
                    // parse. selectPrice is turned back into wei so that the shown price stays the
                    // same and only the limit changes.
                    String trim = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                    gasLimit = trim;
                    setGasPrice(BigDecimalUtils.gweiTowei(!TextUtils.isEmpty(selectPrice) ? selectPrice : "0"), gasLimit);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mEdGwei.addTextChangedListener(gweiWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A typed gwei value updates selectPrice and also writes its wei value
                    // straight into the entity. Later tier clicks therefore multiply from this new
                    // base.
                    String trim = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                    selectPrice = trim;
                    swapEntity.setGasPrice(BigDecimalUtils.gweiTowei(trim));
                    setGasPrice(BigDecimalUtils.gweiTowei(!TextUtils.isEmpty(selectPrice) ? selectPrice : "0"), gasLimit);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Picks the title and which amount rows show, by transaction type. Types -2, -1, 1, 2 and 3
     * show the pair price and count. Types 5 and 6 show the two amounts with their names. Types 4
     * and 7 hide both rows. Any other type leaves the layout as it was.
     */
    private void setLayoutVisible(int type) {
        switch (type) {
            case -1:
            case 1:
            case 2:
            case 3:
            case -2:
                mTvTitle.setText("交易");
                mLlPrice.setVisibility(View.VISIBLE);
                mLlCount.setVisibility(View.VISIBLE);
                mTvPriceNow.setVisibility(View.VISIBLE);
                mTvBuyCount.setVisibility(View.VISIBLE);
                mTvPriceNow.setText(BigDecimalUtils.numberFormat2(swapEntity.getPairPrice()));
                mTvBuyCount.setText(swapEntity.getShowCount());
                break;
            case 4:
                mTvTitle.setText(getResources().getString(R.string.approve));
                mLlPrice.setVisibility(View.GONE);
                mLlCount.setVisibility(View.GONE);
                mTvPriceNow.setVisibility(View.GONE);
                mTvBuyCount.setVisibility(View.GONE);
                break;
            case 5:
                mTvTitle.setText(getResources().getString(R.string.addLiquidity));
                mLlPrice.setVisibility(View.VISIBLE);
                mLlCount.setVisibility(View.VISIBLE);
                mTvPriceNow.setVisibility(View.VISIBLE);
                mTvBuyCount.setVisibility(View.VISIBLE);
                mTvToken.setText(swapEntity.getTokenName() + getResources().getString(R.string.Count));
                mTvGold.setText(swapEntity.getGoldName() + getResources().getString(R.string.Count));
                mTvPriceNow.setText(swapEntity.getTokenCount());
                mTvBuyCount.setText(swapEntity.getGoldCount());

                break;
            case 6:
                mTvTitle.setText("移除流动性");
                mLlPrice.setVisibility(View.VISIBLE);
                mLlCount.setVisibility(View.VISIBLE);
                mTvPriceNow.setVisibility(View.VISIBLE);
                mTvBuyCount.setVisibility(View.VISIBLE);
                mTvToken.setText(swapEntity.getTokenName() + getResources().getString(R.string.Count));
                mTvGold.setText(swapEntity.getGoldName() + getResources().getString(R.string.Count));
                mTvPriceNow.setText(swapEntity.getTokenCount());
                mTvBuyCount.setText(swapEntity.getGoldCount());
                break;
            case 7:
                mTvTitle.setText("确认交易");
                mLlPrice.setVisibility(View.GONE);
                mLlCount.setVisibility(View.GONE);
                mTvPriceNow.setVisibility(View.GONE);
                mTvBuyCount.setVisibility(View.GONE);
                break;
        }


    }

    /**
     * Each tier button clears all highlights, closes the custom panel and highlights itself. It
     * then recomputes the price from the entity's current gas price times its factor, rounded down
     * to whole wei: tier 1 ×1.5, tier 2 ×1.2, tier 3 ×1.1, tier 4 ×1. For 10000000000 wei, tier 2
     * gives 12000000000, shown as 12 GWEI.
     */
    @OnClick({R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3, R.id.tv_time_4, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_1:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                // Resetting the flag keeps the custom toggle in step with the panel that was just
                // hidden, so the next tap on it opens the panel.
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime1.setBg(true);
                    if (swapEntity.getGasPrice() != null) {
                        try {
                            setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.5)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(),gasLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            case R.id.tv_time_2:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime2.setBg(true);

                    if (swapEntity.getGasPrice() != null) {
                        try {
                            setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal("1.2")).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(),gasLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            case R.id.tv_time_3:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime3.setBg(true);
                    if (swapEntity.getGasPrice() != null) {
                        try {
                            setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.1)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(),gasLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            case R.id.tv_time_4:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime4.setBg(true);
                    if (swapEntity.getGasPrice() != null) {
                        try {
                            setGasPrice(swapEntity.getGasPrice() + "",gasLimit);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                break;
            case R.id.tv_next:
                // Commits the state left by setGasPrice and the edit fields: the limit string, and
                // selectPrice converted from gwei back to wei. The callback receives the same
                // entity object before the sheet dismisses.
                swapEntity.setGasLimit(gasLimit);
                swapEntity.setGasPrice(BigDecimalUtils.gweiTowei(selectPrice));
                if (callback != null) {
                    callback.back(swapEntity);
                }
                dismiss();
                break;
        }
    }


    /**
     * Takes a price in wei and a gas limit, and treats empty values as 0. It divides the price by
     * 10^9 for the gwei label and stores that in selectPrice, then shows price × limit ÷ 10^18 as
     * the fee. For 5000000000 and 21000 the label is GasPrice(5GWEI)*GasLimit(21000), selectPrice
     * is 5 and the fee is 0.000105. Non-numeric input throws NumberFormatException to the caller.
     */
    private void setGasPrice(String price, String limit) {
        if (TextUtils.isEmpty(price))
            price = "0";
        if (TextUtils.isEmpty(limit))
            limit = "0";
        // Dividing by a power of ten always terminates, so BigDecimal's exact divide cannot fail
        // here.
        BigDecimal divide = new BigDecimal(price).divide(new BigDecimal(10).pow(9));
        String format = String.format("GasPrice(%sGWEI)*GasLimit(%s)", divide.toPlainString(), limit);
        selectPrice = divide.toPlainString();
        mTvGasPrice.setText(format);
        String toPlainString = new BigDecimal(price).multiply(new BigDecimal(limit)).divide(new BigDecimal(10).pow(18)).toPlainString();
        mTvPrice.setText(toPlainString);

    }

    /**
     * Shows or hides the tip row, and sets its text in both cases.
     */
    public void showError(boolean show, String msg) {
        mTvTip.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvTip.setText(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getImplLayoutId() {
        // Layout used as the sheet content. It has to contain every view id that
        // PopTransferConfirm_ViewBinding looks up.
        return R.layout.pop_transfer_confirm;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the entity with the chosen gas limit and price when next is pressed. It is not
     * called when the close icon dismisses the sheet.
     */
    public interface Callback {
        public void back(SwapEntity swapEntity);
    }

}
