/*
 * Shows details for one token. It is launched with a chain ID and a contract address, posts them
 * to the token-info endpoint when loadData runs, keeps the returned item in pairData, and fills
 * the logo, name, symbol, supply, holder count, average holding, links, introduction and chain
 * icon from it. pairData is shared between the network callback and the click handler, which opens
 * the Twitter, Telegram or official-site link in a browser chooser or copies the shown address to
 * the clipboard. Amounts are shifted by the token's decimals and formatted with grouping and at
 * most two fraction digits.
 */
package com.FenroTix.io.activity.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseActivity;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.ChainUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class TokenMessageActivity extends BaseActivity {
    @BindView(R.id.iv_coin)
    ImageView mIvCoin;
    @BindView(R.id.tv_coin_name)
    TextView mTvCoinName;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_count_address)
    TextView mTvCountAddress;
    @BindView(R.id.tv_hold)
    TextView mTvHold;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_Official_Site)
    TextView mTvOfficialSite;
    @BindView(R.id.tv_Telegram)
    TextView mTvTelegram;
    @BindView(R.id.tv_Twitter)
    TextView mTvTwitter;
    @BindView(R.id.tv_coin_Symbol)
    TextView mTvCoinSymbol;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_pro_msg)
    TextView mTvProMsg;

    /**
     * Chain ID and contract address from the launching intent; address is also what the address
     * view shows and what gets copied.
     */
    private String id;
    private String address;

    /**
     * Starts as an empty bean but is replaced by the server's data, which may be null, so every
     * reader must check it.
     */
    private PairBean.PairItemBean pairData = new PairBean.PairItemBean();
    private int from = 0;

    /**
     * The extra keys here must match the ones read back in loadData.
     */
    public static void start(Context context, String id, String address) {
        Intent intent = new Intent(context, TokenMessageActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("address", address);
        context.startActivity(intent);
    }

    @OnClick({R.id.ll_Twitter, R.id.ll_Telegram, R.id.ll_Official_Site, R.id.ll_contract_address})
    public void onViewClicked(View view) {
        // Null after a response with no data; in that case every click, including the copy, does
        // nothing.
        if (pairData == null){
            return;
        }
        switch (view.getId()) {
            case R.id.ll_Twitter:
                //推特
                if (TextUtils.isEmpty(pairData.getTwitter())) {
                    // An empty link returns silently here, so openBrowser's own empty check and
                    // error toast are never reached from this handler.
                    return;
                }
                openBrowser(pairData.getTwitter());
                break;
            case R.id.ll_Telegram:
                //飞机
                if (TextUtils.isEmpty(pairData.getTelegram())) {
                    return;
                }
                openBrowser(pairData.getTelegram());
                break;
            case R.id.ll_Official_Site:
                //官网
                if (TextUtils.isEmpty(pairData.getOfficial())) {
                    return;
                }
                openBrowser(pairData.getOfficial());
                break;
            case R.id.ll_contract_address:
                //合约地址复制
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mTvAddress.getText().toString()));
                showToast(getString(R.string.copy_to));
                break;
        }

    }

    private String num(BigDecimal bigDecimal) {
        // The '#' digits suppress zeros, so 1234567.891 becomes "1,234,567.89" and 250.00 becomes
        // "250"; fraction rounding follows DecimalFormat's default half-even mode.
        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        String format = decimalFormat.format(bigDecimal);
        Log.i("TAG", "num: " + format);
        return format;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_token_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {

        // Read here and not in initView; both values feed the single request made on each call of
        // loadData.
        id = getIntent().getStringExtra("id");
        address = getIntent().getStringExtra("address");

        getTokenInfo(id, address);

    }

    private void getTokenInfo(String chainId, String address) {
        // params is shared state from the base class, so entries left over from an earlier request
        // are cleared first.
        params.clear();
        // The server receives the chain type that ChainUtils maps from the ID, not the ID itself.
        params.put("chainType", ChainUtils.getSingleton().getTypeByID(chainId));
        params.put("token", address);
        OKHttpManager.postAsynRequest(URLConstant.getTokenInfo, params, new OKHttpManager.ResultCallback<BaseBean<PairBean.PairItemBean>>() {
            @Override
            public void onResponse(BaseBean<PairBean.PairItemBean> response) {
                pairData = response.getData();
                if (pairData == null) {
                    return;
                }
                // The chain type is set from the requested chain before setData, because setData
                // branches on it and resolves the chain icon from it.
                pairData.setChainType(ChainUtils.getSingleton().getTypeByID(chainId));
                setData(pairData);
            }

            // Failures are ignored: the screen keeps its layout defaults and pairData keeps its
            // earlier value.
            @Override
            public void onError(int code, String msg, String json) {

            }
        },this);
    }

    public void setData(PairBean.PairItemBean data) {
        if (data == null) {
            return;
        }
        try {
            // Chain type 2 only loads the logo with full disk caching and skips the
            // average-holding calculation, so mTvHold is filled later only if the server already
            // supplied an average.
            if (data.getChainType() == 2) {
                Glide.with(getActivity()).load(data.getIcon())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate().centerCrop().dontTransform())
                        .signature(new ObjectKey(data.getIcon())).apply(RequestOptions.circleCropTransform().circleCrop())
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvCoin);
            } else {
                // Average holding is supply divided by 10^decimals, divided by holders, with each
                // step truncated to two places. For example, supply "1000000000000000000000" with
                // 18 decimals gives 1000.00, and 4 holders give 250.00. Zero or missing holders
                // skip the calculation, which avoids dividing by zero.
                if (data.getHolders() != null && data.getHolders() > 0 && !TextUtils.isEmpty(data.getTotalSupply())) {
                    BigDecimal totalSupply = new BigDecimal(data.getTotalSupply());
                    BigDecimal divisor = new BigDecimal(Math.pow(10, data.getDecimals()));
                    BigDecimal decimal = totalSupply.divide(divisor, 2, RoundingMode.DOWN);
                    BigDecimal holders = decimal.divide(new BigDecimal(data.getHolders().longValue()), 2, RoundingMode.DOWN);
                    data.setAvgHolders(holders.toPlainString());
                }
                if (!TextUtils.isEmpty(data.getIcon())) {
                    Glide.with(getActivity()).load(data.getIcon())
                            .signature(new ObjectKey(data.getIcon()))
                            .apply(RequestOptions.circleCropTransform().circleCrop())
                            .placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvCoin);
                }


            }
        } catch (Exception e) {

        }
        // This is a separate try, so a failure while loading the logo does not stop the text
        // fields. An exception here, such as an empty total supply failing to parse, silently
        // skips the remaining steps of this block.
        try {
            mTvCoinSymbol.setText(data.getSymbol() == null ? "" : data.getSymbol());
            mTvCoinName.setText(data.getTokenName());
            mTvTwitter.setText(data.getTwitter());
            mTvTelegram.setText(data.getTelegram());
            // mTvMsg and mTvProMsg are shown or hidden together, depending on whether an
            // introduction exists.
            if (!TextUtils.isEmpty(data.getIntroduction())) {
                mTvMsg.setVisibility(View.VISIBLE);
                mTvProMsg.setVisibility(View.VISIBLE);
                mTvMsg.setText(data.getIntroduction());

            } else {
                mTvMsg.setVisibility(View.GONE);
                mTvProMsg.setVisibility(View.GONE);
            }

            mTvAddress.setText(address);

            BigDecimal holders = null;
            // The holder count is shown whole with grouping, so 12345 becomes "12,345"; the view
            // is left unset when the count is missing.
            if (data.getHolders() != null) {
                holders = new BigDecimal(data.getHolders().longValue());
                mTvCountAddress.setText(num(holders));
            }

            // Total supply uses the same decimals shift and two-place truncation as the average
            // above; num then drops the trailing zeros, so 1000.00 shows as "1,000".
            BigDecimal totalSupply = new BigDecimal(data.getTotalSupply());
            BigDecimal divisor = new BigDecimal(Math.pow(10, data.getDecimals()));
            BigDecimal decimal = totalSupply.divide(divisor, 2, RoundingMode.DOWN);
            mTvTotal.setText(num(decimal));
            // A fixed icon is set first and is replaced below either by the chain's icon through
            // Glide or by the default icon when the chain has none.
            mIvChain.setImageDrawable(getDrawable(R.mipmap.icon_bsc));
            ChainInfo chainInfo = ChainUtils.getSingleton().getChainByType(data.getChainType());
            if (!TextUtils.isEmpty(chainInfo.getChainIcon()))
                Glide.with(mIvChain.getContext()).load(chainInfo.getChainIcon()).apply(
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate().centerCrop().signature(new ObjectKey(chainInfo.getChainIcon())).dontTransform()
                ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200))).
                        placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mIvChain);
            else
                mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } catch (Exception e) {

        }
        // Placed outside both try blocks, so the average and the official-site link are set even
        // when the block above threw; avgHolders comes from the calculation above or from the
        // server.
        if (!TextUtils.isEmpty(data.getAvgHolders()) && mTvHold != null) {
            mTvHold.setText(num(new BigDecimal(data.getAvgHolders())));

        }
        // Only null is checked, so an empty official link still clears the view's text.
        if (data.getOfficial() != null && mTvOfficialSite != null) {
            mTvOfficialSite.setText(data.getOfficial());

        }


    }

    /**
     * 打开浏览器
     *
     * @param url 网址
     */
    public void openBrowser(String url) {
        try {
            // An empty URL shows an error toast instead of launching anything.
            if (TextUtils.isEmpty(url)) {
                showToast(getResources().getString(R.string.url_error));
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // A chooser lets the user pick the handling app each time.
            startActivity(Intent.createChooser(intent, getResources().getString(R.string.select_browser)));
        } catch (Exception e) {
            // Any exception from parsing the URI or starting the intent becomes the browser-error
            // toast.
            showToast(getResources().getString(R.string.browser_error));
        }
    }
}
