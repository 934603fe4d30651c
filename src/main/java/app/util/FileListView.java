/*
 * Declares the contract a scanning file-list screen must meet. It covers posting and handling
 * Handler messages, tracking which positions are selected, and filtering files. It also controls
 * starting, stopping and refreshing a scan, and reporting progress and counts. Finally, it exposes
 * the RecyclerView and adapter that show the results.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;

public interface FileListView {
    void sendMessage(int what, Object obj);
    void clearCache();
    void clearSelection();
    Handler getHandler();
    FileFilter getFileFilter();
    RecyclerView.Adapter getAdapter();
    void handleMessage(Message msg);
    void hideEmptyView();
    boolean hasSelection();
    boolean isFileValid(File file);
    boolean isSelected(int position);
    void notifyDataChanged();
    void onRangeChanged(int progress, int max);
    RecyclerView getRecyclerView();
    int getRegistryKey();
    long getStartTime();
    void setScanning(boolean flag);
    void setSelectAllState(int state);
    void setCount(int count);
    void refresh();
    void stopScan();
    void startScan();
}
