/*
 * A centered dialog that checks the user against an ETHWallet, either by typed password or by
 * fingerprint, and reports the result through CallBack. Confirm compares the typed text with the
 * wallet password: a match calls succeeded and closes, a mismatch shows a toast. A wallet with no
 * password succeeds whatever is typed. The fingerprint icon closes this dialog and opens a
 * PopCheckFinger, which starts FingerprintUtils authentication at once and again on each tap of
 * its image. Success and failure both reach the same CallBack, and each outcome closes the finger
 * dialog.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.wallet.ETHWallet;
import com.FenroTix.io.utils.FingerprintUtils;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

public class PopCheckPwd extends CenterPopupView {

    /**
     * Kept for toasts, string lookups and the finger dialog, which is shown after this dialog is
     * gone.
     */
    private Context mContext;
    private ETHWallet ethWallet;

    @BindView(R.id.iv_fingerprint)
    ImageView mIvFingerprint;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    public PopCheckPwd(@NonNull Context context, ETHWallet wallet) {
        super(context);
        this.mContext = context;
        this.ethWallet = wallet;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
    }


    @OnClick({R.id.iv_fingerprint, R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fingerprint:
                // The finger dialog is opened before this one closes; from then on the result
                // reaches the caller only through callBack.
                check();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // A null or empty wallet password counts as a pass, so a wallet whose password is
                // "" succeeds with any input, including an empty field.
                if (TextUtils.isEmpty(ethWallet.getPassword())) {
                    if (callBack != null)
                        callBack.succeeded();
                    dismiss();
                    return;
                }
                // The match is exact and case-sensitive, and on a mismatch the dialog stays open
                // so the user can retry.
                if (ethWallet.getPassword().equals(mEdPwd.getText().toString())) {
                    if (callBack != null)
                        callBack.succeeded();
                    dismiss();
                } else {

                    ToastUtil.toastShortCenter(mContext, mContext.getString(R.string.error_pwd));
                }
                break;
        }
    }

    //指纹验证
    private void check() {

        // A new finger dialog is made on every check, and the callbacks below close that
        // particular one.
        final PopCheckFinger popCheckFinger = new PopCheckFinger(mContext);
        popCheckFinger.setCallback(new PopCheckFinger.Callback() {
            @Override
            public void back() {
                // Each tap on the finger image starts another authentication with the same
                // success, failure and help handling as the one started below.
                FingerprintUtils.getFingerprintUtils(mContext).authenticate(
                        null, null, 0, new FingerprintUtils.Callback() {
                            @Override
                            public void succeeded() {
                                popCheckFinger.dismiss();
                                if (callBack != null)
                                    callBack.succeeded();
                            }

                            @Override
                            public void failed() {
                                popCheckFinger.dismiss();
                                if (callBack != null)
                                    callBack.failed();
                            }

                            @Override
                            public void help(CancellationSignal signal) {
                                // help cancels the given signal and closes the finger dialog
                                // without calling callBack, so the caller gets neither succeeded
                                // nor failed.
                                popCheckFinger.dismiss();
                                if (signal != null)
                                    signal.cancel();
                            }
                        }, null);
            }
        });
        // The finger dialog is shown before authentication begins, so the callbacks always have a
        // dialog to close.
        new XPopup.Builder(mContext)
                .asCustom(popCheckFinger).show();


        // This authentication starts without waiting for a tap on the finger image.
        FingerprintUtils.getFingerprintUtils(mContext).authenticate(
                null, null, 0, new FingerprintUtils.Callback() {
                    @Override
                    public void succeeded() {
                        popCheckFinger.dismiss();
                        if (callBack != null)
                            callBack.succeeded();
                    }

                    @Override
                    public void failed() {
                        popCheckFinger.dismiss();
                        if (callBack != null)
                            callBack.failed();
                    }

                    @Override
                    public void help(CancellationSignal signal) {
                        popCheckFinger.dismiss();
                        if (signal != null)
                            signal.cancel();
                    }
                }, null);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_check_pwd;

    }

    /**
     * When it is null, every result is dropped, though the dialogs still close as described above.
     */
    private CallBack callBack;

    public interface CallBack {
        void succeeded();

        void failed();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
