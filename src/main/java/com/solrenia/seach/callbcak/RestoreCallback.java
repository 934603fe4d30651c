/*
 * Callback that reports a restore result by item position, file type and path.
 */
package com.solrenia.seach.callbcak;

public interface RestoreCallback {
    void onRestoreResult(int position,String fileType, String filePath);
}
