/*
 * Fills one row of a watched-wallet list from a WhaleBean. Four TextViews get the token and wallet
 * texts, and Glide loads images into two ImageViews. The token image falls back to a bundled
 * default icon when the bean has no usable URL. The chain image comes from the ChainInfo that
 * ChainUtils returns for the bean's chain type. WhaleListItemBean_ViewBinding sets the fields, so
 * setData must run after binding.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.WhaleBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.ChainUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class WhaleListItemBean extends BaseView {

    @BindView(R.id.iv_token)
    ImageView mIvToken;
    @BindView(R.id.tv_token_name)
    TextView mTvTokenName;
    @BindView(R.id.tv_token_address)
    TextView mTvTokenAddress;
    @BindView(R.id.tv_wallet_name)
    TextView mTvWalletName;
    @BindView(R.id.tv_wallet_address)
    TextView mTvWalletAddress;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.img_dex)
    ImageView mImgDex;

    public WhaleListItemBean(Context context) {
        super(context);
    }

    public WhaleListItemBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhaleListItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_whale_list;
    }

    public void setData(WhaleBean bean){
        mTvTokenName.setText(bean.getTokenSymbol());
        mTvTokenAddress.setText(bean.getTokenAddress());
        mTvWalletAddress.setText(bean.getObserveAddress());
        mTvWalletName.setText(bean.getName());

        // Both token-image branches share this options object, so each of them ends with a circle
        // crop.
        RequestOptions mRequest = RequestOptions.circleCropTransform();
        // Besides null or empty, the literal text "null" is checked case-insensitively, so a URL
        // field holding "NULL" still falls back to the default icon.
        if (!TextUtils.isEmpty(bean.getTokenIcon())&&!bean.getTokenIcon().equalsIgnoreCase("null")) {
            // The cache signature is keyed on the URL string. A changed URL is fetched again, and
            // a repeated URL reuses the disk cache. icon_default shows while the load runs.
            Glide.with(getContext())
                    .load(bean.getTokenIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())//配置缓存，不动画，图片不转换
                    .signature(new ObjectKey(bean.getTokenIcon()))
                    .apply(mRequest.circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvToken);
        } else {
            // The default icon still goes through Glide rather than a direct image set. Loading
            // into the same ImageView replaces any pending URL load left on it by an earlier bean.
            Glide.with(getContext())
                    .load(R.mipmap.icon_default)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .centerCrop()
                            .dontTransform())//配置缓存，不动画，图片不转换
                    .apply(mRequest.circleCrop()).into(mIvToken);
        }

        // The returned ChainInfo is dereferenced without a check, so a null result throws
        // NullPointerException on the next line.
        ChainInfo chainInfo = ChainUtils.getSingleton().getChainByType(bean.getChainType());

        if (!TextUtils.isEmpty(chainInfo.getChainIcon())) {
            // RoundedCorners(200) applies a 200-pixel corner radius after the caching options. The
            // same default icon is the placeholder.
            Glide.with(getContext()).load(chainInfo.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .signature(new ObjectKey(chainInfo.getChainIcon()))
                            .centerCrop()
                            .dontTransform())//配置缓存，不动画，图片不转换
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default)).into(mImgDex);
        } else {
            // With no chain icon, the default drawable still goes through Glide. This also
            // replaces any earlier load on mImgDex.
            Glide.with(this.getContext())
                    .load(getResources().getDrawable(R.mipmap.icon_default))
                    .into(mImgDex);
        }

    }
}
