/*
 * Renders one token row of a wallet list inside a SwipeRevealLayout. setData shows the symbol, the
 * amount, its dollar value and the current price, loads the icon, and routes taps on the row and
 * on delete to the Callback. The amount comes from the raw balance, scaled by the token's
 * decimals, then formatted together with the price by BigDecimalUtils. The Callback may be set
 * before or after setData, because the listeners read the field only when tapped.
 */
package com.FenroTix.io.itemBean.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.utils.BigDecimalUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.math.BigDecimal;

public class TokenViewBean extends BaseView {

    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.srl_root)
    SwipeRevealLayout mSrlRoot;
    @BindView(R.id.tv_price_now)
    TextView mTvPriceNow;
    /**
     * Used for the default drawable and as Glide's context; every constructor sets it after
     * calling super.
     */
    private Context context;
    /**
     * May stay null; then taps on the row and on delete do nothing, and the swipe panel is not
     * closed either.
     */
    private Callback callback;

    public TokenViewBean(Context context) {
        super(context);
        this.context = context;
    }

    public TokenViewBean(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TokenViewBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public void setData(TokenInfo mTokenInfor) {
        // A null token leaves the row unchanged, including its listeners and swipe state.
        if (mTokenInfor == null) {
            return;
        }
        // Closing the swipe panel first keeps a reused row from showing the delete action still
        // revealed.
        mSrlRoot.close(true);
        mTvName.setText(TextUtils.isEmpty(mTokenInfor.getSymbol()) ? "" : mTokenInfor.getSymbol());
        // When the balance text is empty, the count, value and price views are not written at all.
        if (!TextUtils.isEmpty(mTokenInfor.getBalanceOf())) {
            // Missing decimals default to 18; a non-numeric decimals string makes Integer.parseInt
            // throw out of setData before the listeners and icon are set.
            String mStrDecimal = TextUtils.isEmpty(mTokenInfor.getDecimals()) ? "18" : mTokenInfor.getDecimals();
            String mStr1 = BigDecimalUtils.weiToEthWithDecimal(mTokenInfor.getBalanceOf(), Integer.parseInt(mStrDecimal));
            Log.e("TAG", "setCountFunction: "+ mStr1 );
            String strTemp = BigDecimalUtils.setCountFunction(mStr1, mTokenInfor.getPrice());//代币数量
            mTvCount.setText(BigDecimalUtils.setUnitColor(strTemp, getResources().getColor(R.color.yellow)));
            // Value = amount × price; an empty price multiplies by 1, so an amount of 2.5 yields
            // 2.5, but the value view is hidden below in that case, so only priced tokens show a
            // dollar figure.
            String mStrPrice = BigDecimalUtils.toNumber2(new BigDecimal(mStr1).multiply(new BigDecimal(TextUtils.isEmpty(mTokenInfor.getPrice()) ? "1" : mTokenInfor.getPrice())).toPlainString());
            mTvPrice.setText("≈" + "$ " + mStrPrice);//显示折算成美元的金额
            mTvPriceNow.setText("$ " + BigDecimalUtils.priceFormatFunction(mTokenInfor.getPrice()));//当前代币的价格
            mTvPrice.setVisibility(TextUtils.isEmpty(mTokenInfor.getPrice()) ? GONE : VISIBLE);
        }
        // Listeners are replaced on each setData call, and each one closes the swipe panel before
        // calling back.
        mTvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    mSrlRoot.close(true);
                    callback.delete();
                }
            }
        });
        mRlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    mSrlRoot.close(true);
                    callback.select();
                }
            }
        });

        // Without an image URL the default icon is set at once; otherwise Glide loads the URL with
        // disk caching, a URL-keyed signature and rounded corners, showing the default icon as a
        // placeholder.
        if (TextUtils.isEmpty(mTokenInfor.getImgUrl())) {
            mIvEdit.setImageDrawable(context.getDrawable(R.mipmap.icon_default));
        } else{
            Glide.with(context)
                    .load(mTokenInfor.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .signature(new ObjectKey(mTokenInfor.getImgUrl()))
                            .dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvEdit);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_token;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void select();

        void delete();
    }
}
