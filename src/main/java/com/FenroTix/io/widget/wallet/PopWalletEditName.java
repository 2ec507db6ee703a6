/*
 * A centered dialog that renames one wallet. onCreate binds the views and fills the field with the
 * wallet's current name, with the cursor at the end. The confirm button runs rename, which checks
 * the input and the stored names before saving. The ETHWallet passed in is updated in place as
 * well as in the database, so a caller holding the same object sees the new name.
 */
package com.FenroTix.io.widget.wallet;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Dialog to rename a wallet. The new name (trimmed) is saved here, then reported through
 * CallBack.change(id, name). An empty name or one another wallet already uses is refused with a
 * toast; confirming the unchanged name just closes the dialog.
 */
public class PopWalletEditName extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private Activity activity;
    private ETHWallet wallet;

    public PopWalletEditName(Activity activity, ETHWallet wallet) {
        super(activity);
        this.activity = activity;
        this.wallet = wallet;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // A null wallet or a blank name leaves the field empty.
        if (wallet != null && !TextUtils.isEmpty(wallet.getName())) {
            mEdName.setText(wallet.getName());
            mEdName.setSelection(mEdName.getText().length());
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                rename();
                break;
        }
    }

    private void rename() {
        // Without a wallet there is nothing to rename, so the dialog just closes.
        if (wallet == null) {
            dismiss();
            return;
        }
        // Trimmed first, so " Main " is saved as "Main" and input of only spaces counts as empty.
        String name = mEdName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastShortCenter(activity, activity.getString(R.string.wallet_pop_name_empty));
            return;
        }
        // Checked before the name lookup, so keeping the wallet's own name never reaches
        // walletNameChecking.
        if (TextUtils.equals(name, wallet.getName())) {
            dismiss();
            return;
        }
        // A true result refuses the name and leaves the dialog open for another try.
        if (WalletDaoUtils.walletNameChecking(name)) {
            ToastUtil.toastShortCenter(activity, activity.getString(R.string.wallet_nickname_exists));
            return;
        }
        // The database is written first, then the in-memory object, then the dialog closes before
        // the callback fires.
        WalletDaoUtils.updateWalletName(wallet.getId(), name);
        wallet.setName(name);
        dismiss();
        if (callBack != null) {
            callBack.change(wallet.getId(), name);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wallet_edit_name;
    }

    private CallBack callBack;

    public interface CallBack {
        void change(long id, String name);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
