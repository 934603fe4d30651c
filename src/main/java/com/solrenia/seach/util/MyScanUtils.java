/*
 * Runs a background file scan that collects photos or videos into a shared result list, and
 * reports each find, a running count and the end of the scan to registered listeners. It also
 * copies a chosen file out through MyFileUtils. The single instance comes from getInstance.
 * startScan resets the count and the list, then defers a MyFileUtils.scanFiles walk whose filter
 * records matches with recordFile and notifies the callbacks. The scanning flag is set when the
 * walk starts and cleared on both done and fail. recoverFile runs its copy on the same deferred
 * mechanism and reports through a toast and an optional SaveCallback.
 */
package com.solrenia.seach.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.model.ControllerModel;
import com.solrenia.seach.model.ScanBean;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import org.jdeferred2.DeferredCallable;
import org.jdeferred2.DeferredRunnable;
import org.jdeferred2.DoneCallback;
import org.jdeferred2.FailCallback;

public class MyScanUtils {

    /**
     * Number of matched files in the current scan; startScan resets it to 0 and each match raises
     * it by one before onProgress is sent.
     */
    public int fileCount;

    /**
     * Null until the first startScan, which replaces it with a new list each time, so recordFile
     * and the finish callbacks depend on startScan having run.
     */
    public List<ScanBean> scanResults;

    /**
     * Static, so the flag belongs to the class rather than to an instance; isScanning and
     * setScanning read and write it.
     */
    public static boolean scanning = false;

    /**
     * Listeners are notified in the order they were added, by index. Adding one twice makes it
     * receive each event twice.
     */
    public List<ScanCallBack> callbacks = new ArrayList<>();

    public static volatile MyScanUtils instance = null;

    /**
     * Lazily creates the one shared instance; the volatile field and the second null check inside
     * the lock stop two threads from each building one.
     */
    public static MyScanUtils getInstance() {
        if (instance == null) {
            synchronized (MyScanUtils.class) {
                if (instance == null) {
                    instance = new MyScanUtils();
                }
            }
        }
        return instance;
    }

    public void addCallback(ScanCallBack callBack) {
        callbacks.add(callBack);
    }

    /**
     * Builds a ScanBean from the file's extension, path, size, name and modification time, appends
     * it to scanResults and returns it so the caller can pass the same object to listeners.
     */
    public final ScanBean recordFile(String type, File file) {
        ScanBean result = new ScanBean();
        result.setFileTypeStr(type);
        result.setFileExtension(FileUtils.getFileExtension(file));
        result.setFilePath(file.getPath());
        result.setFileSize(file.length());
        result.setFileName(FileUtils.getFileName(file));
        result.setFileDate(file.lastModified());
        scanResults.add(result);
        return result;
    }

    public List<ScanBean> getScanResults() {
        return scanResults;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void removeCallback(ScanCallBack callBack) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        callbacks.remove(callBack);
    }

    /**
     * Returns at once, with no callback, when type or path is null or empty. Otherwise the save
     * runs deferred. A thrown exception goes to onFailure, and a returned string is shown in a
     * short toast after the recover_file text and then passed to onSuccess.
     */
    public void recoverFile(final Context context, final String type,
                            final String path, @Nullable final SaveCallback callback) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(path)) {
            return;
        }

        VUiKit.defer().when(new DeferredCallable<String, String>() {
            @Override
            public String call() {
                String result;
                // The match is case-sensitive and covers only "video" and "photo". Any other
                // value, including "Photo", takes the MyFileUtils.saveFile path.
                switch (type) {
                    case "video":
                        result = MyFileUtils.saveVideoToGallery(context, path);
                        break;
                    case "photo":
                        result = MyFileUtils.savePhotoToGallery(context, path);
                        break;
                    default:
                        result = MyFileUtils.saveFile(path);
                        break;
                }

                return result;
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable throwable) {
                if (callback != null) {
                    callback.onFailure(throwable);
                }
                throwable.getMessage();
            }
        }).done(new DoneCallback<String>() {
            @Override
            public void onDone(final String result) {
                ToastUtils.showShort(context.getString(R.string.recover_file) + result);
                if (callback != null) {

                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Previous results and the media size total are cleared here, before the deferred walk begins;
     * type is later compared with "photo" and "video".
     */
    public void startScan(final String path, final String type) {
        fileCount = 0;
        scanResults = new ArrayList<>();

        ControllerModel.mediaSize = 0L;

        VUiKit.defer().when(new DeferredRunnable<File>() {
            // Counts a non-null file and sends the new total to each listener in turn. An
            // exception from a listener is caught and dropped, so it ends that round of
            // notifications without stopping the scan.
            public void countFile(final File file) {
                try {
                    if (file != null) {
                        fileCount++;
                    }
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).onProgress(fileCount);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void run() {
                setScanning(true);
                // A file passes only if it is not a directory, lies outside
                // ControllerModel.recoverPath and holds at least 1024 bytes; a 1023-byte file is
                // rejected before any size is counted. Each passing file adds its length to the
                // media total, whatever its type.
                FileFilter filter = new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        if (file != null && !file.isDirectory() &&
                                !file.getPath().contains(ControllerModel.recoverPath) && file.length() >= 1024) {
                            // Read again for each passing file, so changing the stored flag during
                            // a scan changes which files are added to the total from then on.
                            boolean isUpload = Hawk.get("isUpload", false);

                            if (!isUpload) {
                                long size = FileUtils.getLength(file);

                                ControllerModel.addMediaSize(size);
                            }

                            // A match is recorded, announced with onFileFound and only then
                            // counted. So for the third photo, listeners get onFileFound while
                            // fileCount is still 2, then onProgress(3). With a type other than
                            // photo or video nothing matches and the filter returns false for
                            // every file.
                            if (type.equals("photo") && MyFileUtils.isImage(file)) {
                                ScanBean result = recordFile("photo", file);
                                for (int i = 0; i < callbacks.size(); i++) {
                                    callbacks.get(i).onFileFound(result);
                                }

                                countFile(file);
                                return true;
                            }

                            if (type.equals("video") && MyFileUtils.isVideo(file)) {
                                ScanBean result = recordFile("video", file);
                                for (int i = 0; i < callbacks.size(); i++) {
                                    callbacks.get(i).onFileFound(result);
                                }
                                countFile(file);

                                return true;
                            }
                        }

                        return false;
                    }
                };

                MyFileUtils.scanFiles(path, filter, true);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable throwable) {
                // A failed scan still ends with onScanFinished, with what was found so far.
                setScanning(false);
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onScanFinished(scanResults.size());
                }

                throwable.getMessage();
            }
        }).done(new DoneCallback<Void>() {
            @Override
            public void onDone(Void result) {
                setScanning(false);
                // Sent even when nothing matched, so listeners always see the scan end.
                for (int i = 0; i < callbacks.size(); i++) {
                    callbacks.get(i).onScanFinished(scanResults.size());
                }
            }
        });
    }

    public void setScanning(boolean isScanning) {
        scanning = isScanning;
    }

    public interface ScanCallBack {
        void onFileFound(ScanBean scanBean);

        void onProgress(int totalFiles);

        void onScanFinished(int totalFiles);
    }

    public interface SaveCallback {
        void onSuccess(String result);

        void onFailure(Throwable throwable);
    }
}
