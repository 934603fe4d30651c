package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.solrenia.seach.config.AppConfig;

/**
 * Opens links outside the app through ACTION_VIEW, from the application context: a web address,
 * a store page, and the recommended app of the remote ads list (AppConfig.playStoreUrl).
 */
public class MoreAppsHelper {

    public static void open(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = App.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The store app's page when a store is installed, else the web page of the same app.
     */
    public static void openStorePage(String packageName) {
        Context context = App.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            open("https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openMoreApps() {
        open(AppConfig.getPlayStoreUrl());
    }

    /**
     * The exit tip's confirm button: it offers the recommended app.
     */
    public static void onExitConfirmed() {
        openMoreApps();
    }
}
