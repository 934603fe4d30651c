/*
 * Closes a Closeable. Null is ignored, and any exception from close is printed instead of thrown,
 * so cleanup in a finally block cannot hide an earlier exception.
 */
package com.tellalor.restore.utils;

import java.io.Closeable;

/**
 * Closes streams and cursors without throwing.
 */
public class AutoClose {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
