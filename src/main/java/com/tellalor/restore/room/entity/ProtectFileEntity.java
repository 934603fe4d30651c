/*
 * Maps one protect_file row. Room assigns the id on insert, and the DAO orders rows by deleteTime
 * and then by id. Room reads and writes each stored field through its getter and setter pair. The
 * class is Serializable, so a whole row can be passed as one object.
 */
package com.tellalor.restore.room.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One protected copy in the recycle bin. fileType is 1 for an image, 2 for a video and 0 for
 * anything else.
 */
@Entity(tableName = "protect_file")
public class ProtectFileEntity implements Serializable {
    /**
     * Zero before insert; autoGenerate lets Room pick the next id. The DAO's insert returns that
     * id, but Room does not write it back into this object.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Sort key of the DAO's pages, larger first; rows with equal values fall back to id.
     */
    private long deleteTime;
    private String fileName;
    private long fileSize;
    /** The protected copy. */
    private String protectPath;
    /** Where the file was when it was deleted. */
    private String originalPath;
    /** Where recovering puts the file. */
    private String restorePath;
    /**
     * FileMimeUtils.getFileType maps it to fileType: image/jpeg gives 1 and video/mp4 gives 2.
     */
    private String mimeType;
    private int fileType;
    /** Selection in the recycle-bin list; not stored. */
    @Ignore
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getProtectPath() {
        return protectPath;
    }

    public void setProtectPath(String protectPath) {
        this.protectPath = protectPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getRestorePath() {
        return restorePath;
    }

    public void setRestorePath(String restorePath) {
        this.restorePath = restorePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
