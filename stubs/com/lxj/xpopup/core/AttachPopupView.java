// Small working replacement for XPopup (not served): a popup placed at a view (PopupInfo.atView):
// below it, or above when there is no room below, and lined up with its left edge, or with its
// right edge when the view is in the right half of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View atView = popupInfo.atView;
        View content = getChildAt(0);
        if (atView == null || content == null) {
            return;
        }
        int[] at = new int[2];
        atView.getLocationOnScreen(at);
        int[] self = new int[2];
        getLocationOnScreen(self);
        float x = at[0] - self[0];
        float atTop = at[1] - self[1];
        if (x + atView.getWidth() / 2f > getWidth() / 2f) {
            x += atView.getWidth() - content.getWidth();
        }
        float y = atTop + atView.getHeight() + popupInfo.offsetY;
        if (y + content.getHeight() > getHeight() && atTop - popupInfo.offsetY - content.getHeight() >= 0) {
            y = atTop - popupInfo.offsetY - content.getHeight();
        }
        content.setTranslationX(Math.max(0, Math.min(x, getWidth() - content.getWidth())));
        content.setTranslationY(y);
    }
}
