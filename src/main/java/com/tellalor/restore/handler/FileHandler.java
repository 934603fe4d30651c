package com.tellalor.restore.handler;

/**
 * Receives folder events. release is the only method a subclass must implement.
 */
public abstract class FileHandler {

    public abstract void release();

    public void onFileAdded(String folderPath, String filePath) {
        // Default no-op
    }

    public void onFileDeleted(String folderPath, String filePath, boolean isNotif) {
        // Default no-op
    }
}
