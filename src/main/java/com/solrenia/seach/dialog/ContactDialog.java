/*
 * Shows a centred XPopup dialog with one contact button that opens an email draft to the address
 * in R.string.email, with subject and body from string resources. A press marks firstRating done
 * through Once, and when an email app opens it sets ControllerModel.setRating(true); any click
 * then closes the dialog.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;

import jonathanfinerty.once.Once;

public class ContactDialog extends CenterPopupView implements View.OnClickListener {
    public static final String TAG = "ContactDialog";
    public Handler handler;
    public final Activity activity;

    public ContactDialog(@NonNull Context context) {
        super(context);
        handler = new Handler(Looper.myLooper());
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_contact;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Contact).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_Contact) {
            // This runs before the intent starts, so the flag counts as done even when no email
            // app is found.
            Once.markDone("firstRating");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: URI limits the choice to email apps; EXTRA_EMAIL takes
            // a String array.
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_dialog_theme));
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.contact_dialog_describe));
            try {
                activity.startActivity(intent);
                ControllerModel.setRating(true);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(R.string.add_a_mailbox);
            }
        }
        dismiss();
    }



}
