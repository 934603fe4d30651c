/*
 * Top-anchored, full-width banner window that presents content chosen by a numeric type passed in
 * the intent. Types 0, 1 and 2 each pick a text and an image. Tapping the banner opens
 * SplashActivity with a start target, photo for types 0 and 1 and video for any other value, then
 * closes; the close button only closes. Touches outside the window pass through to whatever lies
 * behind it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.hd.whale.common.utils.DisplayUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.databinding.NotifyPushActLayoutBinding;
import com.solrenia.seach.manage.notify.NotifyStart;

import app.util.SplashActivity;

public class NotifyPushActivity extends BaseBindingActivity<NotifyPushActLayoutBinding> {

    /**
     * Read from the intent in initViews with a default of 0; onNotifyClicked later uses it to
     * choose the start target.
     */
    public int notifyActType;

    private static final String EXTRA_NOTIFY_ACT_TYPE = "notify_act_type";

    /**
     * The body is empty, so back presses routed here leave the banner open; only the close button
     * or a tap dismisses it.
     */
    @Override
    public void handleBack() {

    }

    public static Intent createIntent(Context context, int notifyActType) {
        Intent intent = new Intent(context, NotifyPushActivity.class);
        intent.putExtra(EXTRA_NOTIFY_ACT_TYPE, notifyActType);
        return intent;
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onNotifyClicked(View view) {
        Intent intent = new Intent(this, SplashActivity.class);
        // Type 2, and any other value, maps to VIDEO; for example, type 1 opens with PHOTO.
        if (notifyActType == 0 || notifyActType == 1) {
            intent.putExtra(AppConfig.NOTIFY_START, NotifyStart.PHOTO);
        } else {
            intent.putExtra(AppConfig.NOTIFY_START, NotifyStart.VIDEO);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.notify_push_act_layout;
    }

    @Override
    public void initViews() {
        notifyActType = getIntent().getIntExtra(EXTRA_NOTIFY_ACT_TYPE, 0);
        // A type other than 0, 1 or 2 leaves the layout's default text and image in place.
        if (notifyActType == 0) {
            binding.tvContent.setText(getString(R.string.notify_push_content1));
            binding.ivNotify.setImageResource(R.drawable.ic_notify_act1);
        } else if (notifyActType == 1) {
            binding.tvContent.setText(getString(R.string.notify_push_content2));
            binding.ivNotify.setImageResource(R.drawable.ic_notify_act2);
        } else if (notifyActType == 2) {
            binding.tvContent.setText(getString(R.string.notify_push_content3));
            binding.ivNotify.setImageResource(R.drawable.ic_notify_act3);
        }

    }

    @Override
    public void initData() {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = this.getWindow();
        if (window != null) {
            // 使dialog水平撑满全屏
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.TOP;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setAttributes(wl);
            // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }

        binding.getRoot().setOnClickListener(this::onNotifyClicked);

        ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            int statusHeight = BarUtils.getSystemDimension("status_bar_height");
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // Places the banner 20dp below the status bar. For example, at density 3 with a 72px
            // status bar, the margin is 60 + 72 = 132px.
            mlp.topMargin = DisplayUtils.dp2px(20.0F) + statusHeight;
            binding.getRoot().setLayoutParams(lp);
        }

        binding.btnClose.setOnClickListener(this::onCloseClicked);
    }
}
