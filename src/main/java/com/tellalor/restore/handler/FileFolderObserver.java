/*
 * Watches one folder with an Android FileObserver and forwards its events, with the folder path,
 * to a FileHandler. A deletion becomes onFileDeleted with true; a creation, a move in or a closed
 * write becomes onFileAdded. Events without a name are dropped, and watching runs only between
 * start and stop.
 */
package com.tellalor.restore.handler;

import android.os.FileObserver;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class FileFolderObserver {
    public static final String TAG = "FileFolderObserver";
    public final FileObserver observer;
    public final FileHandler handler;
    public final String folderPath;

    public FileFolderObserver(String folderPath, FileHandler fileHandler) {
        this.folderPath = folderPath;
        this.handler = fileHandler;
        observer = new FileObserver(folderPath) {
            @Override
            public void onEvent(int event, @Nullable String path) {
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Masking with ALL_EVENTS strips extra flag bits so the cases match. One file can
                // be reported as added twice, e.g. on CREATE and then CLOSE_WRITE.
                switch (event & FileObserver.ALL_EVENTS) {
                    case FileObserver.DELETE:
                        handler.onFileDeleted(folderPath, path, true);
                        break;
                    case FileObserver.MOVED_TO:
                    case FileObserver.CLOSE_WRITE:
                        handler.onFileAdded(folderPath, path);
                        break;
                    case FileObserver.CREATE:
                        handler.onFileAdded(folderPath, path);
                        break;
                }
            }
        };
    }

    public void start() {
        observer.startWatching();
    }

    public void stop() {
        observer.stopWatching();
    }
}
