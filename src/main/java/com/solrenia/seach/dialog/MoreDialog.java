/*
 * Shows a centred popup in one of two modes, chosen at construction. In "more" mode the texts
 * describe other apps and Go opens the more-apps page. Otherwise the texts invite contact, and Go
 * opens a mail composer with a preset recipient, subject and body. Close dismisses the popup.
 */
package com.solrenia.seach.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.solrenia.seach.R;

import app.util.MoreAppsHelper;

public class MoreDialog extends CenterPopupView implements View.OnClickListener {
    //RatingDialog
    public static final String TAG = "RatingDialog";

    //按钮组件
    public Button closeButton;

    //父容器
    public final Activity activity;

    /**
     * Picks both the title/content strings in `initViews` and the action that Go performs in
     * `onClick`.
     */
    public final boolean isMoreMode;

    public BasePopupView popupView;

    public MoreDialog(@NonNull Context context, Activity activity, boolean isMoreMode) {
        super(context);
        this.activity = activity;
        this.isMoreMode = isMoreMode;
    }


    @Override
    public void onCreate() {
        initViews();
    }

    private void initViews() {
        findViewById(R.id.btn_Go).setOnClickListener(this);
        findViewById(R.id.btn_Close).setOnClickListener(this);

        TextView title = findViewById(R.id.more_title);
        TextView content = findViewById(R.id.more_content);

        // Keeps a reference to the same Close button that received the click listener above.
        closeButton = findViewById(R.id.btn_Close);
        if (isMoreMode) {
            title.setText(getResources().getString(R.string.more_title));
            content.setText(getResources().getString(R.string.more_content));

        } else {
            title.setText(getResources().getString(R.string.people_title));
            content.setText(getResources().getString(R.string.people_content));
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_more;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Close:
                dismiss();
                break;
            case R.id.btn_Go:
                if (isMoreMode) {
                    // Go does not dismiss the popup in either mode.
                    MoreAppsHelper.openMoreApps();
                } else {
                    Intent data = new Intent(Intent.ACTION_SENDTO);
                    // ACTION_SENDTO with a bare "mailto:" URI limits the choice to mail apps; the
                    // recipient comes from EXTRA_EMAIL.
                    data.setData(Uri.parse("mailto:"));
                    data.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                    data.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.Your_question));
                    data.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.describe_problem));
                    try {
                        // Launched from the Activity passed in; when no app can handle mail, a
                        // toast is shown instead of crashing.
                        activity.startActivity(data);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort(R.string.add_a_mailbox);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
