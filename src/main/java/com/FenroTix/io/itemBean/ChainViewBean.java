/*
 * Fills a chain list cell from a ChainBean. setData either shows the "all" entry (type 0) or a
 * concrete chain. For a concrete chain, it looks up the icon URL in the ChainUtils singleton by
 * type and loads it with Glide. Selection only changes the background drawable.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.ChainBean;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.ChainUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class ChainViewBean extends BaseView {
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_title)
    TextView   mTvTitle;
    @BindView(R.id.ll_root)
    LinearLayout   mLlRoot;


    public ChainViewBean(Context context) {
        super(context);
    }


    /**
     * Type must be a decimal integer string, or parseInt throws NumberFormatException before
     * anything is shown. "0" takes the all-chains branch, while any other number, e.g. "56", takes
     * the per-chain branch.
     */
    public void setData(ChainBean chainInfo) {
        if (Integer.parseInt(chainInfo.getType())==0){
            mLlRoot.setGravity(Gravity.CENTER);
           }
       mLlRoot.setBackground(chainInfo.isSelected()?getResources().getDrawable(R.drawable.shape_yellow_6):getResources().getDrawable(R.drawable.shape_card_gray_6));
        if(Integer.parseInt(chainInfo.getType())==0){
            mTvTitle.setText(getResources().getString(R.string.all));
            mIvChain.setVisibility(GONE);

        }else {
            mTvTitle.setText(chainInfo.getName());
            // The icon URL comes from the chain registry, not from the bean. A missing chain or an
            // empty icon URL falls to the default image below.
            ChainInfo chainByType = ChainUtils.getSingleton().getChainByType(chainInfo.getType());
            if(chainByType!=null && !TextUtils.isEmpty(chainByType.getChainIcon())){
                // The URL doubles as the Glide cache signature, so each distinct URL gets its own
                // disk cache entry. The circle crop in the second apply is layered on after the
                // first options.
                Glide.with(getContext()).load(chainByType.getChainIcon()).apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .signature(new ObjectKey(chainByType.getChainIcon()))
                        .centerCrop().dontTransform())
                        .apply(RequestOptions.circleCropTransform().circleCrop())
                        .placeholder(getResources().getDrawable(R.mipmap.icon_default))
                        .into(mIvChain);
            }else {
                mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chain;
    }
}
