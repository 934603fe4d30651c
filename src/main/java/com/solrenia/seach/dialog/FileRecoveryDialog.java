/*
 * Builds a small tip dialog from BaseDialogBuilder. initView inflates the layout and keeps its
 * message view, and setTip or setTipRes fills that view. The close icon is the only control, and
 * it dismisses the dialog.
 */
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
        public TextView messageView;

        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void initView() {
            setContentView(R.layout.dialog_file_recovery);
            rootView.findViewById(R.id.iv_close).setOnClickListener(this);
            // setTip writes into this view, so it works only after initView has run.
            messageView = rootView.findViewById(R.id.file_recover_tip);
        }

        public Builder setTipRes(@StringRes int resId) {
            // getString returns plain text, so any styling in the resource is dropped.
            return setTip(context.getString(resId));
        }

        @NonNull
        @Override
        public FileRecoveryDialog createDialog() {
            return new FileRecoveryDialog(context, themeResId);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the close icon has this listener, and it calls dialog.dismiss() directly rather
            // than a builder-level dismiss.
            if (id == R.id.iv_close) {
                dialog.dismiss();
            }
        }

        public Builder setTip(CharSequence tip) {
            messageView.setText(tip);
            return this;
        }
    }
}
