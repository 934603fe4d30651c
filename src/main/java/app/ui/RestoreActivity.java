/*
 * Lists recoverable photos or videos found under ControllerModel.recoverPath in a five-column grid
 * and opens a tapped item in an external viewer. The file type comes from the intent into a static
 * field, which sets the title and empty-state views and filters the scan. The scan runs as a
 * VUiKit deferred task. Its file filter adds each match to the adapter through the UI thread as
 * soon as it is found, and a loading popup covers the scan. On done or fail, the callback switches
 * between the list and the empty layout.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.solrenia.seach.activity.base.BaseActivity;
import com.solrenia.seach.adaper.ScanAdapter;
import com.solrenia.seach.config.KeyConfig;
import com.solrenia.seach.databinding.ActivityRestoreBinding;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.solrenia.seach.util.DialogUtils;
import com.solrenia.seach.util.MyFileUtils;
import com.solrenia.seach.util.ShareUtils;
import com.solrenia.seach.util.VUiKit;
import com.tellalor.ad.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.jdeferred2.DeferredRunnable;
import org.jdeferred2.DoneCallback;
import org.jdeferred2.FailCallback;
import org.jetbrains.annotations.NotNull;

public class RestoreActivity extends BaseActivity implements View.OnClickListener {

    public OnRestoreCallback restoreCallback;
    public BasePopupView popupView;
    public ActivityRestoreBinding binding;
    public List<ScanBean> scanBeans;
    /**
     * Static, so the type of the most recently opened instance is shared; the scan filter and
     * getFileType read it.
     */
    public static String fileType = "";
    public ScanAdapter adapter;

    public static void start(Activity activity, String type) {
        start(activity, type, false);
    }

    public static void start(Activity activity, String type, boolean isShowRating) {
        Intent intent = new Intent(activity, RestoreActivity.class);
        intent.putExtra(KeyConfig.KEY_FILE_TYPE, type);
        intent.putExtra(KeyConfig.KEY_IS_SHOW_RATING_DIALOG, isShowRating);
        activity.startActivity(intent);
    }

    public static OnRestoreCallback getRestoreCallback(RestoreActivity activity) {
        return activity.restoreCallback;
    }

    public static BasePopupView getPopupView(RestoreActivity activity) {
        return activity.popupView;
    }

    public static ActivityRestoreBinding getBinding(RestoreActivity activity) {
        return activity.binding;
    }

    public static ScanAdapter getAdapter(RestoreActivity activity) {
        return activity.adapter;
    }

    /**
     * Static bridges that let the anonymous scan classes reach instance members.
     */
    public static void addScanBean(RestoreActivity activity, ScanBean scanBean) {
        activity.addItem(scanBean);
    }

    public static void openFile(RestoreActivity activity, File file) {
        activity.openFileWithViewer(file);
    }

    public static void setScanning(RestoreActivity activity, boolean isScanning) {
        activity.showLoading(isScanning);
    }

    public static String getFileType() {
        return fileType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.solrenia.seach.R.id.restore_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(com.solrenia.seach.R.color.colorPrimary));
        binding = DataBindingUtil.setContentView(this, com.solrenia.seach.R.layout.activity_restore);
        binding.setOnClickListener(this);

        Intent intent = getIntent();
        String pageType = intent.getStringExtra(KeyConfig.KEY_FILE_TYPE);
        // Set before updateEmptyView and startScan, which both read it.
        RestoreActivity.fileType = pageType;
        boolean isShowRating = intent.getBooleanExtra(KeyConfig.KEY_IS_SHOW_RATING_DIALOG, false);
        if (isShowRating) {
            DialogUtils.getInstance().showRatingIfNeeded(this);
        }

        // Order matters: the callback and popup must exist before startScan uses them, and the
        // adapter must exist before initItemClick attaches to it.
        initCallback();
        updateEmptyView();
        initPopup();
        initRecyclerView();
        startScan();
        initItemClick();
    }

    private void initPopup() {
        XPopup.Builder builder = new XPopup.Builder(this);
        // Tapping outside cannot dismiss the loading popup; only showLoading(false) hides it.
        builder.popupInfo.isDismissOnTouchOutside = false;
        popupView = builder.asLoading(getString(R.string.native_ad_content));
    }

    public final void initRecyclerView() {
        // Five columns per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvFiles.setLayoutManager(layoutManager);
        scanBeans = new ArrayList<>();
        adapter = new ScanAdapter(com.solrenia.seach.R.layout.item_file_scan, scanBeans, this);
        binding.rvFiles.setAdapter(adapter);
    }

    public final void updateEmptyView() {
        // A missing or empty type leaves the layout's default title and empty view.
        if (TextUtils.isEmpty(fileType)) return;
        switch (fileType) {
            case "photo":
                binding.tvTitle.setText(getString(com.solrenia.seach.R.string.restore_photos));
                binding.ivEmpty.setImageResource(com.solrenia.seach.R.drawable.ic_empty_photos);
                binding.tvEmpty.setText(getString(com.solrenia.seach.R.string.restore_empty_photos));
                break;
            case "video":
                binding.tvTitle.setText(getString(com.solrenia.seach.R.string.restore_videos));
                binding.ivEmpty.setImageResource(com.solrenia.seach.R.drawable.ic_empty_videos);
                binding.tvEmpty.setText(getString(com.solrenia.seach.R.string.restore_empty_videos));
                break;
            // Any other type uses the files title with the photo empty-state image and text.
            default:
                binding.tvTitle.setText(getString(com.solrenia.seach.R.string.restore_files));
                binding.ivEmpty.setImageResource(com.solrenia.seach.R.drawable.ic_empty_photos);
                binding.tvEmpty.setText(getString(com.solrenia.seach.R.string.restore_empty_photos));
                break;

        }
    }

    private void startScan() {
        VUiKit.defer().when(new DeferredRunnable<File>() {
            @Override
            public void run() {
                try {
                    setScanning(RestoreActivity.this, true);
                    MyFileUtils.scanFiles(ControllerModel.recoverPath, new FileFilter() {
                        @Override
                        public boolean accept(File f) {
                            // Null entries and directories are never listed.
                            if (f == null || f.isDirectory()) {
                                return false;
                            }
                            switch (fileType) {
                                case "photo":
                                    if (MyFileUtils.isImage(f)) {
                                        // Each match is added to the list as soon as the filter
                                        // sees it, so items appear during the scan rather than
                                        // after it.
                                        ScanBean scanBean = new ScanBean("photo", FileUtils.getFileExtension(f), f.getPath(), FileUtils.getLength(f), f.lastModified());
                                        addScanBean(RestoreActivity.this, scanBean);
                                        return true;
                                    }
                                    return false;
                                case "video":
                                    // In the video case a non-video falls through to default and
                                    // is rejected; a type other than photo or video accepts
                                    // nothing.
                                    if (MyFileUtils.isVideo(f)) {
                                        ScanBean scanBean = new ScanBean("video", FileUtils.getFileExtension(f), f.getPath(), FileUtils.getLength(f), f.lastModified());
                                        addScanBean(RestoreActivity.this, scanBean);
                                        return true;
                                    }
                                default:
                                    return false;
                            }
                        }
                    }, false);
                } catch (Exception e) {
                    // scan errors are ignored; the done callback still refreshes the list
                }
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable err) {
                setScanning(RestoreActivity.this, false);
                // Fail and done both hide the loading popup and refresh the empty state, so the
                // screen leaves the loading state either way.
                restoreCallback.onComplete();
                err.getMessage();
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                setScanning(RestoreActivity.this, false);
                restoreCallback.onComplete();
            }
        });
    }

    /**
     * Posts to the UI thread because the scan filter calls this from inside the deferred task.
     */
    public final void addItem(ScanBean scanBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.addData(scanBean);
            }
        });
    }


    public final void initCallback() {
        restoreCallback = () -> {
            refreshEmptyState();
        };
    }

    public final void initItemClick() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                // Reads the path from the adapter's current data at the clicked position.
                String filePath = String.valueOf(RestoreActivity.this.adapter.getData().get(position).getFilePath());
                File file = new File(filePath);
                openFileWithViewer(file);

            }
        });
    }

    public final void openFileWithViewer(File file){
        Intent intent = new Intent();
        String type;
        // Anything not recognised as video is offered to viewers as an image.
        if(MyFileUtils.isVideo(file)){
            type = "video/*";
        }else{
            type = "image/*";
        }
        // Passes the file to the viewer as a FileProvider content URI under ShareUtils.AUTHORITY
        // rather than as a file path.
        Uri uri = FileProvider.getUriForFile(RestoreActivity.this, ShareUtils.AUTHORITY, file);
        intent.setDataAndType(uri, type);
        // NEW_TASK starts the viewer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //赋予临时权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app can view the type, the exception is only logged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread because the scan callbacks call this method.
     */
    public final void refreshEmptyState() {
        runOnUiThread(new RestoreEmptyStateTask(this));
    }

    public final void showLoading(boolean isLoading) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoading) {
                    popupView.show();
                } else {
                    popupView.dismiss();
                }
            }
        });
    }

    /**
     * Single-method callback fired once the scan finishes or fails.
     */
    public interface OnRestoreCallback {
        void onComplete();
    }
}
