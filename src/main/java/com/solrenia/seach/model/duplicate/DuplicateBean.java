/*
 * Holds one row of the duplicate-photo list with file fields like ScanBean's, plus a group title
 * and header and selection flags. The adapter chooses the header or the file layout from isHeader.
 * Every field is stored exactly as given, with nothing derived. So fileType and fileTypeStr must
 * be set together, and fileName is not taken from filePath.
 */
package com.solrenia.seach.model.duplicate;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the duplicate-photo list: a group header (header, titleGroup) or a file of the group.
 * header and selected are public fields so that Kotlin reads them as properties.
 */
public class DuplicateBean implements SectionEntity {
    /**
     * Set this before the row reaches the adapter, since it decides which layout the row gets.
     */
    public boolean header;
    /**
     * Marks a file row the user has picked; it starts false.
     */
    public boolean selected;
    /**
     * Used by header rows; file rows leave it null unless it is set.
     */
    private String titleGroup;
    private String filePath;
    private String fileExtension;
    private long fileSize;
    private String fileName;
    private long fileDate;
    private int fileType;
    private String fileTypeStr;

    @Override
    public boolean isHeader() {
        return header;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitleGroup() {
        return titleGroup;
    }

    public void setTitleGroup(String titleGroup) {
        this.titleGroup = titleGroup;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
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
        this.fileType = fileType;
    }

    public String getFileTypeStr() {
        return fileTypeStr;
    }

    /**
     * Unlike ScanBean's setter, this does not update fileType.
     */
    public void setFileTypeStr(String fileTypeStr) {
        this.fileTypeStr = fileTypeStr;
    }
}
