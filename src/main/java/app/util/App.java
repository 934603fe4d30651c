package app.util;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.solrenia.seach.klive.NotifyHelper;
import com.solrenia.seach.klive.RecycleKeepManager;
import com.solrenia.seach.manage.notify.NotifyManager;
import com.solrenia.seach.util.ProcessUtils;
import com.tellalor.ad.AdmobManager;
import com.tellalor.ad.FirebaseRemoteConfigHelper;

/**
 * The application. It sets up, before any screen or service runs, what the code reads at start:
 * the Hawk store, the ad manager and the remote config, the notification channels and the
 * keep-alive pair of services.
 */
public class App extends Application {

    public static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * True while one of the app's activities is shown to the user.
     */
    public static boolean isAppForeground() {
        return instance != null && ProcessUtils.isAppInForeground(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // utilcode's own start-up step (its provider is not in this manifest); ToastUtils needs it.
        Utils.init(this);
        Hawk.init(this).build();

        AdmobManager.getInstance(this).init();
        FirebaseRemoteConfigHelper.init(this).initFetchConfig(() -> {
        });

        // The constructor creates the channels and the notification builders.
        NotifyManager.getInstance(this);
        // startKeepAlive() would start them below Android 12 only, and the protection runs in them.
        RecycleKeepManager.getInstance(this).startKeepAliveServices();
        // The scan push timer and the screen receiver that shows the push banner on unlock.
        NotifyHelper.init(this);
    }
}
