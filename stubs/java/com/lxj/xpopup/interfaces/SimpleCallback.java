/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * SimpleCallback: an XPopupCallback whose methods do nothing, to override only what is needed.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
