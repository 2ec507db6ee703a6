/*
 * Shows a centred popup where the user enters a node name and address. Cancel closes the popup.
 * Confirm checks both fields and, if they pass, builds a NetworkBean with an id from
 * SpUtil.getChainNet(). It passes that bean to the registered Callback and closes the popup.
 * ButterKnife binds the views in onCreate.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.FenroTix.io.entity.NetworkBean;
import com.FenroTix.io.utils.SpUtil;
import com.FenroTix.io.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;

public class InputConfirm extends CenterPopupView {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.ed_url)
    EditText mEdUrl;
    private Callback callback;

    public InputConfirm(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The fields and click handlers are not wired until this bind runs, so they stay null
        // before the popup is created.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The checks run in order: name not empty, address not empty, then address starting
            // with "http". The first check that fails shows a toast and returns, so the popup
            // stays open for correction.
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(mEdName.getText().toString())){
                    ToastUtil.toastLongCenter(mEdName.getContext(),getResources().getString(R.string.Node_name_error));
                    return;
                }
                if (TextUtils.isEmpty(mEdUrl.getText().toString())){
                    ToastUtil.toastLongCenter(mEdUrl.getContext(),getResources().getString(R.string.Node_address_error));
                    return;
                }
                if (!(mEdUrl.getText().toString().startsWith("http")||mEdUrl.getText().toString().startsWith("https"))){
                    ToastUtil.toastLongCenter(mEdUrl.getContext(),getResources().getString(R.string.Node_address_error));
                    return;
                }
                NetworkBean networkBean = new NetworkBean();
                networkBean.setId(SpUtil.getChainNet().getChainID());
                networkBean.setName(mEdName.getText().toString());
                networkBean.setUrl(mEdUrl.getText().toString());
                // Setting a callback is optional; without one, the entered values are dropped, yet
                // the popup still closes.
                if (callback!=null)callback.back(networkBean);
                dismiss();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_input;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Receives the NetworkBean that the user confirmed, with its name, address and chain id filled
     * in.
     */
    public interface Callback {
        public void back(NetworkBean networkBean);
    }
}
