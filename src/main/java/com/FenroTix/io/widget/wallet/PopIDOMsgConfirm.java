/*
 * Shows a centered popup with a message and a single confirm button that only closes it. The
 * constructor stores the message, and onCreate writes it into the bound text view. Binding has to
 * happen before initView, because initView reads that view.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopIDOMsgConfirm extends CenterPopupView {
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    private String msg;

    public PopIDOMsgConfirm(Context context,String msg) {
        super(context);
        this.msg=msg;
    }

    private void initView() {
        // An empty or null message leaves whatever text the layout defines in place.
        if(mTvMsg!=null && !TextUtils.isEmpty(msg)){
            mTvMsg.setText(msg);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ido_confirm;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        initView();
    }

    @OnClick({ R.id.tv_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                dismiss();
            break;
        }
    }

}
