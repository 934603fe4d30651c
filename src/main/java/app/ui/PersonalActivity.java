/*
 * Profile screen that sends taps on its settings, rating, more-apps and upgrade items through one
 * click handler to the matching action. Rating is offered only to users who have not rated yet.
 * The upgrade button is disabled for subscribed users and after checkSubsAndOpen reports true.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hd.whale.common.utils.ToastUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.databinding.ActivityPersonalBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.util.DialogUtils;

import app.util.MoreAppsHelper;

public class PersonalActivity extends BaseBindingActivity<ActivityPersonalBinding> implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_setting) {
            SettingsActivity.start(this);
        } else if (id == R.id.item_ratting) {
            // Users who have already rated get a toast instead of the dialog.
            if (ControllerModel.isRating()) {
                ToastUtils.show(this, R.string.tips_already_evaluated);
            } else {
                DialogUtils.getInstance().showRatingDialog(this, false);
            }
        } else if (id == R.id.item_more) {
            MoreAppsHelper.openMoreApps();
        } else if (id == R.id.btn_upgrade) {
            // Disables the button once checkSubsAndOpen returns true, so it cannot be tapped again
            // on this screen.
            if (ControllerModel.checkSubsAndOpen(this)) {
                v.setEnabled(false);
            }
        }
    }

    @Override
    public void initViews() {
        // Users who are already subscribed see the upgrade button disabled from the start.
        if (ControllerModel.checkSubs()) {
            binding.btnUpgrade.setEnabled(false);
        }
    }

    @Override
    public void initData() {
        BarUtils.fitStatusBar(binding.toolBar);
        setupToolbar(binding.toolBar);

        binding.itemSetting.setOnClickListener(this);
        binding.itemRatting.setOnClickListener(this);
        binding.itemMore.setOnClickListener(this);
        binding.btnUpgrade.setOnClickListener(this);
    }
}
