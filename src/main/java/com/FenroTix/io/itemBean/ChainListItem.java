/*
 * Shows one row of a chain picker: the chain name, an icon, and a selected state when the row's
 * chain id matches the chain saved through SpUtil. setData is the only entry point, and each call
 * rewrites the name, icon, background and check mark. The selection test runs only for position 0;
 * every other position is drawn unselected. Icons load through Glide with a round crop and a
 * default image, and that default is also used directly when no icon URL is set.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.init.ChainInfo;
import com.FenroTix.io.utils.SpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * 链列表
 */
public class ChainListItem extends BaseView {

    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;


    public ChainListItem(Context context) {
        super(context);
    }

    public ChainListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChainListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_chain_list;
    }

    public void setData(ChainInfo chainInfo, int position) {
        mTvName.setText(chainInfo.getChainName());
        // An empty or null icon string skips Glide and sets the default mipmap directly, so a row
        // never keeps an image from an earlier bind.
        if (TextUtils.isEmpty(chainInfo.getChainIcon())) {
            mIvChain.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
        } else {
            // The icon URL is also passed as the Glide signature, so cached images are keyed by
            // that string.
            Glide.with(getContext()).load(chainInfo.getChainIcon())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)  //添加磁盘缓存
                            .dontAnimate()
                            .signature(new ObjectKey(chainInfo.getChainIcon()))
                            .centerCrop()
                            .dontTransform())
                    .apply(RequestOptions.circleCropTransform().circleCrop())
                    .placeholder(getResources().getDrawable(R.mipmap.icon_default))//图片加载出来前，显示的图片
                    .into(mIvChain);
        }
        // Only row 0 can show the selected state; every other row is reset to white with the check
        // hidden. The chain id must parse as an int, or parseInt throws NumberFormatException.
        // Example: a saved id of 3 and an item id of "3" give a gray background and a visible
        // check.
        if (position == 0) {
            int chainID = SpUtil.getChainNet().getChainID();
            mRlRoot.setBackground(getResources().getDrawable(chainID == Integer.parseInt(chainInfo.getChainId()) ? R.color.bg_gray_color : R.color.white));
            mIvSelect.setVisibility(chainID == Integer.parseInt(chainInfo.getChainId()) ? VISIBLE : View.GONE);
        } else {
            mRlRoot.setBackground(getResources().getDrawable(R.color.white));
            mIvSelect.setVisibility(View.GONE);

        }
    }
}
