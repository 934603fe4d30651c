package com.solrenia.seach.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.solrenia.seach.model.ControllerModel;

import java.io.EOFException;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the scans, the duplicate finder and recovery. Types are told by extension:
 * getFileType gives 0 for a photo, 1 for a video, 2 for audio and -1 otherwise.
 */
public class MyFileUtils {

    public enum VideoType {
        MP4("mp4"), M4V("m4v"), MKV("mkv"), AVI("avi"), MOV("mov"), WMV("wmv"), FLV("flv"),
        WEBM("webm"), THREE_GP("3gp"), THREE_G2("3g2"), MPG("mpg"), MPEG("mpeg"), TS("ts"),
        RMVB("rmvb"), RM("rm"), ASF("asf");

        private final String value;

        VideoType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Lower-case video extensions, one per VideoType.
     */
    public static final Collection<String> VIDEO_EXTENSIONS = new ArrayList<>();
    public static final Collection<String> AUDIO_EXTENSIONS = Arrays.asList(
            "mp3", "wav", "aac", "m4a", "ogg", "oga", "flac", "amr", "wma", "opus", "mid", "midi");

    static {
        for (VideoType type : VideoType.values()) {
            VIDEO_EXTENSIONS.add(type.getValue());
        }
    }

    private static String extensionOf(String path) {
        return FileType.getFileExtension(path).toLowerCase(Locale.ROOT);
    }

    /**
     * The video type of a path by its extension, or null when it is not a video.
     */
    public static VideoType getVideoType(String path) {
        if (path == null) {
            return null;
        }
        String extension = extensionOf(path);
        for (VideoType type : VideoType.values()) {
            if (type.getValue().equals(extension)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isImage(File file) {
        return FileType.isImage(file);
    }

    public static boolean isVideo(File file) {
        return file != null && !file.isDirectory() && getVideoType(file.getName()) != null;
    }

    public static boolean isAudio(File file) {
        return file != null && !file.isDirectory() && AUDIO_EXTENSIONS.contains(extensionOf(file.getName()));
    }

    /**
     * A video by the MIME type Android maps its extension to.
     */
    public static boolean isVideoFile(File file) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionOf(file.getName()));
        return mime != null && mime.startsWith("video/");
    }

    public static int getFileType(File file) {
        if (isImage(file)) {
            return FileType.TYPE_IMAGE;
        }
        if (isVideo(file)) {
            return FileType.TYPE_VIDEO;
        }
        return isAudio(file) ? 2 : FileType.TYPE_UNKNOWN;
    }

    /**
     * Walks rootPath and hands every file (not directory) to filter.accept; subfolders are walked
     * only when recursive. A missing root is walked as empty.
     */
    public static void scanFiles(String rootPath, FileFilter filter, boolean recursive) {
        if (rootPath == null) {
            return;
        }
        File[] children = new File(rootPath).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (recursive) {
                    scanFiles(child.getPath(), filter, true);
                }
            } else {
                filter.accept(child);
            }
        }
    }

    /**
     * The files under root that filter accepts.
     */
    public static List<File> listFiles(File root, final FileFilter filter, boolean recursive) {
        final List<File> files = new ArrayList<>();
        scanFiles(root == null ? null : root.getPath(), new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (filter == null || filter.accept(file)) {
                    files.add(file);
                }
                return true;
            }
        }, recursive);
        return files;
    }

    /**
     * The entries of one folder, or null when it can't be listed.
     */
    public static File[] listFiles(String path) {
        return new File(path).listFiles();
    }

    public static boolean isSameContent(File file1, File file2) throws IOException {
        if (file1.length() != file2.length()) {
            return false;
        }
        try (InputStream in1 = new FileInputStream(file1); InputStream in2 = new FileInputStream(file2)) {
            byte[] buffer1 = new byte[8192];
            byte[] buffer2 = new byte[8192];
            int read;
            while ((read = in1.read(buffer1)) > 0) {
                readFully(in2, buffer2, 0, read);
                for (int i = 0; i < read; i++) {
                    if (buffer1[i] != buffer2[i]) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Reads exactly len bytes into buffer at off, or throws EOFException.
     */
    public static void readFully(InputStream in, byte[] buffer, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            int read = in.read(buffer, off + done, len - done);
            if (read < 0) {
                throw new EOFException();
            }
            done += read;
        }
    }

    /**
     * Skips n bytes from the stream's current position, as InputStream.skip does, until all are
     * skipped; throws EOFException when the stream can skip no further.
     */
    public static void skipBytes(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                throw new EOFException();
            }
            n -= skipped;
        }
    }

    public static String savePhotoToGallery(Context context, String path) {
        return saveToGallery(context, path);
    }

    public static String saveVideoToGallery(Context context, String path) {
        return saveToGallery(context, path);
    }

    /**
     * Copies the file into ControllerModel.recoverPath and returns the copy's path. A name that is
     * taken there gets a time prefix. A file that can't be copied throws IllegalStateException.
     */
    public static String saveFile(String path) {
        File source = new File(path);
        File target = new File(ControllerModel.recoverPath, source.getName());
        if (target.exists()) {
            target = new File(ControllerModel.recoverPath, System.currentTimeMillis() + "_" + source.getName());
        }
        if (!source.isFile() || !FileUtils.copy(source, target)) {
            throw new IllegalStateException("Cannot copy " + path + " to " + target);
        }
        return target.getPath();
    }

    /**
     * saveFile, then the media scanner is told so that the copy shows in the gallery.
     */
    private static String saveToGallery(Context context, String path) {
        String saved = saveFile(path);
        MediaScannerConnection.scanFile(context, new String[]{saved}, null, null);
        return saved;
    }
}
