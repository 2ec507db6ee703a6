/*
 * Shows a bitmap preview in a popup with close, save and an optional copy-link action. setData
 * stores the bitmap, the activity used for saving and, in the three-argument form, a url, then
 * loads the bitmap into the preview with Glide. The listeners set in initData read those fields
 * only when tapped, so the values from the latest setData call are the ones used. setData writes
 * to bound views, so those views must already be bound when it runs.
 */
package com.FenroTix.io.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BasePop;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.bumptech.glide.Glide;

public class PopShare extends BasePop {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_copy_url)
    TextView mTvCopyUrl;
    /**
     * Null until setData runs; the save listener checks it before saving.
     */
    private Bitmap bitmap;
    private Activity activity;
    /**
     * Starts empty, so copying before the three-argument setData puts an empty string on the
     * clipboard.
     */
    private String url = "";

    public PopShare(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pop_share;
    }

    @Override
    public void initData(View attachPopupView, Context context) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bitmap nothing is saved, but the popup still closes.
                if (bitmap != null) {
                    ScreenshotUtil.saveBitmap(activity, bitmap);
                }
                dismiss();
            }
        });
        mTvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads url at tap time, so a later setData call changes what gets copied.
                CopyUtils.getInstance().copyToClipboard(mContext, url);
            }
        });
    }

    public void setData(Activity activity, Bitmap result) {
        this.bitmap = result;
        this.activity = activity;
        Glide.with(getContext()).load(result).into(mIvShare);
        // No url is given in this form, so the copy action is removed from the layout.
        mTvCopyUrl.setVisibility(View.GONE);
    }

    public void setData(Activity activity, Bitmap result, String url) {
        this.bitmap = result;
        this.activity = activity;
        this.url = url;
        Glide.with(getContext()).load(result).into(mIvShare);
        mTvCopyUrl.setVisibility(View.VISIBLE);
    }

}
