// Small working replacement for XPopup (not served): a popup shown in a full-window transparent
// Dialog over its activity. Members keep the names the callers use: a (the options), m (the
// Dialog), O() show, r() dismiss, l(delay) dismiss later, I() the hook run once the popup's view
// is built, J() the hook run after it is dismissed.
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

    public PopupInfo a;
    public Dialog m;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissTask = this::r;
    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this.destroyObserver);
            onDestroy();
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        a = new PopupInfo();
    }

    /** The popup's own layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The widest the popup's view may be, in pixels; 0 for no limit. */
    public int getMaxWidth() {
        return 0;
    }

    protected void I() {
    }

    protected void J() {
    }

    /** Builds the popup's view; by default the layout getImplLayoutId names. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Sets where the popup's view sits in the window. */
    protected void placeContent(FrameLayout.LayoutParams params) {
    }

    public BasePopupView O() {
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return this;
        }
        if (m == null) {
            build(activity);
        }
        setBackgroundColor(Boolean.FALSE.equals(a.d) ? Color.TRANSPARENT : SHADOW_COLOR);
        if (!m.isShowing()) {
            handler.removeCallbacks(dismissTask);
            m.show();
            animateIn(getChildAt(0));
        }
        return this;
    }

    private void build(Activity activity) {
        m = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        m.setCancelable(false);
        m.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP && !Boolean.FALSE.equals(a.a)) {
                r();
            }
            return true;
        });
        m.setOnDismissListener(dialog -> J());
        m.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
            if (!Boolean.FALSE.equals(a.b)) {
                r();
            }
        });
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
        }
        I();
    }

    private void animateIn(View content) {
        if (a.g == PopupAnimation.ScaleAlphaFromCenter && content != null) {
            content.setAlpha(0f);
            content.setScaleX(0.8f);
            content.setScaleY(0.8f);
            content.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(a.O).start();
        }
    }

    public void r() {
        handler.removeCallbacks(dismissTask);
        if (m != null && m.isShowing()) {
            m.dismiss();
        }
    }

    /** Dismisses the popup after delay milliseconds. */
    public void l(long delay) {
        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delay);
    }

    /** Runs when the activity is destroyed: the popup's window is closed with it. */
    public void onDestroy() {
        handler.removeCallbacks(dismissTask);
        if (m != null && m.isShowing()) {
            m.dismiss();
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
