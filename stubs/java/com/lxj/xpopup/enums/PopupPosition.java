/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * PopupPosition: on which side of the builder's atView an AttachPopupView is placed.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
