/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * OnCancelListener: called when the cancel button of an XPopup.Builder.asConfirm popup is tapped.
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
