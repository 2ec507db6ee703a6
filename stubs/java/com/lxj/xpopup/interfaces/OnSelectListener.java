/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * OnSelectListener: called with the index and text of the row tapped in a list popup
 * (XPopup.Builder.asBottomList / asAttachList).
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
