/*
 * Centered popup that asks for the user id to open a private chat with. The close button just
 * dismisses the popup. Confirm trims the typed text; if the result is empty it shows a toast and
 * stays open, otherwise it dismisses and passes the id to the callback.
 */
package com.FenroTix.io.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class PopPrivateChatUserIdInput extends CenterPopupView {

    private final Callback callback;

    public interface Callback {
        void onConfirm(String userId);
    }

    public PopPrivateChatUserIdInput(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    @BindView(R.id.ed_user_id)
    EditText edUserId;

    @Override
    protected void onCreate() {
        // Here the fields are bound before the parent's onCreate runs, the reverse of the order
        // used by the other popups in this package.
        ButterKnife.bind(this);
        super.onCreate();
    }


    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            // Example: the input "  42 " gives "42", while input made only of spaces trims to
            // empty and triggers the toast.
            String userId = edUserId.getText() != null ? edUserId.getText().toString().trim() : "";
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.toastShortCenter(getContext(), getContext().getString(R.string.private_chat_dialog_enter_user_id_tip));
                return;
            }
            dismiss();
            callback.onConfirm(userId);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_private_chat_user_id;
    }

}
