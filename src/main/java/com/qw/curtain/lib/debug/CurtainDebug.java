/*
 * Keeps a static, process-wide debug flag behind isEnabled and setEnabled; the five log methods
 * take a tag and a message but have empty bodies, so they print nothing.
 */
package com.qw.curtain.lib.debug;

public class CurtainDebug {

    public static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        CurtainDebug.enabled = enabled;
    }
    public static void logError(String tag, String message) {}

    public static void logDebug(String tag, String message) {
    }

    public static void logVerbose(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }
}
