/*
 * Centered popup that shows the pop_wallet_pic layout and closes when its img_icon view is tapped;
 * onCreate binds that click before the base setup runs.
 */
package com.FenroTix.io.widget.wallet;

import android.content.Context;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenroTix.io.R;
import com.lxj.xpopup.core.CenterPopupView;

public class PopWalletPic extends CenterPopupView {
    private Context context;
    public PopWalletPic(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wallet_pic;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        super.onCreate();
    }

    @Override
    protected int getPopupWidth() {
        // Replaces the width the base class would supply with 0.
        return 0;
    }

    @OnClick(R.id.img_icon)
    public void onViewClicked() {
        dismiss();
    }
}
