/*
 * Passes the PopupWindow in question to the listener, which returns a boolean.
 */
package com.FenroTix.io.callback;

import android.widget.PopupWindow;

public interface OnBackPressListener {
    //点击返回，拦截
    boolean onBackPressed(PopupWindow popupWindow);
}
