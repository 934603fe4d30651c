/*
 * Confirmation dialog about deleting duplicate files, using a transparent theme. It gives
 * BaseDialogBuilder its layout, its button wiring and its AppCompatDialog. Both buttons are
 * handled in onClick, which passes only a confirm to the optional DialogActionListener and then
 * dismisses the dialog.
 */
package com.solrenia.seach.dialog.action;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;
import com.solrenia.seach.dialog.listener.DialogActionListener;

public class DeleteDupFilesTipsDialog extends BaseDialogBuilder<AppCompatDialog> implements View.OnClickListener {

    public DialogActionListener actionListener;

    public DeleteDupFilesTipsDialog(@NonNull Context context) {
        super(context, R.style.Transparent_Default_Dialog_Theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_delete_dup_files_tips;
    }

    @Override
    public void initView() {
        // rootView must already be inflated when initView runs, because both buttons are looked up
        // in it.
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @NonNull
    @Override
    public AppCompatDialog createDialog() {
        return new AppCompatDialog(context, themeResId);
    }

    /**
     * Returns this so calls can be chained. Setting a listener is optional, since onClick checks
     * for null.
     */
    public DeleteDupFilesTipsDialog setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Cancel never reaches the listener. onCancel is not called here; onConfirm is called only
        // for the confirm button when a listener is set.
        if (viewId == R.id.btn_confirm && actionListener != null) {
            actionListener.onConfirm();
        }
        // Runs for either button, after onConfirm has returned.
        dialog.dismiss();
    }
}
