/*
 * Generic centered message popup. The constructor stores a title, body, ok-button label and
 * optional confirm listener, and onCreate binds the views and copies those strings into them.
 * Either button closes the popup.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

public class TipDialog extends CenterPopupView implements View.OnClickListener {

    public final Activity activity;
    public TextView tvTitle, tvContent;
    public Button btnOk;
    public String title, content, okText;
    public OnClickListener listener;

    /**
     * Single callback for the ok button; RepairUploadDialog uses it to call
     * MainActivity.startClearTop.
     */
    public interface OnClickListener {
        void onConfirm();
    }

    /**
     * The strings are only stored here; they reach the views when onCreate calls applyTexts.
     */
    public TipDialog(@NonNull Context context, String title, String content, String okText, OnClickListener listener) {
        super(context);
        activity = (Activity) context;
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.listener = listener;
    }

    private void bindViews() {
        tvTitle = findViewById(R.id.tip_title);
        tvContent = findViewById(R.id.tip_content);
        btnOk = findViewById(R.id.tip_ok);
        // The cancel button is not kept as a field. Its click falls through to the same dismiss as
        // every other click.
        Button btnCancel = findViewById(R.id.tip_cancel);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onCreate() {
        bindViews();

        applyTexts();
    }

    /**
     * Needs bindViews to have run first. Changing title, content or okText later has no visible
     * effect unless this method is called again.
     */
    public final void applyTexts() {
        tvTitle.setText(title);
        tvContent.setText(content);
        btnOk.setText(okText);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onConfirm runs before dismiss() and only for the ok button; a null listener is skipped.
        if (id == R.id.tip_ok) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }
}
