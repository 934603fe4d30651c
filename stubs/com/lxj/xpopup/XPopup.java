// Small working replacement for XPopup (not served): the builder whose options (popupInfo) the
// callers fill before they hand them to a popup; asLoading makes a loading popup with those options.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        public final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** A loading popup showing title. */
        public BasePopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context, title);
            popup.popupInfo = popupInfo;
            return popup;
        }
    }
}
