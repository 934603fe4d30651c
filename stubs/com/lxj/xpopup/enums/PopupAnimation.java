// Small working replacement for XPopup (not served): how a popup enters the screen.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Grows from 80 % and fades in, around the popup's centre. */
    ScaleAlphaFromCenter
}
