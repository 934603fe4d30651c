package app.ui;

import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solrenia.seach.model.AlbumBean;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileListView;

/**
 * Host screen of the album pages (photos, videos) that the actor actions fill: ScanAction lists
 * the folders with getScanFilter, AddBeanAction groups the beans by file type into beansByType,
 * DrawAction groups getAllBeans by day and posts them back through postMessage.
 */
public abstract class ActivityHost extends AppCompatActivity implements FileListView {

    public final Map<Integer, List<AlbumBean>> beansByType = new ConcurrentHashMap<>();
    public final AtomicInteger scannedDirCount = new AtomicInteger();
    public volatile boolean stopped;

    public abstract FileFilter getScanFilter();

    public abstract Fragment getPageFragment(int position);

    public List<AlbumBean> getAllBeans() {
        List<AlbumBean> all = new ArrayList<>();
        for (List<AlbumBean> beans : beansByType.values()) {
            all.addAll(beans);
        }
        return all;
    }

    public void postMessage(int what, Object obj) {
        Handler handler = getHandler();
        handler.sendMessage(Message.obtain(handler, what, obj));
    }
}
