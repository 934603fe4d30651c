// Small working replacement for the missing part of the Curtain guide library (the tree holds the
// rest of com.qw.curtain): dims the activity except for the highlighted views (with, withPadding),
// lays the guide's layout (Param.topLayoutRes) on top and shows it in the tree's
// NoInterceptViewAlertDialog, which passes taps on a highlighted view through to it; show() shows it.
package com.qw.curtain.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.qw.curtain.lib.dialog.NoInterceptViewAlertDialog;

public class Curtain {

    private static final int MASK_COLOR = 0xAA000000;

    public final Param buildParams = new Param();
    private final Activity activity;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** Highlights which; with autoAdaptViewBackground the hole takes the rounded corners of its background. */
    public Curtain with(View which, boolean autoAdaptViewBackground) {
        hollow(which).autoAdaptViewBackGround = autoAdaptViewBackground;
        return this;
    }

    /** Highlights which with room around it. */
    public Curtain withPadding(View which, Padding padding) {
        hollow(which).padding = padding;
        return this;
    }

    private HollowInfo hollow(View which) {
        HollowInfo info = buildParams.hollows.get(which.hashCode());
        if (info == null) {
            info = new HollowInfo(which);
            buildParams.hollows.put(which.hashCode(), info);
        }
        return info;
    }

    /** Shows the guide. */
    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final NoInterceptViewAlertDialog dialog = new NoInterceptViewAlertDialog(activity,
                android.R.style.Theme_Translucent_NoTitleBar, buildParams.hollows);
        dialog.setOwnerActivity(activity);
        final FrameLayout root = new FrameLayout(activity);
        root.addView(new MaskView(activity, buildParams.hollows), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (buildParams.topLayoutRes != 0) {
            LayoutInflater.from(activity).inflate(buildParams.topLayoutRes, root, true);
        }
        dialog.setContentView(root);
        IGuide guide = new IGuide() {
            @Override
            public <T extends View> T findViewByIdInTopView(int id) {
                return root.findViewById(id);
            }

            @Override
            public void dismissGuide() {
                dialog.dismiss();
            }
        };
        final CallBack callBack = buildParams.callBack;
        if (callBack != null) {
            dialog.setOnDismissListener(d -> callBack.onDismiss(guide));
        }
        dialog.show();
        if (callBack != null) {
            callBack.onShow(guide);
        }
    }

    public static class Param {
        public final SparseArray<HollowInfo> hollows = new SparseArray<>();
        /** The guide's own layout, laid over the mask. */
        @LayoutRes
        public int topLayoutRes;
        /** Told when the guide is shown and when it is dismissed. */
        public CallBack callBack;
    }

    public interface CallBack {
        /** The guide is shown. */
        void onShow(IGuide iGuide);

        /** The guide is dismissed. */
        void onDismiss(IGuide iGuide);
    }

    /** The dim layer, with a hole over each highlighted view. */
    private static class MaskView extends View {
        private final SparseArray<HollowInfo> hollows;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, SparseArray<HollowInfo> hollows) {
            super(context);
            this.hollows = hollows;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(MASK_COLOR);
            int[] self = new int[2];
            getLocationOnScreen(self);
            float density = getResources().getDisplayMetrics().density;
            for (int i = 0; i < hollows.size(); i++) {
                HollowInfo info = hollows.valueAt(i);
                View target = info.targetView;
                int[] at = new int[2];
                target.getLocationOnScreen(at);
                float pad = info.padding == null ? 0 : info.padding.all * density;
                RectF hole = new RectF(at[0] - self[0] - pad, at[1] - self[1] - pad,
                        at[0] - self[0] + target.getWidth() + pad, at[1] - self[1] + target.getHeight() + pad);
                float radius = 0;
                Drawable background = target.getBackground();
                if (info.autoAdaptViewBackGround && background instanceof GradientDrawable
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    radius = ((GradientDrawable) background).getCornerRadius();
                }
                canvas.drawRoundRect(hole, radius, radius, clearPaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
