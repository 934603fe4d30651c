package com.solrenia.seach.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

public class FileRecoveryDialog extends AppCompatDialog {
    public FileRecoveryDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogBuilder<FileRecoveryDialog> implements View.OnClickListener {
        public TextView tipView;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public void e() {
            j(R.layout.dialog_file_recovery);
            c.findViewById(R.id.iv_close).setOnClickListener(this);
            tipView = c.findViewById(R.id.file_recover_tip);
        }

        public Builder setTipRes(@StringRes int resId) {
            return setTip(b_4.getString(resId));
        }

        @NonNull
        @Override
        public FileRecoveryDialog c() {
            return new FileRecoveryDialog(b_4, d);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the close icon is registered, and it dismisses unconditionally.
            if (id == R.id.iv_close) {
                a.dismiss();
            }
        }

        public Builder setTip(CharSequence tip) {
            tipView.setText(tip);
            return this;
        }
    }
}
