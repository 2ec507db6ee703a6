/*
 * Shows the first three entries of a ranking as a podium. setData passes the entries at indexes 0,
 * 1 and 2 to setTop1, setTop2 and setTop3, and each of these fills its own avatar, name and count
 * views. The three setters share the same logic. Each loads the avatar through Glide as a
 * circle-cropped image, falls back to the icon_fan resource when the avatar is missing, and
 * installs a click handler that opens an XPopup image viewer for a real avatar URL. The setters
 * dereference the view fields, so CustomRankTop3_ViewBinding must have filled them before setData
 * runs.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.free.FreeRankItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;

public class CustomRankTop3 extends BaseView {

    @BindView(R.id.iv_top1)
    ImageView mIvTop1;
    @BindView(R.id.iv_top2)
    ImageView mIvTop2;
    @BindView(R.id.iv_top3)
    ImageView mIvTop3;
    @BindView(R.id.tv_top1_name)
    TextView mTvTop1Name;
    @BindView(R.id.tv_top1_count)
    TextView mTvTop1Count;
    @BindView(R.id.ll_top1)
    LinearLayout mLlTop1;
    @BindView(R.id.tv_top2_name)
    TextView mTvTop2Name;
    @BindView(R.id.tv_top2_count)
    TextView mTvTop2Count;
    @BindView(R.id.tv_top3_name)
    TextView mTvTop3Name;
    @BindView(R.id.tv_top3_count)
    TextView mTvTop3Count;
    @BindView(R.id.bg_rank)
    ImageView mBgRank;

    public CustomRankTop3(Context context) {
        super(context);
    }

    public CustomRankTop3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRankTop3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * data must be non-null. A slot is filled only when the list is long enough and the entry at
     * that index is non-null. A list of two therefore leaves the third slot showing whatever it
     * showed before, and a null at index 0 skips the first slot without shifting the later entries
     * up.
     */
    public void setData(ArrayList<FreeRankItem> data) {
        if (data.size() > 0 && data.get(0) != null) {
            setTop1(data.get(0));
        }
        if (data.size() > 1 && data.get(1) != null) {
            setTop2(data.get(1));
        }
        if (data.size() > 2 && data.get(2) != null) {
            setTop3(data.get(2));
        }
    }

    /**
     * Fills the third-place slot. setTop2 and setTop1 are the same code aimed at their own views.
     */
    private void setTop3(FreeRankItem data) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform();

        // An empty avatar, or the literal text "null" in any case such as "NULL", counts as no
        // avatar, so the bundled fan icon is loaded instead of a network image.
        if (TextUtils.isEmpty(data.getAvatar()) || data.getAvatar().equalsIgnoreCase("null")) {
            Glide.with(mIvTop3.getContext()).load(R.mipmap.icon_fan).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).apply(requestOptions.circleCrop()).into(mIvTop3);
        } else {
            // The ObjectKey built from the URL string becomes part of the cache key, and
            // DiskCacheStrategy.ALL lets Glide keep both the source and the transformed image on
            // disk. icon_fan shows as the placeholder until the load finishes.
            Glide.with(mIvTop3.getContext()).load(data.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).signature(new ObjectKey(data.getAvatar())).apply(requestOptions.circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_fan)).into(mIvTop3);
        }

        mIvTop3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The missing-avatar test is repeated at click time, so tapping the fallback icon
                // does nothing instead of opening the viewer on an empty or "null" URL.
                if (!TextUtils.isEmpty(data.getAvatar()) && !data.getAvatar().equalsIgnoreCase("null")) {

                    // The viewer uses mIvTop3 as its source view and loads the avatar URL through
                    // SmartGlideImageLoader.
                    new XPopup.Builder(CustomRankTop3.this.mIvTop3.getContext())
                            .asImageViewer(CustomRankTop3.this.mIvTop3, data.getAvatar(), new SmartGlideImageLoader())
                            .show();
                }
            }
        });
        // Name and count are set whether or not an avatar was present.
        mTvTop3Name.setText(data.getUserName());
        mTvTop3Count.setText(data.getRankingNumbers());


    }

    private void setTop2(FreeRankItem data) {
        RequestOptions requestOptions = RequestOptions.circleCropTransform();

        if (TextUtils.isEmpty(data.getAvatar()) || data.getAvatar().equalsIgnoreCase("null")) {
            Glide.with(mIvTop2.getContext()).load(R.mipmap.icon_fan).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).apply(requestOptions.circleCrop()).into(mIvTop2);
        } else {
            Glide.with(mIvTop2.getContext()).load(data.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).signature(new ObjectKey(data.getAvatar())).apply(requestOptions.circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_fan)).into(mIvTop2);
        }

        mIvTop2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.getAvatar()) && !data.getAvatar().equalsIgnoreCase("null")) {

                    new XPopup.Builder(CustomRankTop3.this.mIvTop2.getContext())
                            .asImageViewer(CustomRankTop3.this.mIvTop2, data.getAvatar(), new SmartGlideImageLoader())
                            .show();
                }
            }
        });
        mTvTop2Name.setText(data.getUserName());
        mTvTop2Count.setText(data.getRankingNumbers());


    }

    private void setTop1(FreeRankItem data) {

        RequestOptions requestOptions = RequestOptions.circleCropTransform();

        if (TextUtils.isEmpty(data.getAvatar()) || data.getAvatar().equalsIgnoreCase("null")) {
            Glide.with(mIvTop1.getContext()).load(R.mipmap.icon_fan).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).apply(requestOptions.circleCrop()).into(mIvTop1);
        } else {
            Glide.with(mIvTop1.getContext()).load(data.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().centerCrop().dontTransform()).signature(new ObjectKey(data.getAvatar())).apply(requestOptions.circleCrop()).placeholder(getResources().getDrawable(R.mipmap.icon_fan)).into(mIvTop1);
        }

        mIvTop1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(data.getAvatar()) && !data.getAvatar().equalsIgnoreCase("null")) {

                    new XPopup.Builder(CustomRankTop3.this.mIvTop1.getContext())
                            .asImageViewer(CustomRankTop3.this.mIvTop1, data.getAvatar(), new SmartGlideImageLoader())
                            .show();
                }
            }
        });
        mTvTop1Name.setText(data.getUserName());
        mTvTop1Count.setText(data.getRankingNumbers());


    }

    /**
     * Layout resource that must contain every id the binding class looks up, from iv_top1 through
     * bg_rank.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_free_rank_3;
    }
}
