// Small working replacement for XPopup (not served): the options of one popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** Back closes the popup. */
    public Boolean isDismissOnBackPressed = true;
    /** A tap outside the popup's view closes it. */
    public Boolean isDismissOnTouchOutside = true;
    /** Popups whose own items close them do so (kept for callers; no popup here has such items). */
    public Boolean autoDismiss = true;
    /** The screen behind the popup is dimmed. */
    public Boolean hasShadowBg = true;
    /** The view an attached popup is placed at. */
    public View atView;
    /** The entry animation, or null for none. */
    public PopupAnimation popupAnimation;
    /** Animation length in milliseconds. */
    public int animationDuration = 300;
    /** Vertical gap in pixels between an attached popup and its view. */
    public int offsetY;
}
