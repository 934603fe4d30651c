/*
 * Subscription prompt dialog with subscribe and cancel buttons. It reports the choice to an
 * optional DialogListener, which receives the dialog itself. Clicks are dispatched by view id, and
 * every click ends by dismissing the dialog.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.whale.common.dialog.DialogListener;
import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

public class FreeSubTipsDialog extends BaseDialogBuilder<AppCompatDialog> implements View.OnClickListener {

    public DialogListener dialogListener;

    public FreeSubTipsDialog(@NonNull Context context) {
        super(context);
    }

    public FreeSubTipsDialog(Context context, int themeResId) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_free_sub_layout;
    }

    @Override
    public void initView() {
        // Both buttons share this instance as their click listener, so onClick tells them apart by
        // id.
        TextView subscriptionView = rootView.findViewById(R.id.btn_sub);
        TextView cancelView = rootView.findViewById(R.id.btn_cancel);
        subscriptionView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    /**
     * Not chainable. With no listener set, both buttons only dismiss the dialog.
     */
    public void setListener(DialogListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Subscribe maps to onConfirm and cancel maps to onCancel. Each is handed the dialog
        // before it is dismissed.
        if (viewId == R.id.btn_sub) {
            if (dialogListener != null) {
                dialogListener.onConfirm(dialog);
            }
        } else if (viewId == R.id.btn_cancel) {
            if (dialogListener != null) {
                dialogListener.onCancel(dialog);
            }
        }
        // Dismisses after the listener call, so a listener can still use the dialog it was given.
        dialog.dismiss();
    }

}
