package com.tellalor.restore.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.solrenia.seach.util.MyPermissionUtils;

import java.io.File;

/**
 * File names and places of the protected copies, which live in the app's external files folder
 * ".protect".
 */
public class MediaFileUtils {
    public static final String PROTECT_FOLDER = ".protect";

    /**
     * The suffix with its dot, such as ".jpg", or "" when the name has none.
     */
    public static String getSuffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf(File.separatorChar);
        if (dot <= slash + 1) {
            return "";
        }
        return fileName.substring(dot);
    }

    public static File createProtectFile(Context context, String name) {
        File folder = context.getExternalFilesDir(PROTECT_FOLDER);
        folder.mkdirs();
        return new File(folder, name);
    }

    public static File getBackupFile(Context context, String name) {
        return createProtectFile(context, name);
    }

    /**
     * The same storage permission the app asks for, read through the application context.
     */
    public static boolean hasStoragePermission() {
        return MyPermissionUtils.hasStoragePermission(Utils.getApp());
    }
}
