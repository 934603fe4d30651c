/*
 * Builds an exit prompt from BaseDialogBuilder with a confirm and a cancel button. Confirm reports
 * the exit to MoreAppsHelper.onExitConfirmed. Cancel finishes the host Activity only when
 * setFinishOnCancel(true) was called. Either click then dismisses through the builder's dismiss().
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.hd.whale.common.dialog.base.BaseAppDialog;
import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

import app.util.MoreAppsHelper;

public class ExitTipDialog extends BaseAppDialog {

    public ExitTipDialog(Context context) {
        super(context);
    }

    public static class Builder extends BaseDialogBuilder<ExitTipDialog> implements View.OnClickListener {
        /**
         * Set by setFinishOnCancel; it starts false, so by default cancel only closes the dialog.
         */
        public boolean exitApp;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public int getLayoutId() {
            // Here the layout comes from getLayoutId, so initView only wires the buttons and does
            // not call setContentView.
            return R.layout.dialog_exit_tip_layout;
        }

        @Override
        public void initView() {
            // Both buttons route to onClick, which tells them apart by id.
            rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            rootView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }

        @NonNull
        @Override
        public ExitTipDialog createDialog() {
            return new ExitTipDialog(context);
        }

        public Builder setFinishOnCancel(boolean finishOnCancel) {
            this.exitApp = finishOnCancel;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                MoreAppsHelper.onExitConfirmed();
            } else if (id == R.id.btn_cancel) {
                // With exitApp true the builder's context must be an Activity, or this cast
                // throws ClassCastException.
                if (exitApp) {
                    ((Activity) context).finish();
                }
            }
            dismiss();
        }
    }
}
