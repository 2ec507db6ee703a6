/*
 * Centered popup that shows a title, a content text and a confirm button with a configurable
 * label. Texts given to a constructor or to setConfirmText are stored and copied into the views in
 * onCreate. The confirm click calls either bindAddress or confirm on an optional Callback,
 * depending on type, and then dismisses.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopFreeBindAddress extends CenterPopupView {

    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private String title;
    private String content;
    /**
     * Default button label, replaced by the six-argument constructor or by setConfirmText.
     */
    private String confirm="确认";
    /**
     * Stored by the longer constructor; nothing in this class reads it.
     */
    private int visibility=0;

    private int type;

    public PopFreeBindAddress(Context context, String title, String content, int type) {
        super(context);
        this.title = title;
        this.content = content;
        this.type = type;

        initView();
    }


    public PopFreeBindAddress(Context context, String title, String content,String confirm, int visibility, int type) {
        super(context);
        this.title = title;
        this.content = content;
        this.type = type;
        this.confirm = confirm;
        this.visibility = visibility;

        initView();
    }


    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        mTv1.setText(title);
        mTv2.setText(content);

        mTvConfirm.setText(confirm);

    }

    /**
     * Works before or after onCreate: the text is kept in confirm and applied to the view at once
     * only if the view is already bound.
     */
    public void setConfirmText(String msg){
        confirm = msg;
        if (mTvConfirm != null) mTvConfirm.setText(msg);
    }

    public void setCancelVisibility(int visibility){
        ButterKnife.bind(this);
    }

    private void initView() {
    }

    @OnClick({R.id.iv_close, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (callback != null) {
                    // type 1 selects bindAddress and any other value selects confirm. With no
                    // callback set, the click neither calls nor dismisses.
                    if(type==1){
                        callback.bindAddress();
                    }else {
                        callback.confirm();
                    }
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_free_address;
    }

    private Callback callback;

    public interface Callback {
        void bindAddress();
        void confirm();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
