/*
 * A Dialog that passes touches it does not handle on to the Activity that owns it, so that
 * Activity still receives them. onTouchEvent asks the Dialog base class first and forwards only
 * unconsumed events through dispatchToOwnerActivity.
 */
package com.qw.curtain.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

/**
 * <p>
 * 镂空遮罩窗口,点击透传到Activity
 * </p>
 */
public class NoInterceptActivityDialog extends Dialog {
    public NoInterceptActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 分发点击事件到 Activity
     */
    public final boolean dispatchToOwnerActivity(MotionEvent event) {
        // Without an owner Activity, which setOwnerActivity supplies, the event is dropped and
        // false is reported as not consumed.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            return activity.dispatchTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // 1. 尝试自己消费事件
        boolean consumed = super.onTouchEvent(event);

        // 2. 如果未被消费，则分发到 Activity
        if (!consumed) {
            return dispatchToOwnerActivity(event);
        }
        return true;
    }

    // 第三个参数不参与窗口创建
    public NoInterceptActivityDialog(Context context, int themeResId, int extra) {
        super(context, themeResId);
    }
}
