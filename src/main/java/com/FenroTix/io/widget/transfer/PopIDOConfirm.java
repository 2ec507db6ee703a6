/*
 * Shows a bottom-sheet confirmation for an order held in a SwapEntity. The user picks a gas price
 * and limit, and confirming hands the updated entity to a Callback. onCreate binds the views and
 * calls initView, which fills the title and amount rows by the entity's type through
 * setLayoutVisible and wires the gas controls. The preset tiers and the custom GWEI and limit
 * fields all funnel into setGasPrice, which redraws the fee and keeps selectPrice in GWEI. On
 * tv_next, that value and gasLimit are written back to the entity, unless a visible tip blocks the
 * confirmation.
 */
package com.FenroTix.io.widget.transfer;

import android.annotation.SuppressLint;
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
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.widget.wallet.GasSelectView;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * Only code-side constructors exist, with no AttributeSet variant, so the popup cannot be inflated
 * from XML; the lint warning for that is silenced.
 */
@SuppressLint("ViewConstructor")
public class PopIDOConfirm extends BottomPopupView {
    @BindView(R.id.tv_gold)
    TextView mTvGold;
    @BindView(R.id.tv_bnb)
    TextView mTvBnb;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    private Activity context;
    /**
     * The order being confirmed. It is not copied, so the GWEI field and the confirm button change
     * the caller's object directly.
     */
    private SwapEntity swapEntity;
    private Callback callback;

    /**
     * When true, tv_next shows the tip text as a toast instead of confirming. Both initView and
     * showError overwrite it.
     */
    private boolean isShowTip;
    private String msg;

    public PopIDOConfirm(Activity context, SwapEntity swapEntity ) {
        super(context);
        this.context = context;
        this.swapEntity=swapEntity;
    }

    public PopIDOConfirm(Activity context, SwapEntity swapEntity , boolean isShow, String msg) {
        super(context);
        this.context = context;
        this.swapEntity=swapEntity;
        isShowTip=isShow;
        this.msg=msg;
    }

    /**
     * Replaces the entity and reruns initView. The views must already be bound, so call it only
     * after onCreate; otherwise the null view reference is swallowed by initView's catch.
     */
    public void setSwapEntity(SwapEntity swapEntity) {
        this.swapEntity = swapEntity;
        initView();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView because every view field stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        initView();
    }
    private void initView(){
        // Any other failure in this block silently ends setup at that step, and the listeners
        // after it are not attached.
        try{
            // An empty message leaves the layout's tip text in place, while the tip's visibility
            // always follows the entity's flag.
            if (!TextUtils.isEmpty(swapEntity.getMsg()))mTvTip.setText(swapEntity.getMsg());
            mTvTip.setVisibility(swapEntity.isShowTip()?View.VISIBLE:View.GONE);
            // The entity's flag replaces whatever the four-argument constructor set.
            isShowTip=swapEntity.isShowTip();
            // Looks up the chain for the network saved in preferences. If none matches, the coin
            // label keeps its layout text.
            ChainInfo masterChain = ChainUtils.getSingleton().getChainByID(SpUtil.getChainNet().getChainID());
            if (masterChain != null) mTvBnb.setText( " "+masterChain.getMasterCoinSymbol());
            setLayoutVisible(swapEntity.getType());
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { dismiss(); }
            });

