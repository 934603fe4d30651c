// Small working replacement for XXPermissions (not served): the permission names the code asks for.
package com.hjq.permissions;

public final class Permission {
    /** All-files access (Android 11+); below Android 11 it stands for reading and writing storage. */
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private Permission() {
    }
}
