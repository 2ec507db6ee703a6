/*
 * Stand-in for XPopup (com.lxj.xpopup), which is not served by a public registry.
 * PopupInfo: the settings an XPopup.Builder collects and hands to the popup it builds.
 * isViewMode, isLightNavigationBar and hasStatusBarShadow are kept but change nothing: this
 * stand-in always shows popups as views over the activity's content.
 */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Dims the activity behind the popup. */
    public boolean hasShadowBg = true;
    /** A tap outside the popup's content dismisses it. */
    public boolean dismissOnTouchOutside = true;
    /** Back dismisses the popup (back is swallowed while a popup is shown either way). */
    public boolean dismissOnBackPressed = true;
    /** Built-in popups (confirm, lists) dismiss themselves after a button or row is tapped. */
    public boolean autoDismiss = true;
    /** Dismissing also destroys the popup: onDestroy() runs and a later show() builds it anew. */
    public boolean isDestroyOnDismiss = false;
    /** Showing focuses the first EditText of the popup. */
    public boolean autoFocusEditText = true;
    /** Showing opens the soft keyboard for the focused EditText. */
    public boolean autoOpenSoftInput = false;
    /** Touches outside the content reach the views below (after dismissing, if that applies). */
    public boolean isClickThrough = false;
    /** Built-in popups use light text on a dark background. */
    public boolean isDarkTheme = false;
    /** An AttachPopupView above or below its atView is centred on it horizontally. */
    public boolean isCenterHorizontal = false;
    public boolean isViewMode = false;
    public boolean isLightNavigationBar = false;
    public boolean hasStatusBarShadow = false;
    /** Width of the popup's content in pixels; 0 keeps the content's own width. */
    public int popupWidth = 0;
    /** The view an AttachPopupView is placed next to. */
    public View atView;
    /** The side of atView an AttachPopupView goes to; null: below, or above if it does not fit. */
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;

    public PopupInfo copy() {
        PopupInfo c = new PopupInfo();
        c.hasShadowBg = hasShadowBg;
        c.dismissOnTouchOutside = dismissOnTouchOutside;
        c.dismissOnBackPressed = dismissOnBackPressed;
        c.autoDismiss = autoDismiss;
        c.isDestroyOnDismiss = isDestroyOnDismiss;
        c.autoFocusEditText = autoFocusEditText;
        c.autoOpenSoftInput = autoOpenSoftInput;
        c.isClickThrough = isClickThrough;
        c.isDarkTheme = isDarkTheme;
        c.isCenterHorizontal = isCenterHorizontal;
        c.isViewMode = isViewMode;
        c.isLightNavigationBar = isLightNavigationBar;
        c.hasStatusBarShadow = hasStatusBarShadow;
        c.popupWidth = popupWidth;
        c.atView = atView;
        c.popupPosition = popupPosition;
        c.xPopupCallback = xPopupCallback;
        return c;
    }
}
