/*
 * Carries one scanned file between the scan and the lists: path, name, size, date, extension, type
 * and a recovery flag. The constructor derives fileName from the path and fileType from the type
 * tag. Each setter then changes its own field alone, so setFilePath leaves fileName as it was and
 * setFileType leaves fileTypeStr as it was.
 */
package com.solrenia.seach.model;

import com.solrenia.seach.util.FileType;

import java.io.File;

/**
 * One file found by a scan. fileTypeStr is "photo" or "video" (or "" for other files), and
 * fileType is the matching MyFileUtils code: 0 photo, 1 video.
 */
public class ScanBean {
    private String fileTypeStr;
    private String fileExtension;
    private String filePath;
    private long fileSize;
    private String fileName;
    private long fileDate;
    /**
     * Starts as unknown, so a tag other than "photo" or "video" leaves the type unknown.
     */
    private int fileType = FileType.TYPE_UNKNOWN;
    private boolean recovery;

    public ScanBean() {
    }

    public ScanBean(String fileTypeStr, String fileExtension, String filePath, long fileSize, long fileDate) {
        // Goes through the setter so that fileType is derived from the tag.
        setFileTypeStr(fileTypeStr);
        this.fileExtension = fileExtension;
        this.filePath = filePath;
        // Keeps the text after the last separator, so "/sdcard/DCIM/a.jpg" gives "a.jpg".
        this.fileName = new File(filePath).getName();
        this.fileSize = fileSize;
        this.fileDate = fileDate;
    }

    public String getFileTypeStr() {
        return fileTypeStr;
    }

    /**
     * Also sets fileType from the tag, so both forms agree.
     */
    public void setFileTypeStr(String fileTypeStr) {
        this.fileTypeStr = fileTypeStr;
        // Any other tag keeps the current fileType. Setting "photo" and then "" leaves the type as
        // the image code.
        this.fileType = "photo".equals(fileTypeStr) ? FileType.TYPE_IMAGE : "video".equals(fileTypeStr) ? FileType.TYPE_VIDEO : fileType;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileDate() {
        return fileDate;
    }

    public void setFileDate(long fileDate) {
        this.fileDate = fileDate;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        // Does not touch fileTypeStr, so the two forms can then disagree.
        this.fileType = fileType;
    }

    public boolean isRecovery() {
        return recovery;
    }

    public void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }
}
