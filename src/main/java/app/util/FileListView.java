package app.util;

import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileFilter;

public interface FileListView {
    void bindItem(int position, Object item);
    void clearCache();
    void clearSelection();
    Handler getHandler();
    FileFilter getFileFilter();
    RecyclerView.Adapter getAdapter();
    void handleMessage2(Message msg);
    void hideEmptyView();
    boolean hasSelection();
    boolean isFileValid(File file);
    boolean isSelected(int position);
    void notifyDataChanged();
    void onRangeChanged(int start, int end);
    RecyclerView getRecyclerView();
    int getSelectedCount();
    long getTotalSize();
    void setScanning(boolean flag);
    void setSelectAllState(int state);
    void removeItem(int position);
    void refresh();
    void stopScan();
    void startScan();
}
