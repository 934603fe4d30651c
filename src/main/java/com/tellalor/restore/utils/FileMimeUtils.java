package com.tellalor.restore.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * MIME types judged from a file name's extension, and the file type stored in ProtectFileEntity:
 * 1 image, 2 video, 0 anything else.
 */
public class FileMimeUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * Returns null when the path has no extension or the extension is unknown.
     */
    public static String getMimeType(String path) {
        if (path == null) {
            return null;
        }
        String suffix = MediaFileUtils.getSuffix(path);
        if (suffix.length() < 2) {
            return null;
        }
        String extension = suffix.substring(1).toLowerCase(Locale.ENGLISH);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    public static int getFileType(String mimeType) {
        if (isImageType(mimeType)) {
            return TYPE_IMAGE;
        }
        if (isVideoType(mimeType)) {
            return TYPE_VIDEO;
        }
        return TYPE_OTHER;
    }

    public static boolean isImageType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }

    public static boolean isVideoType(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }
}
