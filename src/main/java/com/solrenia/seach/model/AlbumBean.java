/*
 * Media entry for the album list. The constructor takes an id from the shared Bean counter. It
 * gets the extension from image-type detection, falling back to video-type detection. It also
 * turns the raw byte count into a display number and unit.
 */
package com.solrenia.seach.model;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.solrenia.seach.util.MyFileUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class AlbumBean extends Bean {
    private long length;
    private float size;
    private String sizeUnit;
    private int fileType;
    private String extension;

    /**
     * 实体类 构造函数，传入图片本地地址，以及图片大小
     */
    public AlbumBean(int fileType, String path, long date, String title, long _size) {
        // ids is the static counter inherited from Bean, shared with the other bean types.
        id = ids.incrementAndGet();
        this.path = path;
        this.date = date;
        ImageUtils.ImageType type = ImageUtils.getImageType(path);
        MyFileUtils.VideoType videoType = null;
        // Video detection runs only when the image type is missing or reported as "unknown". If
        // neither detection recognises the file, extension stays null.
        if (type == null || type.getValue().equals("unknown")) {
            videoType = MyFileUtils.getVideoType(path);
        }
        if (type != null && !type.getValue().equals("unknown")) {
            extension = type.getValue();
        } else {
            if (videoType != null) {
                extension = videoType.getValue();
            }
        }
        this.fileType = fileType;
        length = _size;
        // Only sizes strictly above 1 MiB are shown in megabytes. For example, 3145728 bytes gives
        // 3.0 "M", exactly 1048576 gives 1024.0 "KB", and 512 gives 0.5 "KB".
        if (_size > 1024 * 1024) {
            this.size = _size / (1024f * 1024f);
            sizeUnit = "M";
        } else {
            this.size = _size / 1024f;
            sizeUnit = "KB";
        }
    }

    public int getFileType() {
        return fileType;
    }

    public String getExtension() {
        return extension;
    }

    public long getId() {
        return id;
    }

    public long getLength() {
        return length;
    }

    public float getSize() {
        return size;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

}
