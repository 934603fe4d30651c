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
        public boolean finishOnCancel;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public int d() {
            return R.layout.dialog_exit_tip_layout;
        }

        @Override
        public void e() {
            // Both buttons share this builder as listener; onClick tells them apart by id.
            c.findViewById(R.id.btn_cancel).setOnClickListener(this);
            c.findViewById(R.id.btn_confirm).setOnClickListener(this);
        }

        @NonNull
        @Override
        public ExitTipDialog c() {
            return new ExitTipDialog(b_4);
        }

        public Builder setFinishOnCancel(boolean finishOnCancel) {
            this.finishOnCancel = finishOnCancel;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                MoreAppsHelper.onExitConfirmed();
            } else if (id == R.id.btn_cancel) {
                // With finishOnCancel true the builder's context must be an Activity, or this cast
                // throws ClassCastException.
                if (finishOnCancel) {
                    ((Activity) b_4).finish();
                }
            }
            // Every click, confirm included, ends here.
            a();
        }
    }
}
