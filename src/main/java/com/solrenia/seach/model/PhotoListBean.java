package com.solrenia.seach.model;

/**
 * One photo row: name, size in bytes, date text and the icon source that Glide loads.
 */
public class PhotoListBean {
    private final String photoName;
    private final long photoSize;
    private final String photoData;
    private final Object photoIcon;

    public PhotoListBean(String photoName, long photoSize, String photoData, Object photoIcon) {
        this.photoName = photoName;
        this.photoSize = photoSize;
        this.photoData = photoData;
        this.photoIcon = photoIcon;
    }

    public String getPhotoName() {
        return photoName;
    }

    public long getPhotoSize() {
        return photoSize;
    }

    public String getPhotoData() {
        return photoData;
    }

    public Object getPhotoIcon() {
        return photoIcon;
    }
}
