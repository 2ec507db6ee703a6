/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served by a public
 * registry: the view shown above the content while refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
