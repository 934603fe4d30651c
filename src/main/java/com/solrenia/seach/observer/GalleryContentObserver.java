/*
 * Forwards media-store change notifications to one listener, but only for URIs whose text contains
 * "images"; every other URI is dropped. The listener is a single public field replaced by
 * setOnChangeListener, and with none set a change is ignored.
 */
package com.solrenia.seach.observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class GalleryContentObserver extends ContentObserver {

    public OnChangeListener onChangeListener;

    /**
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public GalleryContentObserver(Handler handler) {
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // A plain substring test on the whole URI text, so "images" anywhere in it passes.
        if (uri.toString().contains("images")) {
            // 有影响的图片
            if (onChangeListener != null) {
                onChangeListener.onChange();
            }
        }
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange();
    }
}
