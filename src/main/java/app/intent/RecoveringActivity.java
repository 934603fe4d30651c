/*
 * Progress screen for saving one recovered file. start packs the file type, path and list position
 * into the intent, and initViews reads them, watches the view model's saved path and requests the
 * save, using the viewModel that initData created. When the path arrives, the screen waits out a
 * minimum display time. It then shows a toast, posts the position on the event bus and reopens the
 * restore screen for the same type.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.hd.whale.common.utils.bar.BarUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.config.KeyConfig;
import com.solrenia.seach.databinding.ActivityRecoveringBinding;
import com.solrenia.seach.util.RandomUtils;
import com.solrenia.seach.vm.RestoreMediaVM;

import app.ui.RestoreActivity;

public class RecoveringActivity extends BaseBindingActivity<ActivityRecoveringBinding> {

    public RestoreMediaVM viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovering;
    }

    public static void start(Context context, String fileType, String path, int position) {
        Intent intent = new Intent(context, RecoveringActivity.class);
        intent.putExtra(KeyConfig.KEY_FILE_PATH, path);
        intent.putExtra(KeyConfig.KEY_FILE_TYPE, fileType);
        intent.putExtra(KeyConfig.KEY_ITEM_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String type = intent.getStringExtra(KeyConfig.KEY_FILE_TYPE);
        String path = intent.getStringExtra(KeyConfig.KEY_FILE_PATH);
        // A missing position becomes -1 and is still posted later. A missing type or path returns
        // before any save is requested.
        int pos = intent.getIntExtra(KeyConfig.KEY_ITEM_POSITION, -1);
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(path)) {
            return;
        }
        // Taken before the save starts, so the wait below counts the save's own time.
        long startTime = SystemClock.elapsedRealtime();
        viewModel.getSavedFilePath().observe(this, savedPath -> waitAndRecover(startTime, type, pos, savedPath));
        viewModel.saveRestoredFile(type, path);
    }

    // Keeps the progress screen up for a random 3-5 s when the save finished sooner.
    private void waitAndRecover(long startTime, String type, int pos, String savedPath) {
        long elapsedTime = SystemClock.elapsedRealtime() - startTime;
        if (elapsedTime < 3000) {
            // Example: if the save took 1200 ms and randomInt returns 4000, the delay is 2800 ms
            // and the screen shows for 4000 ms in total. At 3000 ms or more, it finishes at once.
            long delay = (long) RandomUtils.randomInt(3000, 5000) - elapsedTime;
            new Handler().postDelayed(() -> finishRecovery(type, pos, savedPath), delay);
        } else {
            finishRecovery(type, pos, savedPath);
        }
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(RestoreMediaVM.class);

        BarUtils.fitStatusBar(binding.toolBar);
        binding.toolBar.setNavigationOnClickListener(this::onNavigateBack);
    }

    private void onNavigateBack(View v) {
        onBackPressed();
    }

    private void finishRecovery(String type, int pos, String savedPath) {
        ToastUtils.showShort(getString(R.string.recover_file) + savedPath);
        // Posted before the finishing check, so the position still goes out when the activity is
        // already closing. Only the restart and finish are skipped then.
        LiveEventBus.get("item_position", Integer.class).post(pos);
        if (isFinishing()) {
            return;
        }
        RestoreActivity.start(this, type, true);
        finish();
    }
}
