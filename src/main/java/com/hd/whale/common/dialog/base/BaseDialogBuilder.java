package com.hd.whale.common.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Builds a dialog from a layout. The constructor inflates getLayoutId() (or whatever initView
 * inflates through setContentView) into rootView and runs initView, so views can be set up right
 * after new. The dialog itself is created in build(), the first time it or show() is called, and
 * gets rootView as its content.
 */
public abstract class BaseDialogBuilder<D extends Dialog> {

    public final Context context;
    public final int themeResId;
    public View rootView;
    public D dialog;
    public boolean cancelable = true;

    public BaseDialogBuilder(@NonNull Context context) {
        this(context, 0);
    }

    public BaseDialogBuilder(@NonNull Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initView();
    }

    /**
     * 0 means no layout: the builder inflates its own in initView, or the dialog sets its own
     * content.
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void setContentView(@LayoutRes int layoutId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void initView() {
    }

    @NonNull
    public abstract D createDialog();

    public BaseDialogBuilder<D> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * For builders whose buttons close the dialog; this base has no buttons and ignores it.
     */
    public BaseDialogBuilder<D> setDismissOnClick(boolean dismissOnClick) {
        return this;
    }

    public D build() {
        if (dialog == null) {
            dialog = createDialog();
            if (rootView != null) {
                dialog.setContentView(rootView);
            }
            dialog.setCancelable(cancelable);
        }
        return dialog;
    }

    public D show() {
        D d = build();
        d.show();
        return d;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
