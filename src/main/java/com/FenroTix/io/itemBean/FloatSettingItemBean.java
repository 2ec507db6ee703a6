/*
 * Shows one entry of the floating-window settings list as a styled "token/gold" pair, with delete
 * and move-to-top buttons. setData stores the bean and builds the label. Clicks arrive through the
 * binding class and forward that same bean to the CallBack supplied by setCallBack. Without a
 * callback the buttons do nothing.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.FloatBean;

/**
 * 悬浮窗设置页item
 */
public class FloatSettingItemBean extends BaseView {

    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_totop)
    ImageView mIvTotop;
    @BindView(R.id.ll_root)
    RelativeLayout mLlRoot;
    /**
     * Set by setData and handed to the callback on click; a click before setData passes null.
     */
    private FloatBean bean;
    private CallBack callBack;

    public FloatSettingItemBean(Context context) {
        super(context);
    }

    public FloatSettingItemBean(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatSettingItemBean(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_float_setting;
    }

    public void setData(FloatBean bean) {
        this.bean = bean;
        // Example: token "ABC" and gold "XYZ" give "ABC/XYZ". Offsets 0 to 3 make "ABC" black,
        // bold and 1.1 times its size, and offsets 4 to 7 shrink "XYZ" to 0.9, leaving the slash
        // at index 3 unstyled.
        String content = this.bean.getTokenName() + "/" + this.bean.getGoldName();
        SpannableString styledText = new SpannableString(content);
        styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
                0, this.bean.getTokenName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, this.bean.getTokenName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new RelativeSizeSpan(1.1f), 0, this.bean.getTokenName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The start offset adds one to step over the slash separator.
        styledText.setSpan(new RelativeSizeSpan(0.9f), this.bean.getTokenName().length() + 1, this.bean.getTokenName().length() + 1 + this.bean.getGoldName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        mTvName.setText(styledText);
    }

    /**
     * Both buttons share this handler, and the view id decides which callback method receives the
     * bean.
     */
    @OnClick({R.id.iv_delete, R.id.iv_totop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                if (null != callBack) {
                    callBack.removeItem(bean);
                }
                break;
            case R.id.iv_totop:
                if (null != callBack) {
                    callBack.toTop(bean);
                }
                break;
        }
    }

    /**
     * Implemented by the list owner to remove an entry or move it to the top; both methods receive
     * the bean bound to the clicked row.
     */
    public interface CallBack {
        void removeItem(FloatBean tokenName);
        void toTop(FloatBean tokenName);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
