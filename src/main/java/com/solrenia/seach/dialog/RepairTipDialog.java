/*
 * Confirms whether to continue the repair. The yes button opens the upload dialog through
 * DialogUtils, and the no button stores 0L under "scanSize" in Hawk; both then close this popup.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;
import com.solrenia.seach.util.DialogUtils;
import com.orhanobut.hawk.Hawk;

public class RepairTipDialog extends CenterPopupView implements View.OnClickListener {

    public final Activity activity;

    public RepairTipDialog(@NonNull Context context) {
        super(context);
        // The Activity is kept because showRepairUploadDialog takes it as the host of the next
        // popup.
        activity = (Activity) context;
    }

    @Override
    public void onCreate() {
        Button btnYes = findViewById(R.id.dialog_fragment_yes);
        Button btnNo = findViewById(R.id.dialog_fragment_no);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_repair_tip;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_fragment_yes) {
            // The next popup is requested before this one closes, and both use the same activity.
            DialogUtils.getInstance().showRepairUploadDialog(activity);
            dialog.dismiss();
        } else if (id == R.id.dialog_fragment_no) {
            Hawk.put("scanSize", 0L);
            dialog.dismiss();
        }
    }
}
