/*
 * Settings screen handling a notification toggle, a feedback email, app sharing and subscription
 * cancellation, all in one onClick. initData places the toolbar below the status bar and registers
 * this activity as the listener for four rows. initViews shows the version code and sets the
 * switch from Hawk's show_notify flag, which defaults to true.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.hd.whale.common.utils.SystemUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.databinding.ActivitySettingBinding;
import com.solrenia.seach.dialog.UnSubDialog;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.ShareUtils;
import com.orhanobut.hawk.Hawk;

public class SettingsActivity extends BaseBindingActivity<ActivitySettingBinding> implements View.OnClickListener {


    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_notify) {
            // The stored flag, not the switch, is the source of truth: it is read, inverted, and
            // written to both. Because the default is true, the first tap turns notifications off.
            boolean isOpen = Hawk.get("show_notify", true);
            binding.switchNotify.setChecked(!isOpen);
            Hawk.put("show_notify", !isOpen);
        } else if (id == R.id.item_send_feedback) {
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. If no email
            // app is installed, startActivity throws and a toast asks the user to add a mailbox.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.contact_dialog_theme));
            emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.describe_problem));
            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort(R.string.add_a_mailbox);
            }
        } else if (id == R.id.item_share_app) {
            ShareUtils.shareText(this, AppConfig.playStoreUrl);
        } else if (id == R.id.btn_cancel_sub) {
            // The subscription kinds are checked in this order, and the first match chooses the
            // product id passed to unsubscribe. With none active, UnSubDialog is shown instead.
            if (ControllerModel.isSubsFree()) {
                ControllerModel.unsubscribe(this, "restore_data_free");
            } else if (ControllerModel.isSubsAnnual()) {
                ControllerModel.unsubscribe(this, "restore_data_annual");
            } else if (ControllerModel.isSubsFreeWeek()) {
                ControllerModel.unsubscribe(this, "3_free_weekly_pay");
            } else {
                new UnSubDialog.Builder(this, 0).show();
            }
        }
    }

    @Override
    public void initViews() {
        long versionCode = SystemUtils.getVersionCode(this);

        // The numeric version code is formatted into the app_version string.
        binding.tvVersion.setText(getString(R.string.app_version, versionCode));

        boolean isOpen = Hawk.get("show_notify", true);
        binding.switchNotify.setChecked(isOpen);
    }

    @Override
    public void initData() {
        BarUtils.addStatusBarMargin(binding.toolbar);
        setupToolbar(binding.toolbar);

        binding.itemNotify.setOnClickListener(this);
        binding.btnCancelSub.setOnClickListener(this);
        binding.itemShareApp.setOnClickListener(this);
        binding.itemSendFeedback.setOnClickListener(this);
    }
}
