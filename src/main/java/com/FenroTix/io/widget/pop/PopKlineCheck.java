/*
 * A centered popup that shows a safety check for the non-gold token of a trading pair. onCreate
 * binds the views, draws a 760 by 760 QR code, and only calls setData if that bitmap was built.
 * setData posts the pair's dex type, chain type and both token addresses to the token-check
 * endpoint. The response callback then fills the status text, colour, warning tip, icon, token
 * name, address, gas and tax fields. The pair bean passed to the constructor is read both when the
 * request is built and again inside the callback.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.config.URLConstant;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.TokenCheckBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.QRCodeUtils;
import com.FenroTix.io.widget.wallet.WarnTipView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

public class PopKlineCheck extends CenterPopupView {

    @BindView(R.id.tv_isP)
    TextView mTvIsP;

    @BindView(R.id.tip_error)
    WarnTipView mTipError;

    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;

    @BindView(R.id.tv_token_address)
    TextView mTvTokenAddress;

    @BindView(R.id.tv_buy_gas)
    TextView mTvBuyGas;

    @BindView(R.id.tv_sell_gas)
    TextView mTvSellGas;

    @BindView(R.id.tv_buy_tax)
    TextView mTvBuyTax;

    @BindView(R.id.tv_sell_tax)
    TextView mTvSellTax;

    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;

    @BindView(R.id.src)
    ImageView mSrc;

    /**
     * Supplies the request parameters and the holder count and token address used in the callback,
     * so it must be non-null before onCreate runs.
     */
    private PairBean.PairItemBean pairItemBean;

    private int holder = 0;

    private Context context;

    public PopKlineCheck(@NonNull Context context, PairBean.PairItemBean checkBean) {
        super(context);
        this.pairItemBean = checkBean;
        this.context = context;
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        Bitmap bitmap = QRCodeUtils.createQRCodeNoWhiteBorder("https://download.example/Offical", 760, 760);
        // If no QR bitmap can be made, the method returns before setData, so no check request is
        // sent and every field keeps its layout default.
        if (bitmap == null) {
            return;
        }
        mIvQrCode.setImageBitmap(bitmap);
        setData();
    }

    /**
     * The fields are filled asynchronously in onResponse and not before this returns; onError only
     * logs, and the popup keeps its defaults.
     */
    public void setData() {
        Map<String, Object> params = new HashMap<>();
        params.put("dexType", pairItemBean.getDexType());
        params.put("chainType", pairItemBean.getChainType());
        // The gold flag decides which of the pair's two tokens is checked: with gold 1, token0 is
        // sent as tokenAddress and token1 as goldTokenAddress, and with gold 0 the two are
        // swapped.
        params.put("tokenAddress", pairItemBean.getGold() == 1 ? pairItemBean.getToken0() : pairItemBean.getToken1());
        params.put("goldTokenAddress", pairItemBean.getGold() == 0 ? pairItemBean.getToken0() : pairItemBean.getToken1());
        OKHttpManager.postAsynRequest(URLConstant.checkToken, params, new OKHttpManager.ResultCallback<BaseBean<TokenCheckBean>>() {
            @Override
            public void onError(int code, String result, String message) {
                Log.i("TAG", "onError: " + message);
            }

            @Override
            public void onResponse(BaseBean<TokenCheckBean> response) {
                TokenCheckBean tokenCheckBean = response.getData();
                if (tokenCheckBean == null) {
                    Log.e("TAG", "onResponse: empty token check data");
                    return;
                }
                // Null data is logged and skipped. Any other exception in here is caught and
                // logged, so views set before it keep their new values and the rest keep their
                // old ones.
                try {
                    // A blank token address in the response is treated like any status other than
                    // "1": the second branch shows the not-sure text in green, the need-check tip
                    // and the robot icon.
                    if (!TextUtils.isEmpty(tokenCheckBean.getTokenAddress())) {

                        // Status "1" selects the yes text in red, the run tip and the ghost icon.
                        // Any other status string selects the not-sure text in green, the
                        // need-check tip and the robot icon.
                        mTvIsP.setText("1".equals(tokenCheckBean.getStatus()) ? R.string.yes : R.string.Not_sure);
                        mTvIsP.setTextColor(getResources().getColor("1".equals(tokenCheckBean.getStatus()) ? R.color.red_text : R.color.green_text));

                        mTipError.setData(getResources().getString("1".equals(tokenCheckBean.getStatus()) ? R.string.run : R.string.need_check));
                        mSrc.setImageDrawable(getResources().getDrawable("1".equals(tokenCheckBean.getStatus()) ? R.mipmap.icon_gost : R.mipmap.icon_robot));

                    } else {
                        mTvIsP.setText(R.string.Not_sure);
                        mTvIsP.setTextColor(getResources().getColor(R.color.green_text));

                        mTipError.setData(getResources().getString(R.string.need_check));
                        mSrc.setImageDrawable(getResources().getDrawable(R.mipmap.icon_robot));
                    }
                    // This runs after either branch and overrides part of it when the pair has
                    // more than 500 holders: the tip is hidden, the text becomes is-ok and the
                    // robot icon is used. The text colour chosen above is kept, so with 501
                    // holders and status "1" the is-ok text is shown in red.
                    if (pairItemBean.getHolders() > 500) {
                        mTipError.setVisibility(GONE);
                        mTvIsP.setText(R.string.is_ok);

                        mTipError.setData(getResources().getString(R.string.need_some_check));
                        mSrc.setImageDrawable(getResources().getDrawable(R.mipmap.icon_robot));
                    }

                    mTvTokenName.setText(tokenCheckBean.getTokenName());
                    // The displayed address comes from the pair and not from the response, using
                    // the same gold rule as the tokenAddress parameter.
                    mTvTokenAddress.setText(pairItemBean.getGold() == 1 ? pairItemBean.getToken0() : pairItemBean.getToken1());
                    mTvBuyGas.setText(tokenCheckBean.getGb());
                    mTvBuyTax.setText(tokenCheckBean.getBuyTax());
                    mTvSellGas.setText(tokenCheckBean.getGs());
                    mTvSellTax.setText(tokenCheckBean.getSellTax());
                } catch (Exception e){
                    Log.e("TAG", "onResponse: token check display failed", e);
                }
            }

        }, this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_kline_check;
    }
}
