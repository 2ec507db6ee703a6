/*
 * Row view inflated from item_trading with no fields and no data setter; it only supplies its
 * layout id.
 */
package com.FenroTix.io.itemBean;

import android.content.Context;

import com.FenroTix.io.R;
import com.FenroTix.io.base.BaseView;

public class TradingViewBean extends BaseView {
    public TradingViewBean(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_trading;
    }
}
