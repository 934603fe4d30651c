package com.solrenia.seach.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;

/**
 * The removable SD card, as Android's StorageManager reports the device's volumes.
 */
public class StorageUtils {

    /**
     * Root path of the first mounted removable volume, or null when there is none.
     */
    public static String getSdCardPath(Context context) {
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                if (volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(volume.getState()) && volume.getDirectory() != null) {
                    return volume.getDirectory().getPath();
                }
            }
            return null;
        }
        // Before R a volume's root is only known through the app's folder on it.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            boolean removable;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StorageVolume volume = storageManager.getStorageVolume(dir);
                removable = volume != null && volume.isRemovable();
            } else {
                removable = Environment.isExternalStorageRemovable(dir);
            }
            if (removable && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dir))) {
                String path = dir.getPath();
                int appFolder = path.indexOf("/Android/data/");
                return appFolder > 0 ? path.substring(0, appFolder) : path;
            }
        }
        return null;
    }

    public static boolean hasSdCard(Context context) {
        return getSdCardPath(context) != null;
    }
}
