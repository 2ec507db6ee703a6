/*
 * Centered progress dialog. It opens with a loading animation and an optional initial message, and
 * updateStatus swaps the title text while work runs. showResult then switches it to a result state
 * by hiding the animation and setting the confirm and cancel buttons. Both updates are posted to
 * the view's queue, so they can be called off the UI thread, and a run that happens before the
 * views are bound does nothing. The Callback given to showResult receives the button taps.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;

public class PopHotFix extends CenterPopupView {
    @BindView(R.id.iv_animation)
    ImageView mIvAnimation;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private Callback mCallback;
    /**
     * Title shown at creation; a null or empty value keeps the layout's own title text.
     */
    private String mInitialMsg;

    public PopHotFix(Context context, String initialMsg) {
        super(context);
        mInitialMsg = initialMsg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Glide plays the loading drawable as an animated image while waiting.
        Glide.with(getContext()).load(R.drawable.gif_loading).into(mIvAnimation);
        if (!TextUtils.isEmpty(mInitialMsg)) {
            mTvTitle.setText(mInitialMsg);
        }
        // Confirm only notifies the callback, which decides whether to close the dialog.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
                // Cancel always dismisses, whether or not a callback was set.
                PopHotFix.this.dismiss();
            }
        });
    }

    /**
     * post runs the text change on the UI thread, and the final parameter lets the Runnable
     * capture the text.
     */
    public void updateStatus(final String text) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mTvTitle != null) {
                    mTvTitle.setText(text);
                }
            }
        });
    }

    public void showResult(final String message, final String confirm, final String cancel, final Callback callback) {
        // Stored at once rather than inside the posted block, so the callback is in place before
        // the buttons change.
        mCallback = callback;
        post(new Runnable() {
            @Override
            public void run() {
                if (mIvAnimation != null) {
                    mIvAnimation.setVisibility(GONE);
                }
                // An empty message keeps whatever the title already shows, such as the last status
                // text.
                if (mTvTitle != null && !TextUtils.isEmpty(message)) {
                    mTvTitle.setText(message);
                }
                if (mTvConfirm != null) {
                    String ok = "OK";
                    // A null or empty confirm label falls back to OK; for example,
                    // showResult("Done", null, null, cb) shows OK and hides cancel.
                    mTvConfirm.setText(TextUtils.isEmpty(confirm) ? ok : confirm);
                    mTvConfirm.setVisibility(VISIBLE);
                }
                if (mTvCancel != null) {
                    // An empty cancel label hides the button entirely, which leaves a
                    // single-button result.
                    if (TextUtils.isEmpty(cancel)) {
                        mTvCancel.setVisibility(GONE);
                    } else {
                        mTvCancel.setText(cancel);
                        mTvCancel.setVisibility(VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_hotfix;
    }

    public interface Callback {
        void onConfirm();

        void onCancel();
    }
}
