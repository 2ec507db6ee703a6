/*
 * Bottom sheet offering three actions for a web page. Close dismisses it, while refresh and copy
 * URL are forwarded to the ClickCallback with the tapped view. The views are looked up by id and
 * wired in onCreate after the superclass step, not in the constructor.
 */
package com.FenroTix.io.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PopH5More extends BottomPopupView {
    private ImageView mIvClose;
    /**
     * Declared as a TextView despite the id name, so the cast in initView has to match the widget
     * type in the layout.
     */
    private TextView mIvRefresh;
    private TextView mTvCopyUrl;
    private ClickCallback clickCallback;

    public PopH5More(Context context) {
        super(context);
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView(){
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvCopyUrl = (TextView) findViewById(R.id.tv_copy_url);
        mIvRefresh = (TextView) findViewById(R.id.iv_refresh);
        mIvRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setClickCallback has to run before the user taps
                // refresh or copy URL.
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
    /**
     * Receives the refresh and copy-URL taps, and each method gets the view that was tapped.
     */
    public interface ClickCallback {
        void onRefresh(View view);

        void onCopyUrl(View view);
    }
    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
