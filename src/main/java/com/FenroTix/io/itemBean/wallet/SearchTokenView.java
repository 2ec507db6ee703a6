/*
 * A row for one token search result: setData stores the TokenInfo and shows its symbol, address
 * and icon. It hides the add button when WalletDaoUtils reports the token address as already
 * present. Tapping add saves the stored token under the current wallet and chain, then posts a
 * "token" event carrying the token as JSON. setData must run before setmIvImg or any click, since
 * both read the stored token, and setmIvImg supplies the icon URL that the add action saves.
 */
package com.FenroTix.io.itemBean.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.Event;
import com.FenroTix.io.entity.wallet.TokenInfo;
import com.FenroTix.io.utils.JsonUtils;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import org.greenrobot.eventbus.EventBus;

public class SearchTokenView extends BaseView {

    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    /**
     * Set only by setData and read again when the add button is tapped.
     */
    private TokenInfo data;
    /**
     * Set only by setmIvImg; while it is null, the saved token gets an empty image URL.
     */
    private String url;

    public SearchTokenView(Context context) {
        super(context);
    }

    public SearchTokenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTokenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(TokenInfo data) {
        this.data = data;
        mTvName.setText(data.getSymbol());
        mTvAddress.setText(data.getAddress());
        // With a URL, Glide caches all variants on disk keyed by that URL, center-crops the image
        // and rounds it with a 200-pixel corner radius, showing the default icon while loading;
        // without a URL it loads the default icon directly.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            Glide.with(mTvName.getContext())
                    .load(data.getImgUrl())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(data.getImgUrl()))
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg);
        } else
            Glide.with(mTvName.getContext())
                    .load(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvImg);

        // A true result hides the add button and false shows it, so a reused row is reset in
        // either case.
        boolean result = WalletDaoUtils.tokenAddressChecking(data.getAddress());
        mIvAdd.setVisibility(result ? GONE : VISIBLE);
    }

    /**
     * Reads data for the cache signature, so it throws NullPointerException if setData has not run
     * yet.
     */
    public void setmIvImg(String url) {
        this.url = url;
        Glide.with(mTvName.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .signature(new ObjectKey(data.getImgUrl()))
                        .centerCrop()
                        .dontTransform())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                .into(mIvImg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search_token;
    }


    @OnClick(R.id.iv_add)
    public void onViewClicked() {
        // Hidden at once, so the same row cannot be tapped to add the token again.
        mIvAdd.setVisibility(GONE);

        // Fields are filled before insertNewToken, so both the stored record and the posted JSON
        // carry the wallet id, wallet address and chain ID in use at click time.
        data.setImgUrl(url == null ? "" : url);
        data.setWalletId(WalletDaoUtils.getCurrent().getId());
        data.setWalletAddress(WalletDaoUtils.getCurrent().getAddress());
        data.setChainID(SpUtil.getChainNet().getChainID());
        WalletDaoUtils.insertNewToken(data);
        EventBus.getDefault().post(new Event("token", JsonUtils.objectToJson(data)));
    }
}
