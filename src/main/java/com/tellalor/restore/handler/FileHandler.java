package com.tellalor.restore.handler;

/**
 * Receives folder events. start is the only method a subclass must implement.
 */
public abstract class FileHandler {

    public abstract void start();

    public void onFileAdded(String folderPath, String fileName) {
        // Default no-op
    }

    public void onFileDeleted(String folderPath, String fileName, boolean isDelete) {
        // Default no-op
    }
}
