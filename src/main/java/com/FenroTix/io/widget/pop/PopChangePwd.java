/*
 * Centered popup that changes the password stored on an ETHWallet. The old-password field is shown
 * only when the wallet already has a password, and two eye icons toggle masking of the new and
 * confirm fields. On confirm, the old password is checked against the wallet and the new entry
 * must equal the confirm entry. The wallet is then updated and persisted through WalletDaoUtils,
 * the optional CallBack is told, and the popup closes.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.ToastUtil;
import com.FenroTix.io.utils.wallet.WalletDaoUtils;
import com.lxj.xpopup.core.CenterPopupView;

public class PopChangePwd extends CenterPopupView {

    @BindView(R.id.ed_old_pwd)
    EditText mEdOldPwd;
    @BindView(R.id.ed_new_pwd)
    EditText mEdNewPwd;
    @BindView(R.id.iv_new_set)
    ImageView mIvNewSet;
    @BindView(R.id.rl_new)
    RelativeLayout mRlNew;
    @BindView(R.id.ed_check_pwd)
    EditText mEdCheckPwd;
    @BindView(R.id.iv_check_set)
    ImageView mIvCheckSet;
    /**
     * Per-field toggle state, flipped after each eye click; the listeners below show how each
     * value maps to masked or plain text.
     */
    private boolean checkHidden = false;
    private boolean newHidden = false;

    private ETHWallet wallet;

    public PopChangePwd(Context context, ETHWallet wallet) {
        super(context);
        this.wallet = wallet;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // With no wallet, the old-password field keeps the visibility set in its layout.
        if(wallet!=null){
            if(TextUtils.isEmpty(wallet.getPassword())){
                mEdOldPwd.setVisibility(GONE);
            }else {
                mEdOldPwd.setVisibility(VISIBLE);
            }
        }
        mIvCheckSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkHidden starts false, so the first click masks the confirm field and shows
                // the closed-eye icon, and the next click reveals it.
                if (checkHidden) {
                    mEdCheckPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvCheckSet.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_open_gray));
                } else {
                    mEdCheckPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvCheckSet.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_close_gray));
                }

                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                mEdCheckPwd.setSelection(mEdCheckPwd.getText().length());
                checkHidden = !checkHidden;
            }
        });
        mIvNewSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newHidden starts false, so the first click reveals the new password and shows
                // the open-eye icon, and the next click masks it.
                if (!newHidden) {
                    mEdNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvNewSet.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_open_gray));
                } else {
                    mEdNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvNewSet.setImageDrawable(getResources().getDrawable(R.mipmap.icon_eye_close_gray));
                }

                mEdNewPwd.setSelection(mEdNewPwd.getText().length());
                newHidden = !newHidden;
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Checked only when the wallet has a password, which is also when the old field is
                // visible. With no stored password this step passes whatever the hidden field
                // holds.
                if (!TextUtils.isEmpty(wallet.getPassword())&&!wallet.getPassword().equals(mEdOldPwd.getText().toString())) {
                    ToastUtil.toastView("旧密码错误");
                    return;
                }
                // Exact string comparison of the two entries; two empty fields are equal and pass.
                if (mEdNewPwd.getText().toString().equals(mEdCheckPwd.getText().toString())){
                    wallet.setPassword(mEdNewPwd.getText().toString());
                    // The wallet object is changed before it is saved, so the caller's reference
                    // already carries the new password when success fires.
                    WalletDaoUtils.updateWallet(wallet);
                    ToastUtil.toastView("修改成功");
                    if(callBack!=null)callBack.success();
                    dismiss();
                }else {
                    ToastUtil.toastView("两次密码不一致");
                }


                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_pwd;
    }

    private CallBack callBack;

    public interface CallBack {
        void success();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
