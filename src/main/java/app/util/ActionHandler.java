package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The main-thread handler of a list host: messages sent to it from the background actions are
 * handed to the host's handleMessage on the main thread.
 */
public class ActionHandler extends Handler {

    public final RecyclerView.Adapter adapter;
    public final FileListView host;

    public ActionHandler(RecyclerView.Adapter adapter, FileListView host) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        host.handleMessage(msg);
    }
}
