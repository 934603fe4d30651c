/*
 * Builds a centred dialog around a layout the caller supplies. Builder collects the content view,
 * pixel width and height, cancel behaviour and theme, and build() copies them into a CustomDialog.
 * None of this is applied until onCreate, which sets the content, the cancel flags and the window
 * size. A layout that contains scanning_progress gets a rotating animation, and one with
 * scanning_detailed can show a number through setDetailText.
 */
package com.solrenia.seach.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrenia.seach.R;
import com.solrenia.seach.util.DensityUtil;

public class CustomDialog extends Dialog {
    /**
     * Taken by reference from the Builder, so click listeners wired through
     * Builder.setOnClickListener carry over.
     */
    public final View contentView;
    public Context context;
    /**
     * 窗口高度
     */
    public int height;
    /**
     * 窗口宽度
     */
    public int width;
    /**
     * 返回键dismiss
     */
    public boolean cancelable;
    /**
     * 触摸外部dismiss
     */
    public boolean canceledOnTouchOutside;

    public TextView detailView;

    public View getContentView() {
        return contentView;
    }

    /**
     * Does nothing before onCreate or when the layout has no scanning_detailed view; otherwise it
     * shows the number as text, so 42 becomes "42".
     */
    public void setDetailText(int progress) {
        if (null == detailView) return;
        detailView.setText(String.valueOf(progress));
    }

    /**
     * 使用构造器构造实例
     */
    public CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelable = builder.cancelable;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        contentView = builder.contentView;
    }

    /**
     * 使用构造器和style构造实例
     */
    public CustomDialog(Builder builder, int style) {
        // dialog的style
        super(builder.context, style);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelable = builder.cancelable;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        contentView = builder.contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below searches the window content, so the content view has to be set first.
        setContentView(contentView);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setCancelable(cancelable);
        detailView = findViewById(R.id.scanning_detailed);
        ProgressBar progressBar = findViewById(R.id.scanning_progress);
        // The progress bar is optional; a layout without it skips the animation.
        if (null != progressBar) {
            progressBar.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_rotate));
        }
        Window dialogWindow = getWindow();
        // Width and height are pixel values from the Builder; a dimension that was never set stays
        // 0 and is written to the window as 0.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = height; // 高度
        lp.width = width; // 宽度
        dialogWindow.setAttributes(lp);
    }


    public static final class Builder {
        /**
         * 上下文
         */
        public Context context;
        /**
         * 窗口高度
         */
        public int height;
        /**
         * 窗口宽度
         */
        public int width;
        /**
         * 返回键dismiss
         */
        public boolean cancelable;
        /**
         * 触摸外部dismiss
         */
        public boolean canceledOnTouchOutside;
        /**
         * style
         */
        public int styleRes = R.style.CustomDialog;

        /**
         * 自定义布局
         */
        public View contentView;

        /**
         * The booleans start false, so the back key and an outside touch close the dialog only
         * after setCancelable(true) and setCanceledOnTouchOutside(true) are called.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHeightRes(int resId) {
            // getDimensionPixelOffset truncates the scaled dimension to an int, giving pixels just
            // as setHeightDp does.
            this.height = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        public Builder setHeightDp(int dp) {
            this.height = DensityUtil.dpToPx(context, dp);
            return this;
        }

        public Builder setWidthRes(int resId) {
            this.width = context.getResources().getDimensionPixelOffset(resId);
            return this;
        }

        public Builder setWidthDp(int dp) {
            this.width = DensityUtil.dpToPx(context, dp);
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * The default is R.style.CustomDialog; passing -1 makes build() use the constructor
         * without a style.
         */
        public Builder setStyle(int resId) {
            this.styleRes = resId;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            // Inflated with no parent, so the root's own layout_width and layout_height are not
            // applied; the window size comes from width and height instead.
            contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            // Needs setContentView first; an id missing from the layout throws
            // NullPointerException.
            View view = contentView.findViewById(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public CustomDialog build() {
            if (-1 != styleRes) {
                return new CustomDialog(this, styleRes);
            }
             return new CustomDialog(this);
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static View getContentView(Builder builder) {
            return builder.contentView;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }
    }

}
