/*
 * Centered popup that asks for a user name. The close icon dismisses it. Confirm trims the input
 * and shows a toast when the result is empty; otherwise it hands the name to the registered
 * Callback and dismisses. With no callback set, confirm with valid input leaves the popup open and
 * does nothing.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class PopFreeUserName extends CenterPopupView {
    private Callback callback;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.ed_name)
    EditText mEdName;

    public PopFreeUserName(Context context) {
        super(context);
        initView();
    }

    @Override
    protected void onCreate() {
        // Views are bound before the superclass onCreate runs.
        ButterKnife.bind(this);
        super.onCreate();

    }


    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Because of the trim, input of only spaces counts as empty and is rejected with
                // the toast.
                if (TextUtils.isEmpty(mEdName.getText().toString().trim())){
                    ToastUtil.toastShortCenter(getContext(),"用户名不能为空");
                }else {
                    // dismiss is reached only after the callback has received the name.
                    if (callback != null) {
                        callback.input(mEdName.getText().toString().trim());
                        dismiss();
                    }
                }
                break;
        }
    }
    private void initView() {



    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_free_user_name;
    }

    /**
     * Gets the trimmed, non-empty text from the name field.
     */
    public interface Callback {
        void input(String userName);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
