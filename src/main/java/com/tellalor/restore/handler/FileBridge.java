/*
 * Exposes native file-descriptor calls from the restore library, which is loaded once when the
 * class initializes. getSafeLimit scales getReslimit to 80%, e.g. 1024 becomes 819.
 */
package com.tellalor.restore.handler;

public class FileBridge {
    static {
        System.loadLibrary("restore");
    }

    public static native long getReslimit();

    public static long getSafeLimit() {
        return (long) (getReslimit() * 0.8f);
    }

    public static native int close(int fd);

    public static native int open(String path);

    public static native boolean copy(int fd, String targetPath, long size);

    public static native String readLink(String fdPath);

}
