/*
 * Lets a user look up a security report for a token contract on a chosen chain and shows the
 * result. initView fills the chain views and the token address from a JSON pair in the intent. A
 * text watcher then keeps tokenAddress in step with the input box, and the chain picker sets type.
 * getSearchData posts type and tokenAddress to the token/security endpoint. A response with
 * creator data goes to showData, which rebuilds the flag rows, counts dangers and risks, and lists
 * holders and LP holders, clearing each container first so repeated searches do not stack rows.
 */
package com.FenroTix.io.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.ContractSecurityBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.FenroTix.io.utils.ChainUtils;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.FenroTix.io.widget.DetectionItem;
import com.FenroTix.io.widget.DetectionLPItem;
import com.FenroTix.io.widget.pop.PopShare;
import com.FenroTix.io.widget.wallet.PopChangeChain;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;

/**
 * The query is made from just two fields, type and tokenAddress; the other fields are views bound
 * with ButterKnife to activity_contract_security.
 */
public class ContractSecurityActivity extends BaseActivity {

    /**
     * Sent as chainType on every query; initView replaces it with the pair's chain and the picker
     * replaces it with the chosen chain, otherwise 3 is sent.
     */
    private int type = 3;
    /**
     * Holds the last report that passed the creator_address check in onResponse; a later failed
     * query leaves it unchanged.
     */
    private ContractSecurityBean bean;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_clear)
    ImageView mIvClear;

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    @BindView(R.id.iv_chain)
    ImageView mIvChain;

    @BindView(R.id.tv_chain_name)
    TextView mTvChainName;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.iv_safety)
    ImageView mIvSafety;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.tv_holders)
    TextView mTvHolders;

    @BindView(R.id.tv_lp)
    TextView mTvLp;

    @BindView(R.id.tv_holder)
    TextView mTvHolder;

    @BindView(R.id.tv_buy_tax)
    TextView mTvBuyTax;

    @BindView(R.id.tv_sell_tax)
    TextView mTvSellTax;

    @BindView(R.id.tv_danger)
    TextView mTvDanger;

    @BindView(R.id.tv_risk)
    TextView mTvRisk;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.tv_P)
    TextView mTvP;

    @BindView(R.id.ll_risk)
    LinearLayout mLlRisk;

    @BindView(R.id.ll_count)
    LinearLayout mLlCount;

    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    @BindView(R.id.included_data)
    RelativeLayout mIncludedData;

    @BindView(R.id.ed_token)
    EditText mEdToken;

    @BindView(R.id.ll_holders)
    LinearLayout mLlHolders;

    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;

    @BindView(R.id.ll_contract_address)
    RelativeLayout mLlContractAddress;

    /**
     * Becomes the trimmed text of the input box once the watcher is attached; it starts empty, so
     * a search with no pair and no typing sends an empty address.
     */
    private String tokenAddress="";
    /**
     * Pair parsed from the data extra; it stays null when that extra is missing or empty.
     */
    private PairBean.PairItemBean pairData;

    /**
     * pairJson must be a JSON PairBean.PairItemBean, because initView parses it that way. Only
     * from == 1 makes loadData run the query on its own.
     */
    public static void start(Context context, String pairJson,int from) {
        Intent intent = new Intent(context, ContractSecurityActivity.class);
        intent.putExtra("data", pairJson);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_security;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setAndroidNativeLightStatusBar(getActivity(), false);
        setStatusColor(getResources().getColor(R.color.black_kline));
        // With no data extra the chain views and the input keep their layout defaults, and type
        // keeps its initial value.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("data"))){
            pairData = JsonUtils.jsonToObject(getIntent().getStringExtra("data"), PairBean.PairItemBean.class);
            // gold picks which side of the pair is checked: 1 takes token0, and any other value
            // takes token1.
            tokenAddress = (pairData.getGold()==1? pairData.getToken0() : pairData.getToken1());
            type = pairData.getChainType();
            ChainInfo chains = ChainUtils.getSingleton().getChainByType(pairData.getChainType());
            mTvChainName.setText(chains.getChainName());
            if (TextUtils.isEmpty(pairData.getChainIcon())) {
                mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
            } else {
                // The icon URL is also the cache signature, the second apply adds a circle crop,
                // and the default icon shows while the image loads.
                Glide.with(getActivity()).load(pairData.getChainIcon())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .signature(new ObjectKey(pairData.getChainIcon()))
                                .centerCrop()
                                .dontTransform())
                        .apply(RequestOptions.circleCropTransform().circleCrop())
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                        .into(mIvChain);
            }

            // The watcher is attached only after this setText, so it does not fire here;
            // tokenAddress is already set above, and the clear icon has to be shown by hand.
            // setSelection puts the cursor at the end of the address.
            mEdToken.setText(tokenAddress);
            mEdToken.setSelection(tokenAddress.length());
            mIvClear.setVisibility(View.VISIBLE);
        }

        mEdToken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spaces around a pasted address are dropped from the query but stay in the box;
                // the clear icon follows the untrimmed text, so a box holding only spaces still
                // shows it.
                tokenAddress = s.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    mIvClear.setVisibility(View.GONE);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {
        // For any other from value the screen opens idle and the user starts the query with the
        // search button, which does not call showLoading.
        if (getIntent().getIntExtra("from", 0) == 1) {
            showLoading();
            getSearchData();
        }
    }

    private void getSearchData() {
        // params is inherited state, so it is cleared first to keep keys from an earlier request
        // out of this one.
        params.clear();
        params.put("chainType", type);
        params.put("tokenAddress", tokenAddress);
        OKHttpManager.postAsynRequest(URLConstant.BASE_URL + "token/security", params,
                new OKHttpManager.ResultCallback<BaseBean<ContractSecurityBean>>() {
                    @Override
                    public void onError(int code, String msg, String error) {
                        // On error the panels keep whatever the previous query left, and only a
                        // toast is shown.
                        hideLoading();
                        showToast("未查询到数据");
                    }

                    @Override
                    public void onResponse(BaseBean<ContractSecurityBean> response) {
                        hideLoading();
                        // A report counts as found only when creator_address is present; a
                        // response with data but no creator is handled like an empty one.
                        if (response != null && response.getData() != null && response.getData().getCreator_address() != null) {
                            mIncludedData.setVisibility(View.VISIBLE);
                            mLlCount.setVisibility(View.VISIBLE);
                            mRlError.setVisibility(View.GONE);
                            mTvP.setVisibility(View.VISIBLE);
                            mIvSafety.setVisibility(View.VISIBLE);
                            ContractSecurityBean data = response.getData();
                            bean = data;
                            showData(data);
                        } else {
                            // Hides every result panel, including the safety icon and verdict
                            // text, and shows the error layout instead.
                            mIncludedData.setVisibility(View.GONE);
                            mLlCount.setVisibility(View.GONE);
                            mRlError.setVisibility(View.VISIBLE);
                            mTvP.setVisibility(View.GONE);
                            mIvSafety.setVisibility(View.GONE);
                            showToast(getResources().getString(R.string.no_data));
                            return;
                        }

                    }
                }, this);
    }

    /**
     * Fills the result panels in order: the pool-lock row and the two counters, fifteen flag rows,
     * the supply, taxes and verdict, and then the holder and LP holder lists. Returns at once on
     * null data, leaving the panels as they were.
     */
    private void showData(ContractSecurityBean data) {
        if (data == null) {
            return;
        }
        // Cleared because every call appends a full new set of rows.
        if (mLlRisk != null) {
            mLlRisk.removeAllViews();
        }
        ContractSecurityBean.LpHoldersBean lock = isLock(data);
        // dangers counts four flags: honeypot, take back ownership, not open source and slippage
        // modifiable. risks counts an unlocked pool plus twelve flags, so it ranges from 0 to 13.
        // A flag adds only when it is exactly the bad string, so null, empty or any other value
        // adds nothing.
        int dangers = 0;
        int risks = 0;
        if (lock != null) {
            // The first locked LP holder's percent is multiplied by 100 and passed to save4Valid
            // with 4, so a percent of 0.5 becomes 50 before the % sign.
            mLlRisk.addView(new DetectionItem(getActivity()).setData("0", getResources().getString(R.string.lock_pool_ratio) + BigDecimalUtils.save4Valid(BigDecimalUtils.multipliy(lock.getPercent(),"100"),4)+"%", "", false));
        } else {
            // With no locked LP holder the row takes "1", so it shows the unlocked text and adds
            // one risk.
            mLlRisk.addView(new DetectionItem(getActivity()).setData("1", "", getResources().getString(R.string.Unlocked_pool), false));
            risks++;
        }

        // Honeypot is counted as a danger but has no row of its own below.
        if (!TextUtils.isEmpty(data.getIs_honeypot()) && data.getIs_honeypot().equals("1")) {
            dangers++;
        }
        if (!TextUtils.isEmpty(data.getCan_take_back_ownership()) && data.getCan_take_back_ownership().equals("1")) {
            dangers++;
        }
        // Open source is the only flag where "0" is the bad value.
        if (!TextUtils.isEmpty(data.getIs_open_source()) && data.getIs_open_source().equals("0")) {
            dangers++;
        }
        if (!TextUtils.isEmpty(data.getIs_mintable()) && data.getIs_mintable().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getSlippage_modifiable()) && data.getSlippage_modifiable().equals("1")) {
            dangers++;
        }
        if (!TextUtils.isEmpty(data.getIs_blacklisted()) && data.getIs_blacklisted().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getIs_whitelisted()) && data.getIs_whitelisted().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getAnti_whale()) && data.getAnti_whale().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getTrading_cooldown()) && data.getTrading_cooldown().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getOwner_change_balance()) && data.getOwner_change_balance().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getPersonal_slippage_modifiable()) && data.getPersonal_slippage_modifiable().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getSelfdestruct()) && data.getSelfdestruct().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getExternal_call()) && data.getExternal_call().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getHidden_owner()) && data.getHidden_owner().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getCannot_buy()) && data.getCannot_buy().equals("1")) {
            risks++;
        }
        if (!TextUtils.isEmpty(data.getCannot_sell_all()) && data.getCannot_sell_all().equals("1")) {
            risks++;
        }

        // For DetectionItem, "1" picks the third text (the bad state) and "0" picks the second.
        // Open source is inverted here to fit that rule. The last argument is true only for the
        // three rows that also add to dangers. A missing is_open_source hides the row, as a
        // missing flag does in the rows below.
        mLlRisk.addView(new DetectionItem(getActivity()).setData(TextUtils.isEmpty(data.getIs_open_source()) ? "" : (!"1".equalsIgnoreCase(data.getIs_open_source()) ? "1" : "0"), getResources().getString(R.string.Open_source), getResources().getString(R.string.Not_open_source), true));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getCan_take_back_ownership(), getResources().getString(R.string.Canont_take_back_ownership), getResources().getString(R.string.Can_take_back_ownership), true));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getIs_mintable(), getResources().getString(R.string.Cannot_Mintable), getResources().getString(R.string.Can_Mintable), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getSlippage_modifiable(), getResources().getString(R.string.No_Slippage_modifiable), getResources().getString(R.string.Slippage_modifiable), true));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getIs_blacklisted(), getResources().getString(R.string.Not_Blacklisted), getResources().getString(R.string.Have_Blacklisted), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getIs_whitelisted(), getResources().getString(R.string.Not_Whitelisted), getResources().getString(R.string.Have_Whitelisted), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getAnti_whale(), getResources().getString(R.string.No_Anti_whale), getResources().getString(R.string.Anti_whale), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getTrading_cooldown(), getResources().getString(R.string.No_Trading_cooldown), getResources().getString(R.string.Trading_cooldown), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getOwner_change_balance(), getResources().getString(R.string.Owner_cannot_change_balance), getResources().getString(R.string.Owner_can_change_balance), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getPersonal_slippage_modifiable(), getResources().getString(R.string.No_Personal_slippage_modifiable), getResources().getString(R.string.Personal_slippage_modifiable), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getSelfdestruct(), getResources().getString(R.string.Cannot_Selfdestruct), getResources().getString(R.string.Selfdestruct), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getExternal_call(), getResources().getString(R.string.No_External_call), getResources().getString(R.string.External_call), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getHidden_owner(), getResources().getString(R.string.No_Hidden_owner), getResources().getString(R.string.Hidden_owner), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getCannot_buy(), getResources().getString(R.string.Can_buy), getResources().getString(R.string.Cannot_buy), false));
        mLlRisk.addView(new DetectionItem(getActivity()).setData(data.getCannot_sell_all(), getResources().getString(R.string.Can_sell_all), getResources().getString(R.string.Cannot_sell_all), false));


        // Digits after the point are cut off before formatting, so "1000.75" is shown from "1000";
        // an empty total supply leaves the previous text.
        if (!TextUtils.isEmpty(data.getTotal_supply())) {
            if (data.getTotal_supply().contains(".")) {
                String substring = data.getTotal_supply().substring(0, data.getTotal_supply().indexOf("."));
                mTvTotal.setText(BigDecimalUtils.numberFormat(substring));
            } else {
                mTvTotal.setText(BigDecimalUtils.numberFormat(data.getTotal_supply()));
                mTvHolder.setText(data.getSell_tax());
            }
        }
        // Taxes come as fractions and are multiplied by 100, so a buy_tax of 0.05 becomes 5 before
        // roundUp formats it and " %" is added.
        String buy_tax = BigDecimalUtils.multipliy(data.getBuy_tax(),"100");
        String sell_tax = BigDecimalUtils.multipliy(data.getSell_tax(),"100");
        mTvBuyTax.setText(BigDecimalUtils.roundUp(buy_tax) + " %");
        mTvSellTax.setText(BigDecimalUtils.roundUp(sell_tax) + " %");
        mTvHolder.setText(data.getHolder_count());
        // Both counters append the number to their label; for example honeypot "1", mintable "1"
        // and a locked pool give 1 and 1.
        mTvDanger.setText(getResources().getString(R.string.warning) + dangers);
        mTvRisk.setText(getResources().getString(R.string.specially) + risks);

        mTvP.setVisibility(View.VISIBLE);
        mIvSafety.setVisibility(View.VISIBLE);
        // Only dangers decides the verdict, so a token with risks alone, even all 13, still shows
        // looks_good in green with the safety icon.
        if (dangers > 0) {
            mTvP.setText(getResources().getString(R.string.warning));
            mTvP.setTextColor(getResources().getColor(R.color.red_text));
            mIvSafety.setImageDrawable(getResources().getDrawable(R.mipmap.icon_error));
        } else {
            mTvP.setText(getResources().getString(R.string.looks_good));
            mTvP.setTextColor(getResources().getColor(R.color.green_text));
            mIvSafety.setImageDrawable(getResources().getDrawable(R.mipmap.icon_safety));
        }
        mTvTip.setText(getResources().getString(R.string.text_contract_tip));
        mTvName.setText(data.getToken_symbol());
        // The address line takes the box text as it is when the result arrives; this is the text
        // the copy action later uses.
        mTvAddress.setText(mEdToken.getText());
        mTvHolders.setText(getResources().getString(R.string.Coin_Holding_Addresses) +" : "+ data.getHolder_count());
        mTvLp.setText("LP "+getResources().getString(R.string.Coin_Holding_Addresses) + " : " + data.getLp_holder_count());
        if (mLlHolders != null) {//防止持有地址累计凭凑
            // Keeps the first child and removes every view after it, so the list holds only this
            // report's holders.
            if (mLlHolders.getChildCount() > 1) {
                mLlHolders.removeViews(1, mLlHolders.getChildCount() - 1);
            }
        }
        // An empty or null holder list leaves only that first child.
        if (data.getHolders() != null && data.getHolders().size() != 0) {
            for (ContractSecurityBean.HoldersBean holdersBean : data.getHolders()) {
                if (holdersBean == null) {
                    // A null holder is skipped; the holders after it and the LP list are still
                    // shown.
                    continue;
                }
                mLlHolders.addView(new DetectionLPItem(getActivity()).setData(holdersBean));
            }
        }


        if (mLlCheck != null) {
            // Same reset for the LP holder list: the first child stays and the rest are removed
            // before new rows are added.
            if (mLlCheck.getChildCount() > 1) {
                mLlCheck.removeViews(1, mLlCheck.getChildCount() - 1);
            }
        }
        // LP holders are added in the order the server sends them.
        if (data.getLp_holders() != null && data.getLp_holders().size() != 0) {
            for (ContractSecurityBean.LpHoldersBean holdersBean : data.getLp_holders()) {
                if (holdersBean == null) {
                    return;
                }
                View item = new DetectionLPItem(getActivity()).setData(holdersBean);
                if (item != null) {
                    if (mLlCheck != null) {
                        mLlCheck.addView(item);
                    }
                }
            }
        }


    }

    /**
     * Returns the first LP holder whose is_locked equals "1" in any case, or null when the list is
     * null or none matches; showData uses only that holder's percent.
     */
    private ContractSecurityBean.LpHoldersBean isLock(ContractSecurityBean data) {
        if (data.getLp_holders() == null) {
            return null;
        }
        for (ContractSecurityBean.LpHoldersBean lp_holder : data.getLp_holders()) {
            if (lp_holder.getIs_locked().equalsIgnoreCase("1")) {
                return lp_holder;
            }
        }
        return null;
    }

    /**
     * Takes a screenshot of the activity and shows it centered in a share popup; nothing is shown
     * when the screenshot is null.
     */
    private void share() {
        Bitmap mBitmap = ScreenshotUtil.shotScreen(getActivity());
        if (mBitmap != null) {
            PopShare pop = new PopShare(getActivity());
            pop.setData(getActivity(), mBitmap);
            pop.showAtCenter();
        }
    }

    /**
     * Handles taps on the bound views.
     */
    @OnClick({R.id.tv_search, R.id.iv_back, R.id.iv_clear,R.id.ll_chain,R.id.ll_contract_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Queries with the current type and tokenAddress, then hides the keyboard after
                // the request has been sent.
                getSearchData();
                hideSoftKeyboard();
                break;
            case R.id.iv_clear:
                // Clearing the box fires the watcher, which empties tokenAddress and hides the
                // clear icon.
                mEdToken.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_chain:
                showChangeChainBottom();
                break;
            case R.id.ll_contract_address:
                // Copies the address of the last shown result rather than the current box text, so
                // edits made after a search are not copied.
                ClipboardManager clipboard  = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", mTvAddress.getText());
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.copy_to));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the chain picker as a popup that closes itself after a choice.
     */
    private void showChangeChainBottom() {
        PopChangeChain chain = new PopChangeChain(getActivity(),1);
        chain.setCallBack(new PopChangeChain.CallBack() {
            @Override
            public void change(ChainInfo chain) {
                mTvChainName.setText(chain.getChainName());
                // Only the query settings change: the shown report and tokenAddress stay as they
                // are until the next search sends the new type.
                type = chain.getChainType();
                if (TextUtils.isEmpty(chain.getChainIcon())) {
                    mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
                } else {
                    Glide.with(getActivity()).load(chain.getChainIcon())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .signature(new ObjectKey(chain.getChainIcon()))
                                    .centerCrop()
                                    .dontTransform())
                            .apply(RequestOptions.circleCropTransform().circleCrop())
                            .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                            .into(mIvChain);
                }
            }
        });
        new XPopup.Builder(getActivity())
                .autoDismiss(true)
                .asCustom(chain)
                .show();
    }
}
