/*
 * Centered popup with a close icon, an input field and a confirm button. The constructor keeps the
 * relation text, and onCreate writes it into the input after binding the views. Confirm hands the
 * current input text to the registered CallBack and then closes the popup, while the close icon
 * just closes it. setCallBack must be called before the user taps confirm for the text to be
 * delivered.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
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
import com.lxj.xpopup.core.CenterPopupView;

public class PopIDORelation extends CenterPopupView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ed_pwd)
    EditText mEdPwd;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private ETHWallet ethWallet;
    private String relation;
    private Context mContext;

    public PopIDORelation(Context context, ETHWallet ethWallet, String relation) {
        super(context);
        mContext = context;
        this.ethWallet = ethWallet;
        this.relation = relation;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ido_relation;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        // A null or empty relation leaves the input empty for the user to fill.
        if(!TextUtils.isEmpty(relation)){
            mEdPwd.setText(relation);
        }
    }

    private CallBack callBack;

    @OnClick({ R.id.iv_close, R.id.tv_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                    // Without a callback the typed text is dropped, but the popup still closes.
                    if (callBack != null) {
                        callBack.succeeded(mEdPwd.getText().toString());
                    }
                    dismiss();
                break;
        }

    }

    public interface CallBack {
        void succeeded(String pwd);

        void failed();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
