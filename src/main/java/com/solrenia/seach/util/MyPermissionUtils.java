/*
 * Requests and checks the all-files storage permission, MANAGE_EXTERNAL_STORAGE, through the
 * XXPermissions library and reports through its own PermissionCallback. For a destroyed activity
 * the request is skipped with no callback at all. A permanent denial reports onDenied with true
 * and then opens the settings page for those permissions; an ordinary denial reports false.
 * onGranted fires only when every requested permission was granted.
 */
package com.solrenia.seach.util;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限请求的相关方法类
 */
public class MyPermissionUtils {

    public interface PermissionCallback {

        void onGranted(List<String> permissions);

        /**
         * never is true for a permanent denial, in which case requestStoragePermission also opens
         * the settings page.
         */
        void onDenied(List<String> permissions, boolean never);
    }

    public static void requestStoragePermission(Activity activity, PermissionCallback permissionCallback) {
        if (activity.isDestroyed()) {
            return;
        }
        XXPermissions xxPermissions = new XXPermissions(activity);
        xxPermissions.permission(Permission.MANAGE_EXTERNAL_STORAGE);

        xxPermissions.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // The caller is told first and the settings page opens afterwards, so the callback
                // runs before the user can change anything there.
                if (never) {
                    if (permissionCallback != null) {
                        permissionCallback.onDenied(permissions, true);
                    }
                    XXPermissions.startPermissionActivity(activity, permissions);
                } else if (permissionCallback != null) {
                    permissionCallback.onDenied(permissions, false);
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant calls neither callback method.
                if (all) {
                    if (permissionCallback != null) {
                        permissionCallback.onGranted(permissions);
                    }
                }
            }
        });
    }


    /**
     * Only checks and never prompts; requestStoragePermission is the way to ask.
     */
    public static boolean hasStoragePermission(Context context) {
        return XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE);
    }
}
