/*
 * Popup that previews a bitmap and lets the user save it or copy a link. The caller picks one of
 * the two setData overloads: the one without a URL hides the copy button, and the one with a URL
 * shows it and stores the text to copy. initData wires the close, save and copy listeners, which
 * read the fields that setData filled.
 */
package com.FenroTix.io.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BasePop;
import com.FenroTix.io.utils.CopyUtils;
import com.FenroTix.io.utils.ScreenshotUtil;
import com.bumptech.glide.Glide;

public class PopShare extends BasePop {
    public PopShare(Context context) {
        super(context);
    }

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;

    private Bitmap bitmap;
    private Activity activity;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.tv_copy_url)
    TextView mTvCopyUrl;
    /**
     * Starts empty, so a copy tap before any URL is set copies an empty string rather than null.
     */
    private String url = "";

    @Override
    public void initData(View popView, Context mContext) {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is skipped when no bitmap was given, but the popup closes in both cases.
                if (bitmap != null) {
                    ScreenshotUtil.saveBitmap(activity, bitmap);
                }
                dismiss();
            }
        });
        mTvCopyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyUtils.getInstance().copyToClipboard(url);
            }
        });
    }

    /**
     * Touches the bound image and copy views, so it must run after the views are bound.
     */
    public void setData(Activity activity, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.activity = activity;
        Glide.with(getContext()).load(bitmap).into(mIvShare);
        mTvCopyUrl.setVisibility(View.GONE);
    }

    public void setData(Activity activity, Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.activity = activity;
        this.url = url;
        Glide.with(getContext()).load(bitmap).into(mIvShare);
        mTvCopyUrl.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.pop_share;
    }
}