            // An empty limit from the entity falls back to 1000000.
            if (TextUtils.isEmpty(swapEntity.getGasLimit()))
                gasLimit = "1000000";
            else
                gasLimit = swapEntity.getGasLimit();
            // The base tier (tv_time_4, price unchanged) starts highlighted, but its price is
            // drawn only when the entity has one.
            mTvTime4.setBg(true);
            if (swapEntity.getGasPrice() != null) {
                try {
                    setGasPrice(swapEntity.getGasPrice()+ "", gasLimit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Toggles the custom panel. Closing it returns to the base tier and redraws the
            // entity's current gas price, while opening it clears every tier highlight. The flag
            // flips after the branch, so the branch reads the state from before the tap.
            mTvCustom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLlCustom.setVisibility(isShowCustom ? View.GONE : View.VISIBLE);
                    if (isShowCustom) {
                        mTvTime1.setBg(false);
                        mTvTime2.setBg(false);
                        mTvTime3.setBg(false);
                        mTvTime4.setBg(true);
                        setGasPrice(swapEntity.getGasPrice() + "", gasLimit);
                    } else {
                        mTvTime1.setBg(false);
                        mTvTime2.setBg(false);
                        mTvTime3.setBg(false);
                        mTvTime4.setBg(false);
                    }
                    isShowCustom = !isShowCustom;
                }
            });
            // The fields are filled before their watchers are attached, so this prefill does not
            // trigger a recompute.
            mEdLimit.setText(gasLimit);
            mEdGwei.setText(BigDecimalUtils.weiToGwei(swapEntity.getGasPrice()));
            mEdLimit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputes with the new limit and the current GWEI value converted back to
                    // wei; an empty GWEI value counts as 0.
                    gasLimit = s.toString();
                    setGasPrice(BigDecimalUtils.gweiTowei(TextUtils.isEmpty(selectPrice) ? "0" : selectPrice), gasLimit);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mEdGwei.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A typed price is written to the entity at once, in wei, so the preset tiers
                    // and the custom-toggle reset then scale from the typed price.
                    selectPrice = s.toString();
                    swapEntity.setGasPrice(BigDecimalUtils.gweiTowei(s.toString()));
                    setGasPrice(BigDecimalUtils.gweiTowei(TextUtils.isEmpty(selectPrice) ? "0" : selectPrice), gasLimit);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }catch (Exception e){

        }
    }
    /**
     * Sets the title and which amount rows show, by entity type. Types 1, 2, 3, -1 and -2 show the
     * formatted pair price and the display count. Types 4 and 7 hide both rows. Types 5 and 6
     * relabel the rows with the token and gold names and show their counts. Any other type leaves
     * the layout as inflated.
     */
    private void setLayoutVisible(int type) {
        switch (type) {
            case 1:
            case 2:
            case 3:
            case -1:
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
     * Each tier clears all four highlights, closes the custom panel and marks itself. It then
     * prices gas as the entity's wei price times a factor, truncated to whole wei: tv_time_1 ×1.5,
     * tv_time_2 ×1.2, tv_time_3 ×1.1, tv_time_4 ×1. For 5000000000 wei, tv_time_2 gives
     * 6000000000. With no entity price, the highlight still moves but selectPrice keeps its last
     * value.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_time_1, R.id.tv_time_2, R.id.tv_time_3, R.id.tv_time_4, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_1:
                mTvTime1.setBg(false);
                mTvTime2.setBg(false);
                mTvTime3.setBg(false);
                mTvTime4.setBg(false);
                isShowCustom = false;
                mLlCustom.setVisibility(View.GONE);
                mTvTime1.setBg(true);
                if (swapEntity.getGasPrice() != null) {
                    try {
                        setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.5)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), gasLimit);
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
                        setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal("1.2")).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), gasLimit);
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
                        setGasPrice(new BigDecimal(swapEntity.getGasPrice()).multiply(new BigDecimal(1.1)).setScale(0, BigDecimal.ROUND_DOWN).toPlainString(), gasLimit);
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
                        setGasPrice(swapEntity.getGasPrice() + "", gasLimit);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_next:
                // A shown tip blocks confirming: the popup stays open and the tip text is toasted.
                if (isShowTip) {
                    ToastUtil.toastLongCenter(getContext(), mTvTip.getText().toString());
                    return;
                }
                // selectPrice holds GWEI from the last redraw or typed value, so it is converted
                // back to wei before the callback sees the entity.
                swapEntity.setGasLimit(gasLimit);
                swapEntity.setGasPrice(BigDecimalUtils.gweiTowei(selectPrice));
                if (callback != null) {
                    callback.back(swapEntity);
                }
                // The popup closes after the callback, and also when no callback was set.
                dismiss();
                break;


        }
    }
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.ll_price)
    LinearLayout mLlPrice;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_buyCount)
    TextView mTvBuyCount;
    @BindView(R.id.tv_price_now)
    TextView mTvPriceNow;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_custom)
    LinearLayout mLlCustom;
    @BindView(R.id.ed_limit)
    EditText mEdLimit;
    @BindView(R.id.ed_Gwei)
    EditText mEdGwei;
    @BindView(R.id.ll_Gwei)
    LinearLayout mLlGwei;
    @BindView(R.id.tv_custom)
    TextView mTvCustom;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_time_4)
    GasSelectView mTvTime4;
    @BindView(R.id.tv_time_3)
    GasSelectView mTvTime3;
    @BindView(R.id.tv_time_2)
    GasSelectView mTvTime2;
    @BindView(R.id.tv_time_1)
    GasSelectView mTvTime1;
    @BindView(R.id.rl_gas)
    RelativeLayout mRlGas;
    @BindView(R.id.tv_gasPrice)
    TextView mTvGasPrice;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_token)
    TextView mTvToken;


    /**
     * Gas limit as entered text, parsed by setGasPrice each time the fee is redrawn.
     */
    private String gasLimit="1000000";
    /**
     * Current gas price in GWEI as text. setGasPrice overwrites it on every redraw, and tv_next
     * converts it back to wei.
     */
    private String selectPrice="0";
    /**
     * True while the custom GWEI and limit panel is open.
     */
    private boolean isShowCustom;
    // gasPrice is in wei; shows it in GWEI and the total fee (price * limit) in whole coins
    private void setGasPrice(String gasPrice, String gasLimit) {
        // Empty inputs count as 0, so an empty limit shows a zero fee.
        gasPrice = TextUtils.isEmpty(gasPrice) ? "0" : gasPrice;
        gasLimit = TextUtils.isEmpty(gasLimit) ? "0" : gasLimit;
        // Dividing by 10^9 and by 10^18 always terminates, so exact BigDecimal division has a
        // finite result. For example, 5000000000 wei with limit 21000 shows
        // GasPrice(5GWEI)*GasLimit(21000), sets selectPrice to 5 and gives a fee of 0.000105.
        BigDecimal divide = new BigDecimal(gasPrice).divide(new BigDecimal(10).pow(9));
        String price = String.format("GasPrice(%sGWEI)*GasLimit(%s)", divide.toPlainString(), gasLimit);
        selectPrice = divide.toPlainString();
        mTvGasPrice.setText(price);

        String gasFee = new BigDecimal(gasPrice).multiply(new BigDecimal(gasLimit)).divide(new BigDecimal(10).pow(18)).toPlainString();
        mTvPrice.setText(gasFee);
    }
    /**
     * Shows or hides the tip and sets whether it blocks confirming. mTvTip is bound in onCreate,
     * so call this only after the popup is created.
     */
    public void showError(boolean isShow, String msg) {
        this.isShowTip = isShow;
        mTvTip.setVisibility(isShow?View.VISIBLE:View.GONE);
        mTvTip.setText(msg);
    }
    /**
     * Optional; without a callback, tv_next only updates the entity and dismisses.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout inflated as the popup's content; every ID bound in the binding class must exist
        // in it or binding throws.
        return R.layout.pop_transfer_confirm;
    }


    /**
     * Receives the entity with the gas limit and wei gas price filled in, once per confirm.
     */
    public interface Callback {
        void back(SwapEntity swapEntity );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
