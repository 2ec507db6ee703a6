/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which is not served by a public
 * registry: the states of a refresh layout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, Refreshing, PullUpToLoad, Loading
}
