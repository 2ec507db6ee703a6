/*
 * Bottom popup offering refresh, copy-URL and close actions from the pop_h5_more layout. onCreate
 * finds the three controls and wires them. Close dismisses the popup, while refresh and copy-URL
 * pass the tapped view to the ClickCallback. setClickCallback has to be called before the user
 * taps either of those two, because their handlers call the callback with no null check.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PopH5More extends BottomPopupView {


    private TextView mIvRefresh;
    private ImageView mIvClose;
    private TextView mTvCopyUrl;
    private ClickCallback clickCallback;

    public PopH5More(Context mContext) {
        super(mContext);
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        // The views are looked up only here, so these fields stay null until onCreate has run.
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvCopyUrl = (TextView) findViewById(R.id.tv_copy_url);
        mIvRefresh = findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onRefresh(v);
            }
        });
        mIvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvCopyUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallback.onCopyUrl(v);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_h5_more;
    }


    @Override
    protected int getPopupWidth() {
        return 0;
    }


    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }


    public interface ClickCallback {

        void onRefresh(View view);

        void onCopyUrl(View view);
    }
}
