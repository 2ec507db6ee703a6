/*
 * Renders one popup menu entry: a title colored by status and an optional chain icon, loaded from
 * a URL or from a local resource.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.PopItemBean;
import com.bumptech.glide.Glide;

public class PopListView extends BaseView {
    @BindView(R.id.iv_chain)
    ImageView mIvChain;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;

    public PopListView(@NonNull Context context) {
        super(context);
    }

    public void setData(PopItemBean prop) {
        // Status 1 gives yellow, 0 gives white, and any other value gives grey.
        if (prop.getStatus() == 1){
            mTvTitle.setTextColor(getResources().getColor(R.color.yellow));
        }else if (prop.getStatus() == 0){
            mTvTitle.setTextColor(getResources().getColor(R.color.white));
        }else {
            mTvTitle.setTextColor(Color.parseColor("#525252"));
        }
        mTvTitle.setText(prop.getTitle());
        // Applied after the status color, so this one title always shows light blue. getTitle must
        // not return null here.
        if (prop.getTitle().equalsIgnoreCase("钱包安全")){
            mTvTitle.setTextColor(Color.parseColor("#55D1FF"));
        }
        if (!TextUtils.isEmpty(prop.getNetIcon())){
            mIvChain.setVisibility(VISIBLE);
            Glide.with(mContext).load(prop.getNetIcon()).into(mIvChain);
        }else if (prop.getLocalIcon() != 0){
            Glide.with(mContext).load(prop.getLocalIcon()).into(mIvChain);
        }else {
            mIvChain.setVisibility(INVISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_pop_list;
    }
}
