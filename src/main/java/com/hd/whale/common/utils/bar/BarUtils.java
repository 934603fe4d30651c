package com.hd.whale.common.utils.bar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Status and navigation bar set-up. Screens draw under a transparent status bar
 * (applyBarsMode), and their top views make room for it (fitStatusBar, addStatusBarMargin).
 */
public final class BarUtils {

    private BarUtils() {
    }

    /**
     * A dimension of the system's own resources in pixels, such as "status_bar_height"; 0 if the
     * system has none by that name.
     */
    public static int getSystemDimension(String name) {
        Resources system = Resources.getSystem();
        int id = system.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : system.getDimensionPixelSize(id);
    }

    private static int getStatusBarHeight() {
        return getSystemDimension("status_bar_height");
    }

    /**
     * lightMode true asks for dark status bar icons, for light backgrounds.
     */
    public static void applyStatusBarMode(Activity activity, boolean lightMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lays the content out under a transparent status bar and, if asked, a transparent
     * navigation bar.
     */
    public static void applyBarsMode(Activity activity, boolean transparentStatusBar, boolean transparentNavigationBar) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparentStatusBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (transparentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Grows the view by the status bar's height and pads its content below the bar: a toolbar
     * keeps its own height under the bar, and an empty placeholder becomes as tall as the bar.
     */
    public static void fitStatusBar(View view) {
        int height = getStatusBarHeight();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height >= 0) {
            lp.height += height;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Same as fitStatusBar, under the name DeleteFinishActivity calls.
     */
    public static void adaptStatusBar(View view) {
        fitStatusBar(view);
    }

    /**
     * Moves the view down by the status bar's height.
     */
    public static void addStatusBarMargin(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin += getStatusBarHeight();
            view.setLayoutParams(lp);
        }
    }
}
