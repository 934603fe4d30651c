package util;

import android.os.Handler;

import app.util.FileListView;

/**
 * Posts a message (what, obj) to a list host's handler, which handles it on its own thread.
 */
public final class MessageUtil {

    public static void sendMessage(FileListView host, int what, Object obj) {
        Handler handler = host.getHandler();
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
