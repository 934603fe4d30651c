// Small working replacement for XPopup (not served): a popup shown in a full-window transparent
// Dialog over its activity. onCreate() runs once the popup's view is built, onDismiss() after it
// is dismissed.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    public Dialog dialog;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::dismiss;
    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this.destroyObserver);
            onDestroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        popupInfo = new PopupInfo();
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The widest the popup's view may be, in pixels; 0 for no limit. */
    public int getMaxWidth() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    /** Builds the popup's view; by default the layout getImplLayoutId names. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Sets where the popup's view sits in the window. */
    protected void placeContent(FrameLayout.LayoutParams params) {
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (dialog == null) {
            build(activity);
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR);
        if (!dialog.isShowing()) {
            handler.removeCallbacks(dismissTask);
            dialog.show();
            animateIn(getChildAt(0));
        }
        return this;
    }

    private void build(Activity activity) {
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        });
        dialog.setOnDismissListener(d -> onDismiss());
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View content = createContent();
        // The popup's view takes its own taps, so only taps beside it reach this layer.
        content.setClickable(true);
        FrameLayout.LayoutParams params = content.getLayoutParams() instanceof FrameLayout.LayoutParams
                ? (FrameLayout.LayoutParams) content.getLayoutParams()
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placeContent(params);
        int maxWidth = getMaxWidth();
        if (maxWidth > 0 && (params.width == ViewGroup.LayoutParams.MATCH_PARENT || params.width > maxWidth)) {
            params.width = maxWidth;
        }
        addView(content, params);
        setOnClickListener(v -> {
            if (!Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
        }
        onCreate();
    }

    /**
     * Only ScaleAlphaFromCenter animates in this stub, and a null popupAnimation means no entry
     * animation; in the library, a null popupAnimation lets each popup type use its own default
     * entry animation.
     */
    private void animateIn(View content) {
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter && content != null) {
            content.setAlpha(0f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(popupInfo.animationDuration).start();
        }
    }

    /**
     * This stub closes the dialog at once with no exit animation, unlike the library, which plays
     * the popup's exit animation before removing it.
     */
    public void dismiss() {
        handler.removeCallbacks(dismissTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Dismisses the popup after delay milliseconds. */
    public void delayDismiss(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delay);
    }

    /** Runs when the activity is destroyed: the popup's window is closed with it. */
    public void onDestroy() {
        handler.removeCallbacks(dismissTask);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
