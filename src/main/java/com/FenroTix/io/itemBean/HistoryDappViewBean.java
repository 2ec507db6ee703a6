/*
 * Shows one visited DApp URL with a delete button that reports the clicked view to a Callback.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;
import com.FenroTix.io.entity.publicity.PublicityBean;

public class HistoryDappViewBean extends BaseView {

    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    private Callback callback;

    public HistoryDappViewBean(Context context) {
        super(context);
    }

    public void setData(PublicityBean publicityBean){
        tvUrl.setText(publicityBean.getUrl());
        // Each setData call replaces the delete listener. The listener reads callback only when
        // clicked, so setCallback can come before or after setData. With no callback, the click is
        // ignored.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback!=null){
                    callback.delete(v);
                }
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        void delete(View view);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_history_dapp;
    }
}
