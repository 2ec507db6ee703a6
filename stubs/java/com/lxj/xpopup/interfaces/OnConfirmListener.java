/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * OnConfirmListener: called when the confirm button of an XPopup.Builder.asConfirm popup is tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
