/*
 * Classifies files as image, video or unknown by extension and by further library checks.
 * getFileType tests video before image, so a file that passes both checks counts as TYPE_VIDEO.
 * Null files and directories are neither image nor video.
 */
package com.solrenia.seach.util;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileType {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_UNKNOWN = -1;
    /**
     * Matched against the lowercased extension, so entries must stay lowercase to match.
     */
    public static List IMAGE_EXTENSIONS = Arrays.asList("dat", "cnt", "tmp", "webp", "thumb", "bmp", "jpg", "jpeg", "png", "tiff", "gif", "tif", "dwg", "pcx", "tga", "exif", "fpx", "svg", "psd", "cdr", "pcd", "dxf", "ufo", "eps", "ai", "raw", "wmf");

    public FileType() {
    }

    /**
     * Returns the text after the last dot: "a.b.jpg" gives "jpg", "name" gives "" and "name."
     * gives "". A null name throws.
     */
    public static String getFileExtension(String name) {
        int i = name.lastIndexOf(".");
        if (i == -1) {
            return "";
        } else {
            return name.substring(i + 1);
        }
    }

    public static int getFileType(File file) {
        return isVideo(file) ? TYPE_VIDEO : (isImage(file) ? TYPE_IMAGE : TYPE_UNKNOWN);
    }

    public static boolean isImage(File file) {
        if (file != null && !file.isDirectory()) {
            String extension = FileUtils.getFileExtension(file);
            // Short-circuits, so ImageUtils.isImage is consulted only when the extension is not in
            // IMAGE_EXTENSIONS.
            return IMAGE_EXTENSIONS.contains(extension.toLowerCase()) || ImageUtils.isImage(file);
        } else {
            return false;
        }
    }

    public static boolean isMedia(File file) {
        return isImage(file) || isVideo(file);
    }

    public static boolean isVideo(File file) {
        if (file != null && !file.isDirectory()) {
            String extension = FileUtils.getFileExtension(file);
            // Same order as isImage: the extension list first, then MyFileUtils.isVideoFile.
            return MyFileUtils.VIDEO_EXTENSIONS.contains(extension.toLowerCase()) || MyFileUtils.isVideoFile(file);
        } else {
            return false;
        }
    }
}
