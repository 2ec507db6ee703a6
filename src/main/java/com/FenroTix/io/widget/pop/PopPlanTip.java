/*
 * A centered popup that shows the permission tip text, with its last four characters coloured and
 * tappable. Tapping those characters dismisses the popup and calls the callback's toURL. The
 * confirm button dismisses it and calls confirm. Both calls are skipped when no callback has been
 * set.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopPlanTip extends CenterPopupView {

    @BindView(R.id.tv_msg1)
    TextView mTvMsg1;

    private Callback callback;

    public PopPlanTip(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        String msg1 = getResources().getString(R.string.Permission_tip);
        SpannableStringBuilder spanableInfo1 = new SpannableStringBuilder(msg1);

        // the last four characters act as a link
        ForegroundColorSpan foregroundColorSpanNew = new ForegroundColorSpan(Color.parseColor("#2670FF"));
        // Precondition: the tip string has at least four characters, since a negative start index
        // makes setSpan throw. For a 20-character string, both spans cover indices 16 to 20.
        spanableInfo1.setSpan(clickableSpanOne, msg1.length() - 4, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo1.setSpan(foregroundColorSpanNew, msg1.length() - 4, msg1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView are not routed to the ClickableSpan and
        // its onClick never runs.
        mTvMsg1.setMovementMethod(LinkMovementMethod.getInstance());
        mTvMsg1.setText(spanableInfo1);
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Dismissing happens before the callback, so the callback runs while the popup is already
        // closing.
        if(view.getId() == R.id.tv_confirm){
            dismiss();
            if(callback != null) {
                callback.confirm();
            }
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_plan_tip;
    }

    /**
     * Created as a field initializer during construction, so it already exists when onCreate
     * attaches it to the text.
     */
    ClickableSpan clickableSpanOne = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            dismiss();
            if(callback != null) {
                callback.toURL();
            }
        }
    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void confirm();

        void toURL();
    }

}
