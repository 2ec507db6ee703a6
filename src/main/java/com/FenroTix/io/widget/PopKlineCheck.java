/*
 * Center popup that checks one trading pair's token and shows the verdict, the token details and a
 * QR code. onCreate binds the annotated views, renders the QR bitmap and then calls setData.
 * setData posts the pair's dex type, chain type and both token addresses to the check endpoint.
 * The response callback sets the verdict label, its colour, the warning tip and the icon from the
 * returned status and the pair's holder count, then fills the name, address, gas and tax fields.
 * Any failure inside that callback falls back to the unsure state.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseBean;
import com.FenroTix.io.entity.PairBean;
import com.FenroTix.io.entity.TokenCheckBean;
import com.FenroTix.io.network.OKHttpManager;
import com.FenroTix.io.utils.QRCodeUtils;
import com.FenroTix.io.widget.wallet.WarnTipView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;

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
     * Supplied by the constructor and read both when building the request and when rendering the
     * response, so it must not be null.
     */
    private PairBean.PairItemBean pairItemBean;
    private int holder = 0;

    public PopKlineCheck(@NonNull Context context, PairBean.PairItemBean pairItem) {
        super(context);
        this.pairItemBean = pairItem;
        this.context=context;
    }
    private Context context;
    @Override
    protected void onCreate() {
        // Uses the popup itself as the view source, through the one-argument
        // PopKlineCheck_ViewBinding constructor.
        ButterKnife.bind(this);
        super.onCreate();
        Bitmap bitmap = QRCodeUtils.createQRCodeNoWhiteBorder("https://web.example/Offical", 760, 760);
        // When the QR bitmap can't be built, onCreate stops here, so setData is never called and
        // no check request is sent.
        if (bitmap == null) {
            return;
        }
        mIvQrCode.setImageBitmap(bitmap);
        setData();
    }

    public void setData() {
        HashMap params = new HashMap<>();
        params.put("dexType", pairItemBean.getDexType());
        params.put("chainType", pairItemBean.getChainType());
        // gold picks which pair token is checked. With gold 1, token0 is sent as tokenAddress and
        // token1 as goldTokenAddress; with gold 0 the two roles swap.
        params.put("tokenAddress", pairItemBean.getGold() == 1 ? pairItemBean.getToken0() : pairItemBean.getToken1());
        params.put("goldTokenAddress", pairItemBean.getGold() == 0 ? pairItemBean.getToken0() : pairItemBean.getToken1());
        OKHttpManager.postAsynRequest("https://api.example/api/checkToken", params, new OKHttpManager.ResultCallback<BaseBean<TokenCheckBean>>() {
            @Override
            public void onError(int code, String errorMsg, String errorBody) {
                // Failures are only logged, and the verdict views keep whatever the layout shows.
                Log.i("TAG", "onError: " +errorBody);
            }

            @Override
            public void onResponse(BaseBean<TokenCheckBean> s) {
                // Any exception below, including one from null data or a null status, is logged
                // and the verdict falls back to the "not sure, needs checking" state.
                TokenCheckBean tokenCheckBean = s.getData();
                // status "1" marks a dangerous token

                try {
                    // A response without a token address gets the same unsure verdict as any
                    // status other than 1.
                    if (!TextUtils.isEmpty(tokenCheckBean.getTokenAddress())){
                        mTvIsP.setText(tokenCheckBean.getStatus().equals("1")?R.string.yes:R.string.Not_sure);
                        mTvIsP.setTextColor(getResources().getColor(tokenCheckBean.getStatus().equals("1") ? R.color.red_text : R.color.green_text));
                        mTipError.setData(getResources().getString(tokenCheckBean.getStatus().equals("1") ? R.string.run : R.string.need_check));
                        mSrc.setImageDrawable(getResources().getDrawable(tokenCheckBean.getStatus().equals("1") ? R.mipmap.icon_gost : R.mipmap.icon_robot));
                    }else {
                        mTvIsP.setText(R.string.Not_sure);
                        mTvIsP.setTextColor(getResources().getColor(R.color.green_text));
                        mTipError.setData(getResources().getString(R.string.need_check));
                        mSrc.setImageDrawable(getResources().getDrawable( R.mipmap.icon_robot));
                    }
                    // More than 500 holders overrides the verdict: the tip is hidden and the label
                    // reads is_ok. The text colour set above is kept, so a status-1 token with 501
                    // holders shows is_ok in red.
                    if (pairItemBean.getHolders()>500){
                        mTipError.setVisibility(View.GONE);
                        mTvIsP.setText(R.string.is_ok);
                        mTipError.setData(getResources().getString(R.string.need_some_check));
                        mSrc.setImageDrawable(getResources().getDrawable( R.mipmap.icon_robot));
                    }

                    // These fields are filled only if everything above succeeded; an earlier
                    // exception leaves them at their layout values.
                    mTvTokenName.setText(tokenCheckBean.getTokenName());
                    // Shows the same address that was sent as tokenAddress.
                    mTvTokenAddress.setText(pairItemBean.getGold() == 1 ? pairItemBean.getToken0() : pairItemBean.getToken1());
                    mTvBuyGas.setText(tokenCheckBean.getGb());
                    mTvBuyTax.setText(tokenCheckBean.getBuyTax());
                    mTvSellGas.setText(tokenCheckBean.getGs());
                    mTvSellTax.setText(tokenCheckBean.getSellTax());

                }catch (Exception e){
                    Log.e("TAG", "onResponse: ", e);
                    mTvIsP.setText(R.string.Not_sure);
                    mTvIsP.setTextColor(getResources().getColor(R.color.green_text));
                    // Makes the tip visible again in case the holders branch hid it before the
                    // exception.
                    mTipError.setVisibility(View.VISIBLE);
                    mTipError.setData(getResources().getString(R.string.need_check));
                    mSrc.setImageDrawable(getResources().getDrawable( R.mipmap.icon_robot));
                }
            }
        }, this);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_kline_check;
    }
}
