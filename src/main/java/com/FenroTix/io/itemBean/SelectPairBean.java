/*
 * Fills one row of a pair picker with the pair's two token images and a "token0/token1" title. The
 * first image comes from the item's icon URL through Glide. The second is never loaded from the
 * network but chosen from bundled drawables by matching token1's address against a fixed set of
 * addresses. The Context passed to the constructor is kept in a field and used as the Glide scope.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PairBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class SelectPairBean extends BaseView {
    @BindView(R.id.iv_T0)
    ImageView mIvT0;
    @BindView(R.id.iv_T1)
    ImageView mIvT1;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;
    /**
     * The same context handed to super, kept so every Glide request in setData is tied to it.
     */
    private Context context;

    public SelectPairBean(Context context) {
        super(context);
        this.context = context;
    }


    public void setData(PairBean.PairItemBean data) {


        // An empty icon URL clears any request still pending on mIvT0 before showing the default,
        // so a late load for an earlier item cannot overwrite it.
        if(TextUtils.isEmpty(data.getIcon())){
            Glide.with(context).clear(mIvT0);
            mIvT0.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        }else {
            Glide.with(context).load(data.getIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().centerCrop().signature(new ObjectKey(data.getIcon()))
                            .dontTransform()
                    ).apply(RequestOptions.bitmapTransform(new RoundedCorners(200)))
                    .placeholder(this.getResources().getDrawable(R.mipmap.icon_default))
                    .into(mIvT0);
        }
        // Matching is exact and case-sensitive, so the hex case in each literal must match what
        // getToken1 returns. An address matching no case, or a null token1, shows the default
        // image.
        String token1 = data.getToken1();
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string, which falls through to default.
        switch (token1 == null ? "" : token1) {
            case "0xe9e7cea3dedca5984780bafc599bd69add087d56":
                mIvT1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_busd));
                break;
            case "0x55d398326f99059ff775485246999027b3197955":
                mIvT1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_usdt));
                break;
            case "0xbb4CdB9CBd36B01bD1cBaEBF2De08d9173bc095c":
                mIvT1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_bnb));
                break;
            default:
                mIvT1.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
                break;
        }



        // Both symbols are concatenated as returned, so a null symbol appears as the text "null".
        mTvTitle.setText(data.getToken0Symbol() + "/" + data.getToken1Symbol());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_pair;
    }
}
