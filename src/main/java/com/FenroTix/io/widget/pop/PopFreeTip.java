/*
 * Shows a centered informational popup with a title and a message, closed by its confirm button.
 * The texts are set once in onCreate after ButterKnife binds the views.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopFreeTip extends CenterPopupView {

    private String cancel = "";
    private String confirm = "";
    private String title;
    private String msg;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    /**
     * Leaves title null, so the title view is set to empty text in onCreate.
     */
    public PopFreeTip(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    public PopFreeTip(Context context, String msg, String title) {
        super(context);
        this.msg = msg;
        this.title = title;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
        mTvTitle.setText(title);
        mTvMsg.setText(msg);
        // Confirm only dismisses; the popup reports nothing back to its creator.
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_free_tip;
    }

}
