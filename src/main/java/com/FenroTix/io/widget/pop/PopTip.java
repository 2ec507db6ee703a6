/*
 * Centered message popup with two layouts in one view. Plain mode shows only the content text;
 * confirm mode shows a title, message, confirm button and close icon. The two constructors without
 * isNeverShow leave isConfirm false and select plain mode, while the two with it select confirm
 * mode. onCreate sets the view visibilities from that flag and wires the clicks to the callback
 * only in confirm mode.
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
import com.lxj.xpopup.core.CenterPopupView;

public class PopTip extends CenterPopupView {
    private String msg;
    private String title;
    /**
     * Empty defaults mean the layout's own confirm text stays unless a non-empty label is given.
     */
    private String cancel = "";
    private String confirm = "";
    private boolean isConfirm = false;
    private boolean isNeverShow = false;

    public PopTip(Context context, String msg, String title) {
        super(context);
        this.msg = msg;
        this.title = title;
    }

    /**
     * Title stays null here, which does no harm because plain mode never shows it.
     */
    public PopTip(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public PopTip(Context context, String content, String title, String cancel, String confirm, boolean isNeverShow) {
        super(context);
        this.msg = content;
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.isConfirm = true;
        this.isNeverShow = isNeverShow;
    }

    public PopTip(Context context, String content, String title, boolean isNeverShow) {
        super(context);
        this.msg = content;
        this.title = title;
        this.isConfirm = true;
        this.isNeverShow = isNeverShow;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        if (isConfirm) {
            mTvTitle.setVisibility(VISIBLE);
            mTvMsg.setVisibility(VISIBLE);
            mTvConfirm.setVisibility(VISIBLE);
            mTvContent.setVisibility(GONE);
            // The four-argument confirm constructor passes no label, so the popup keeps the
            // layout's text.
            if (!TextUtils.isEmpty(confirm)) {
                mTvConfirm.setText(confirm);
            }
            mTvTitle.setText(title);
            mTvMsg.setText(msg);
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both listeners dismiss the popup before calling back: the confirm button
                    // calls confirm and the close icon calls notShow.
                    dismiss();
                    if (callback != null) {
                        callback.confirm();
                    }
                }
            });
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (callback != null) {
                        callback.notShow();
                    }
                }
            });
        } else {
            // Plain mode sets no listeners here, so neither callback method is called from this
            // mode.
            mTvTitle.setVisibility(GONE);
            mTvMsg.setVisibility(GONE);
            mTvConfirm.setVisibility(GONE);
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setText(msg);
        }

    }

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.iv_close)
    ImageView mIvClose;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_tip;
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void confirm();

        void notShow();
    }
}
