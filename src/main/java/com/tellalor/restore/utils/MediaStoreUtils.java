package com.tellalor.restore.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * MediaStore collections to query after a change, and putting a protected copy back.
 */
public class MediaStoreUtils {

    /**
     * Maps a changed MediaStore uri, such as content://media/external/images/media/12, to the
     * collection of its volume and kind. Returns null for other uris.
     */
    public static Uri getQueryUri(String changedUri) {
        if (changedUri == null || !changedUri.startsWith("content://" + MediaStore.AUTHORITY + "/")) {
            return null;
        }
        List<String> segments = Uri.parse(changedUri).getPathSegments();
        if (segments.size() < 2) {
            return null;
        }
        String volume = segments.get(0);
        switch (segments.get(1)) {
            case "images":
                return MediaStore.Images.Media.getContentUri(volume);
            case "video":
                return MediaStore.Video.Media.getContentUri(volume);
            case "file":
                return MediaStore.Files.getContentUri(volume);
            default:
                return null;
        }
    }

    /**
     * Moves the protected copy to restorePath and has the media scanner index it there.
     */
    public static boolean restoreFile(Context context, String protectPath, String restorePath) {
        if (protectPath == null || restorePath == null) {
            return false;
        }
        File protectFile = new File(protectPath);
        File restoreFile = new File(restorePath);
        if (!protectFile.exists() || !FileUtils.move(protectFile, restoreFile)) {
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{restoreFile.getAbsolutePath()}, null, null);
        return true;
    }
}
