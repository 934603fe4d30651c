/*
 * A Dialog that forwards touches it leaves unconsumed to whichever registered target view lies
 * under the finger. Each HollowInfo in the SparseArray passed to the constructor supplies a
 * targetView; isTouchInside compares the event's raw screen coordinates with that view's on-screen
 * bounds, and dispatchToHollow hands the event to the first match.
 */
package com.qw.curtain.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.qw.curtain.lib.HollowInfo;

/**
 * <p>
 * 实现类似AlertDialog的穿透效果
 * </p>
 */
public class NoInterceptViewAlertDialog extends Dialog {
    public final static String TAG = "NoInterceptViewAlertDialog";
    public final SparseArray<HollowInfo> hollowInfos;

    public NoInterceptViewAlertDialog(@NonNull Context context, int themeResId, SparseArray<HollowInfo> hollowInfos) {
        super(context, themeResId);
        this.hollowInfos = hollowInfos;
    }

    // 判断点击是否在镂空区域
    public final boolean isTouchInside(MotionEvent event, HollowInfo hollowInfo) {
        // 1. 获取视图位置信息
        int[] location = new int[2];
        hollowInfo.targetView.getLocationOnScreen(location);

        int left = location[0];
        int top = location[1];
        int right = left + hollowInfo.targetView.getWidth();
        int bottom = top + hollowInfo.targetView.getHeight();

        // 2. 判断点击坐标是否在范围内
        boolean insideX = event.getRawX() > location[0] && event.getRawX() < right;
        // Both axes use strict comparisons, so edges count as outside: a view at screen x 100 with
        // width 50 accepts rawX only strictly between 100 and 150.
        boolean insideY = event.getRawY() > location[1] && event.getRawY() < bottom;
        return insideX && insideY;
    }

    // 将事件转发到镂空区域视图
    public final boolean dispatchToHollow(MotionEvent event) {
        int size = hollowInfos.size();
        // SparseArray values are walked in ascending key order and the loop stops at the first
        // hit, so with overlapping targets only the lowest-keyed one receives the event.
        for (int i = 0; i < size; i++) {
            HollowInfo hollowInfo = hollowInfos.valueAt(i);
            if (isTouchInside(event, hollowInfo)) {
                return hollowInfo.targetView.dispatchTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // 1. 尝试自己消费事件
        boolean consumed = super.onTouchEvent(event);
        // 2. 如果未被消费，则分发到 被镂空的视图
        if (!consumed) {
            return dispatchToHollow(event);
        }
        return true;
    }
}
