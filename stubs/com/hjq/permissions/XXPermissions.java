// Small working replacement for XXPermissions (not served): asks the activity for permissions and
// answers from what is granted. All-files access (Android 11+) is asked on its settings screen,
// other permissions through the system dialog; either way the answer is read when the activity
// comes back to the front.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private static final int REQUEST_CODE = 0x5a5a;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    /**
     * Unlike the library, which in debug mode throws when an asked permission is not declared in
     * the manifest, this stub makes no such check, so an undeclared permission is simply reported
     * as denied.
     */
    public void request(OnPermissionCallback callback) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> denied = getDenied(activity, permissions);
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    answer(callback);
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
        if (denied.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                activity.startActivity(allFilesAccessIntent(activity));
            } catch (ActivityNotFoundException e) {
                answer(callback);
            }
        } else {
            List<String> asked = new ArrayList<>();
            for (String permission : denied) {
                asked.addAll(platformPermissions(permission));
            }
            // The stub asks through the activity itself with this request code, so the activity's
            // own onRequestPermissionsResult also receives the result; the library asks through a
            // hidden fragment of its own. Here the answer is read only when the activity resumes.
            activity.requestPermissions(asked.toArray(new String[0]), REQUEST_CODE);
        }
    }

    private void answer(OnPermissionCallback callback) {
        List<String> denied = getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String permission : denied) {
                if (!isSpecial(permission)) {
                    for (String platform : platformPermissions(permission)) {
                        never |= !activity.shouldShowRequestPermissionRationale(platform);
                    }
                }
            }
            callback.onDenied(denied, never);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    /** Opens the settings screen where the user can grant permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Intent intent = permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? allFilesAccessIntent(activity)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean granted = true;
            for (String platform : platformPermissions(permission)) {
                granted &= context.checkSelfPermission(platform) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted && isSpecial(permission)) {
                granted = isExternalStorageManager();
            }
            if (!granted) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** The platform permissions a permission stands for on this Android version. */
    private static List<String> platformPermissions(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    private static boolean isExternalStorageManager() {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) {
            // No package is known for this process's uid (as on a test host): the grant alone decides.
            return false;
        }
    }

    private static Intent allFilesAccessIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
        }
        return intent;
    }
}
