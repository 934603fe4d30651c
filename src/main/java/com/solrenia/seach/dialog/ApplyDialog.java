/*
 * Shows a centred XPopup dialog whose two text lines describe either a subscription or a refund,
 * chosen by the flag given at construction; the confirm button closes it.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

public class ApplyDialog extends CenterPopupView implements View.OnClickListener {
    public boolean isSubscription;
    public final Activity activity;

    public ApplyDialog(@NonNull Context context, boolean isSubscription) {
        super(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        this.isSubscription = isSubscription;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_apply;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        TextView tvContent1 = findViewById(R.id.tv_content1);
        TextView tvContent2 = findViewById(R.id.tv_content2);
        // isSubscription is read only when onCreate runs, so changing it later does not change the
        // text already set.
        if (isSubscription) {
            tvContent1.setText(R.string.apply_dialog_sub1);
            tvContent2.setText(R.string.apply_dialog_sub2);
        } else {
            tvContent1.setText(R.string.apply_dialog_refund1);
            tvContent2.setText(R.string.apply_dialog_refund2);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button has this listener, and every path ends in dismiss().
        if (v.getId() == R.id.btn_confirm) {
            dismiss();
        }
        dismiss();
    }
}
