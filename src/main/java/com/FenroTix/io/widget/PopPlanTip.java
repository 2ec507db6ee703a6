/*
 * Shows a centered tip popup whose message ends in a blue clickable link, with a confirm button.
 * onCreate binds the views, marks the end of the message as a link, and installs
 * LinkMovementMethod so the span receives taps. The link and the confirm button each dismiss first
 * and then notify the Callback, through toURL and confirm respectively.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopPlanTip extends CenterPopupView {
    @BindView(R.id.tv_msg1)
    TextView mTvMsg1;
    /**
     * Handles the link tap, and dismisses even when no callback is set.
     */
    ClickableSpan clickableSpanOne = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            dismiss();
            if (callback != null) {
                callback.toURL();
            }

        }
    };

    public PopPlanTip(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        String msg = "1.开启权限 开启相关权限方可使用该功能。跳转教程";
        SpannableStringBuilder builder = new SpannableStringBuilder(msg);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#2670FF"));
        // Offsets 21 to 25 cover the last four characters of the 25-character message. Editing the
        // text means updating both spans, and an end past the text length makes setSpan throw.
        builder.setSpan(clickableSpanOne, 21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(foregroundColorSpan, 21, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        mTvMsg1.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg1.setText(builder);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_plan_tip;
    }

    /**
     * Only tv_confirm is routed here, because the link is handled by clickableSpanOne.
     */
    @OnClick({ R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_confirm:
                dismiss();
                if (callback != null) {
                    callback.confirm();
                }
                break;
        }
    }


    // 外部方法设置
    private Callback callback;


    /**
     * Both callback methods are skipped silently while this is null.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {

        void confirm();

        void toURL();
    }

}
