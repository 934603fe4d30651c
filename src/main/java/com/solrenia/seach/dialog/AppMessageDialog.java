/*
 * Builds a message dialog with a title, body text, and confirm and cancel buttons on top of
 * BaseDialogBuilder. initView inflates the layout and keeps its four views, and each setter then
 * edits those views directly. createDialog attaches the button styling and click handling. A click
 * on either button goes to the DialogListener, if one is set, and then closes the dialog unless
 * setDismissOnClick(false) was called.
 */
package com.solrenia.seach.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.hd.whale.common.dialog.DialogListener;
import com.hd.whale.common.dialog.base.BaseDialogBuilder;
import com.solrenia.seach.R;

/**
 * A plain AppCompatDialog; Builder supplies all of its content and behaviour.
 */
public class AppMessageDialog extends AppCompatDialog {
    public AppMessageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * The setters write straight into views looked up in initView(), which the constructor runs.
     */
    public static class Builder extends BaseDialogBuilder<AppMessageDialog> implements View.OnClickListener {

        public TextView titleView;
        public TextView contentView;
        public TextView confirmButton;
        public TextView cancelButton;
        /**
         * Defaults to true, so button clicks close the dialog unless this is changed.
         */
        public boolean dismissOnClick = true;
        public int buttonBackgroundRes;
        public DialogListener listener;

        public Builder(@NonNull Context context) {
            this(context, R.style.Default_Dialog_Theme);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        public Builder setContentTextColor(@ColorInt int textColor) {
            contentView.setTextColor(textColor);
            return this;
        }

        public Builder setTitleRes(@StringRes int resId) {
            // getString drops any styling in the resource, whereas setContentTextRes uses getText
            // and keeps spans.
            return setTitle(context.getString(resId));
        }

        public Builder setTitle(CharSequence title) {
            titleView.setText(title);
            // An empty title leaves the view's visibility as it already was, so it is neither
            // shown nor hidden here.
            if (!TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        @Override
        public void dismiss() {
            // Runs after every button click; with dismissOnClick false the dialog stays open until
            // something else closes it.
            if (dismissOnClick) {
                dialog.dismiss();
            }
        }

        @Override
        public void initView() {
            setContentView(R.layout.dialog_app_message_layout);
            titleView = rootView.findViewById(R.id.dialog_title);
            contentView = rootView.findViewById(R.id.dialog_content);
            confirmButton = rootView.findViewById(R.id.btn_confirm);
            cancelButton = rootView.findViewById(R.id.btn_cancel);
        }

        @NonNull
        @Override
        public AppMessageDialog createDialog() {
            AppMessageDialog dialog = new AppMessageDialog(context, themeResId);
            // buttonBackgroundRes is read only here, so it must be set before build(). Zero keeps
            // the layout's backgrounds.
            if (buttonBackgroundRes > 0) {
                confirmButton.setBackgroundResource(buttonBackgroundRes);
                cancelButton.setBackgroundResource(buttonBackgroundRes);
            }
            // Both buttons share this Builder as listener, and onClick tells them apart by view
            // id.
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            return dialog;
        }

        @Override
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The listener is told first and dismiss() applies the dismissOnClick rule afterwards,
            // so the listener runs while the dialog is still showing.
            int id = v.getId();
            if (id == R.id.btn_confirm) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            } else if (id == R.id.btn_cancel) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            }
            dismiss();
        }

        public Builder setButtonBackgroundRes(@DrawableRes int res) {
            this.buttonBackgroundRes = res;
            return this;
        }

        public Builder setCancelTextRes(@StringRes int resId) {
            return setCancelText(context.getString(resId));
        }

        public Builder setCancelText(CharSequence text) {
            cancelButton.setText(text);
            // Unlike setTitle and setContentText, this shows the button even for empty text.
            cancelButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int textColor) {
            cancelButton.setTextColor(textColor);
            return this;
        }

        public Builder setConfirmTextRes(@StringRes int resId) {
            return setConfirmText(context.getString(resId));
        }

        public Builder setConfirmText(CharSequence text) {
            confirmButton.setText(text);
            confirmButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setConfirmTextColor(@ColorInt int textColor) {
            confirmButton.setTextColor(textColor);
            return this;
        }

        /**
         * onClick reads this at click time, so it may be set before or after the dialog is
         * created; with null, clicks only dismiss.
         */
        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setContentTextRes(@StringRes int resId) {
            return setContentText(context.getText(resId));
        }

        public Builder setContentText(CharSequence text) {
            contentView.setText(text);
            if (!TextUtils.isEmpty(text)) {
                contentView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setContentGravity(int gravity) {
            // Takes android.view.Gravity flags for the body text view.
            contentView.setGravity(gravity);
            return this;
        }
    }
}
