/*
 * Answers two yes-or-no questions by walking ActivityManager's lists. One asks whether the process
 * named after the package is in the foreground; the other asks whether a service of a given class
 * name is running. Both return false when the list is null or has no match.
 */
package com.solrenia.seach.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The app's own process and services, as ActivityManager reports them.
 */
public class ProcessUtils {

    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Matches only the process named exactly as the package, so the app's other named
            // processes are not checked.
            if (process.processName.equals(context.getPackageName())) {
                // Returns at the first match. Only IMPORTANCE_FOREGROUND counts, so a merely
                // visible process gives false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Whether the app's service of this class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the whole list with no cap.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : services) {
            // Compares the full class name only, so the caller must pass the fully qualified name.
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
