// Small working replacement for XPopup (not served): the options of one popup, under the field
// names the callers use.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    /** Back closes the popup. */
    public Boolean a = true;
    /** A tap outside the popup's view closes it. */
    public Boolean b = true;
    /** Popups whose own items close them do so (kept for callers; no popup here has such items). */
    public Boolean c = true;
    /** The screen behind the popup is dimmed. */
    public Boolean d = true;
    /** The view an attached popup is placed at. */
    public View f;
    /** The entry animation, or null for none. */
    public PopupAnimation g;
    /** Animation length in milliseconds. */
    public int O = 300;
    /** Vertical gap in pixels between an attached popup and its view. */
    public int z;
}
