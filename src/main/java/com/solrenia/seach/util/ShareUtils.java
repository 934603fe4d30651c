/*
 * Builds ACTION_SEND intents for plain text or one file, and ACTION_SEND_MULTIPLE intents for
 * several files, then hands each to start, which wraps it in a system chooser. File paths become
 * content URIs through FileProvider under AUTHORITY. start adds the read grant so the receiving
 * app can open those URIs. It also adds the new-task flag so any Context can launch the chooser.
 */
package com.solrenia.seach.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends text or files to other apps through the system chooser. Files go out as content URIs of
 * the app's FileProvider.
 */
public class ShareUtils {
    /**
     * Must be the authority of a FileProvider declared for the app whose paths cover the shared
     * files, because getUriForFile throws IllegalArgumentException for a file outside them.
     */
    public static final String AUTHORITY = "com.game.recycle.bin.restore.data.fileProvider";

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(context, intent);
    }

    public static void shareFileByPath(Context context, String path) {
        shareFileByPathWithType(context, path, null);
    }

    /**
     * A null or empty mimeType is guessed from the file's extension.
     */
    public static void shareFileByPathWithType(Context context, String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(TextUtils.isEmpty(mimeType) ? mimeTypeOf(path) : mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uriOf(context, path));
        start(context, intent);
    }

    /**
     * Every path is converted before the intent is built, so one path that FileProvider rejects
     * throws and nothing is shared.
     */
    public static void shareFilesByPath(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(uriOf(context, path));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        // The files can be of different kinds, so one wildcard type covers them all.
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        start(context, intent);
    }

    private static Uri uriOf(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }

    private static String mimeTypeOf(String path) {
        // Lowercased because MimeTypeMap keys are lowercase extensions; an extension "JPG" becomes
        // "jpg" and maps to "image/jpeg".
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileType.getFileExtension(path).toLowerCase());
        return mime == null ? "*/*" : mime;
    }

    private static void start(Context context, Intent intent) {
        // Set on the inner intent before createChooser, which carries that intent's URI read grant
        // over to the chooser.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            // A device with no handler only prints the exception; the caller gets no signal.
            e.printStackTrace();
        }
    }
}
