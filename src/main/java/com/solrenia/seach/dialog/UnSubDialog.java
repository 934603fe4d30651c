/*
 * Dialog built through BaseDialogBuilder from dialog_unsub_layout with two actions. Upgrade starts
 * Purchase3Activity with "openPur", and manage calls ControllerModel.unsubscribe with an empty
 * string. Both then close the dialog.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import purchase.Purchase3Activity;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

public class UnSubDialog extends BaseAppDialog {

    public UnSubDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId, 0);
    }

    public UnSubDialog(Context context, int themeResId, int flags) {
        super(context, themeResId, 0);
    }

    public static class Builder extends BaseDialogBuilder<UnSubDialog> implements View.OnClickListener {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_unsub_layout;
        }

        @Override
        public void initView() {
            // Both buttons share the one onClick below, which tells them apart by view id.
            rootView.findViewById(R.id.btn_manage).setOnClickListener(this);
            rootView.findViewById(R.id.btn_upgrade).setOnClickListener(this);
        }

        @NonNull
        @Override
        public UnSubDialog createDialog() {
            // Uses the builder's own context and themeResId fields for the dialog it creates.
            return new UnSubDialog(context, themeResId, 0);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_upgrade) {
                Purchase3Activity.start(context, "openPur");
            } else if (id == R.id.btn_manage) {
                ControllerModel.unsubscribe(context, "");
            }
            // Runs for every click, so the dialog closes after either action, and also if an
            // unknown view id arrives.
            dismiss();
        }

        public Builder(Context context, int themeResId) {
            super(context);
        }

    }

}
