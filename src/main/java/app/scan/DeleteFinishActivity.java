/*
 * Shows a deletion-complete screen. start puts the number of deleted files into the launch intent.
 * initViews reads that number into a success message and loads a native ad into the layout.
 * initData sets up the toolbar and the button that returns to the main screen.
 */
package app.scan;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hd.whale.common.utils.bar.BarUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.activity.base.BaseBindingActivity;
import com.solrenia.seach.config.KeyConfig;
import com.solrenia.seach.databinding.ActivityDeleteFinishBinding;
import com.tellalor.ad.AdmobManager;

import app.util.MainActivity;

public class DeleteFinishActivity extends BaseBindingActivity<ActivityDeleteFinishBinding> {

    public static void start(Context context, int size) {
        Intent intent = new Intent(context, DeleteFinishActivity.class);
        intent.putExtra(KeyConfig.KEY_DELETE_NUM, size);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_finish;
    }

    @Override
    public void initViews() {
        // When the extra is missing this falls back to 0, so the message reports zero deleted
        // files.
        int size = getIntent().getIntExtra(KeyConfig.KEY_DELETE_NUM, 0);
        binding.tvDeleteTips.setText(getString(R.string.deleted_files_success_tips, size));
        // The ad is requested under the "native_rep" key and shown in the layout's native ad view.
        AdmobManager.getInstance(this).bindNativeAd("native_rep", binding.nativeAdView);
    }

    @Override
    public void initData() {
        BarUtils.adaptStatusBar(binding.toolbar);
        setupToolbar(binding.toolbar);
        binding.btnGoMain.setOnClickListener(this::onGoMainClick);
    }

    private void onGoMainClick(View view) {
        // finish() also removes this screen, so pressing back on the main screen does not return
        // here.
        MainActivity.startClearTop(this);
        finish();
    }
}
