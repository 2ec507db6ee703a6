/*
 * Shows a centered popup with a title, a text field prefilled with a message, a confirm button and
 * a close icon. Both constructors set isConfirm to true, so onCreate shows the title, field and
 * button. It then fills them and attaches its own click listeners, which is why the binding class
 * adds none. Confirm refuses empty input with a toast and keeps the popup open. Otherwise it
 * dismisses and hands the trimmed text to Callback.confirm. The close icon dismisses and calls
 * Callback.notShow. The callback is optional and is set through setCallback.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class PopEdit extends CenterPopupView {

    private Callback callback;
    private boolean isConfirm = false;
    private boolean isNeverShow = false;
    private String cancel = "";
    private String confirm = "";
    private String title;
    private String msg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ed_count)
    EditText mEdCount;

    /**
     * Stores the button labels. Only confirm is read later, and it replaces the layout's button
     * text when non-empty.
     */
    public PopEdit(Context context, String msg, String title, String cancel, String confirm, boolean isNeverShow) {
        super(context);
        this.msg = msg;
        this.title = title;
        this.cancel = cancel;
        this.confirm = confirm;
        this.isConfirm = true;
        this.isNeverShow = isNeverShow;
    }

    /**
     * Leaves confirm as "", so the confirm button keeps its layout text.
     */
    public PopEdit(Context context, String msg, String title,  boolean isNeverShow) {
        super(context);
        this.msg = msg;
        this.title = title;
        isConfirm = true;
        this.isNeverShow = isNeverShow;
    }

    @Override
    protected void onCreate() {
        // Binding fills the view fields before onCreate reads them.
        ButterKnife.bind(this);
        super.onCreate();
        if (isConfirm) {
            mTvTitle.setVisibility(VISIBLE);
            mEdCount.setVisibility(VISIBLE);
            mTvConfirm.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(confirm)) {
                mTvConfirm.setText(confirm);
            }
            mTvTitle.setText(title);
            mEdCount.setText(msg);
            // Puts the cursor after the prefilled text. For a msg of "12" the cursor lands at
            // index 2. msg must not be null here.
            mEdCount.setSelection(msg.length());
            mTvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The emptiness check uses the untrimmed text, so input made only of spaces
                    // passes it and the callback then receives "".
                    if (TextUtils.isEmpty(mEdCount.getText().toString())){
                        ToastUtil.toastLongCenter(mTvConfirm.getContext(),"输入不能为空");

                        return;
                    }
                    // The popup is dismissed before the callback runs, so the callback sees it
                    // already closing.
                    dismiss();
                    if (callback != null) callback.confirm(mEdCount.getText().toString().trim());
                }
            });
            mIvClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing always dismisses. Callback.notShow runs only when a callback is set.
                    dismiss();
                    if (callback != null) callback.notShow();
                }
            });
        } else {
            mTvTitle.setVisibility(GONE);
            mEdCount.setVisibility(GONE);
            mTvConfirm.setVisibility(GONE);
        }

        mEdCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_edit;
    }

    /**
     * Receives the confirmed input text or the close event.
     */
    public interface Callback {
        void confirm(String count);

        void notShow();
    }
}
