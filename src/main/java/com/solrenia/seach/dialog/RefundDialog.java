/*
 * Shows a refund popup that builds a refund email from stored orders. Each click reads the order
 * map stored under the Hawk key "_orderId" and composes the email subject and body from it. Refund
 * opens a mail composer and, if that launch succeeds, shows an ApplyDialog. Cancel opens
 * PersonalActivity, and Close dismisses. The popup is dismissed after every click.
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.solrenia.seach.R;
import com.orhanobut.hawk.Hawk;

import app.ui.PersonalActivity;

import java.util.HashMap;
import java.util.Map;

public class RefundDialog extends CenterPopupView implements View.OnClickListener {

    public static final String TAG = "RefundDialog";

    //父容器
    public final Activity activity;

    public Handler handler = new Handler(Looper.myLooper());

    public RefundDialog(@NonNull Context context) {
        super(context);
        // The context must be an Activity, or this cast throws.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate() {
        findViewById(R.id.btn_Cancel).setOnClickListener(this);
        findViewById(R.id.btn_Refund).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_refund;
    }

    @Override
    public void onClick(View v) {
        String body = "";
        String subject = "";
        String emailBody = "";
        String emailSubject = "";
        // Maps each order key to its order id; when nothing is stored, the empty default leaves
        // the subject and body as empty strings.
        final Map<String, String> orderIds = Hawk.get("_orderId", new HashMap<>());
        for (Map.Entry<String, String> order : orderIds.entrySet()) {
            final String key = order.getKey();
            final String orderIdValue = order.getValue();
            // Texts accumulate once per order.
            body += getResources().getString(R.string.refund_dialog_ref_theme) +
                    orderIdValue;
            subject += "\n" + getResources().getString(R.string.refund_dialog_sub_note) +
                    "\n" + getResources().getString(R.string.refund_dialog_sub_sure) +
                    "\n" + getResources().getString(R.string.refund_dialog_sub_handle);
            // Joins order subjects with ", ": for orders with ids A and B the subject becomes
            // theme+A + ", " + theme+B.
            emailSubject += (emailSubject.isEmpty() ? "" : ", ") + getResources().getString(R.string.refund_dialog_ref_theme) +
                    orderIdValue;
            // Separates each order's section with a blank line; the price is read from Hawk under
            // that order's key, falling back to "US00" when it is absent.
            emailBody += (emailBody.isEmpty() ? "" : "\n\n") + getResources().getString(R.string.refund_dialog_ref_price) +
                    Hawk.get(key, "US00") +
                    "\n" + getResources().getString(R.string.refund_dialog_ref_note) +
                    "\n" + getResources().getString(R.string.refund_dialog_ref_sure) +
                    "\n" + getResources().getString(R.string.refund_dialog_ref_handle);
        }
        switch (v.getId()) {
            case R.id.btn_Close:
                dismiss();
                break;
            case R.id.btn_Cancel:
                PersonalActivity.start(activity);
                break;
            case R.id.btn_Refund:
                Intent data = new Intent(Intent.ACTION_SENDTO);
                data.setData(Uri.parse("mailto:"));
                data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                data.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                data.putExtra(Intent.EXTRA_TEXT, emailBody);
                try {
                    activity.startActivity(data);
                    // Reached only if `startActivity` did not throw, so the ApplyDialog appears
                    // only after a mail app was launched.
                    BasePopupView applyDialog = new ApplyDialog(activity, false);
                    XPopup.Builder builder = new XPopup.Builder(activity);
                    PopupInfo popupInfo = builder.popupInfo;
                    popupInfo.hasShadowBg = Boolean.TRUE;
                    // Shadow and auto-dismiss flags are set on the builder's PopupInfo, which is
                    // then assigned straight to the popup.
                    popupInfo.autoDismiss = Boolean.FALSE;
                    applyDialog.popupInfo = popupInfo;
                    applyDialog.show();
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort(R.string.add_a_mailbox);
                }
        }
        // Runs after every branch, including Close, which has already dismissed.
        dismiss();
    }
}
