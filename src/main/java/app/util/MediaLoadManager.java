package app.util;

import android.app.Activity;
import android.util.SparseArray;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solrenia.seach.actor.ActorHandler;
import com.solrenia.seach.model.AlbumBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide registry of the live list screens, keyed by their number (3 SMS, 4 contacts,
 * 5 call log), so that a detail screen finds the list it was opened from. It also holds the albums
 * found so far by path, the Glide options of the thumbnails and the actor that runs background
 * actions one after another.
 */
public class MediaLoadManager {

    public static final Map<String, AlbumBean> albums = new ConcurrentHashMap<>();

    public static MediaLoadManager instance;

    public final SparseArray<Activity> screens = new SparseArray<>();
    public final RequestOptions requestOptions = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    public Actor actor;

    public static synchronized MediaLoadManager getInstance() {
        if (instance == null) {
            instance = new MediaLoadManager();
        }
        return instance;
    }

    public synchronized void initActors() {
        if (actor == null) {
            actor = new Actor();
        }
    }

    public synchronized Actor getActor() {
        initActors();
        return actor;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public void addScreen(int key, Activity activity) {
        screens.put(key, activity);
    }

    public void removeScreen(int key) {
        screens.remove(key);
    }

    public Activity getScreen(int key) {
        return screens.get(key);
    }

    /**
     * Runs the submitted actions one at a time, in order, on its own thread.
     */
    public static class Actor {
        public final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void submit(ActorHandler action) {
            executor.execute(action::execute);
        }
    }
}
