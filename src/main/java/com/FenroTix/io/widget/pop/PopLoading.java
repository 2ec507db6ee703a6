/*
 * Shows a centered loading popup with an animated image and an optional message. The constructor
 * that is used sets the message and decides whether the root gets a dark background. onCreate
 * binds the views and applies that background, then setup posts the work that starts the animation
 * and shows or hides the title.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

public class PopLoading extends CenterPopupView {
    private String msg;
    private boolean hasBg;
    @BindView(R.id.iv_animation)
    ImageView mIvAnimation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    private Callback callback;

    /**
     * With a message the popup gets the dark background; the message may still be null or empty,
     * which hides the title.
     */
    public PopLoading(Context context, String msg) {
        super(context);
        this.msg = msg;
        hasBg = true;
    }

    /**
     * The message is empty and there is no background, so only the animation is shown.
     */
    public PopLoading(Context context) {
        super(context);
        msg = "";
        hasBg = false;
    }

    @Override
    protected void onCreate() {
        // Binding comes first so that mRlRoot and mTvTitle are set before they are used below.
        ButterKnife.bind(this);
        super.onCreate();
        mRlRoot.setBackground(hasBg ? getResources().getDrawable(R.drawable.shape_dark_6) : null);
        setup();
    }

    protected void setup() {
        // Before onCreate has bound the views the title is null, so a call to setup made that
        // early does nothing.
        if (mTvTitle == null) {
            return;
        }
        // Posted to run later on the UI thread; a null or empty msg hides the title, and any other
        // text is shown in it.
        post(new Runnable() {
            @Override
            public void run() {
                Glide.with(getContext()).load(R.drawable.gif_loading).into(mIvAnimation);
                if (msg == null || msg.length() == 0) {
                    mTvTitle.setVisibility(GONE);
                } else {
                    mTvTitle.setVisibility(VISIBLE);
                    mTvTitle.setText(msg);
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_loading;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void confirm();

        void notShow();
    }
}
