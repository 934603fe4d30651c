package com.tellalor.restore.handler.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A descriptor held by a worker process on one protected file, and after a copy, where the copy
 * went. It travels between the worker and MediaHandler in Message bundles.
 */
public class ProtectFileInfo implements Parcelable {
    public int fd;
    public long fileSize;
    /** Absolute path of the protected file; the worker's and MediaHandler's map key. */
    public String filePath;
    public String fileName;
    /** Index of the worker process that holds the descriptor. */
    public int clientId;
    public String backupName;
    public String protectPath;

    public ProtectFileInfo(int fd, long fileSize) {
        this.fd = fd;
        this.fileSize = fileSize;
    }

    protected ProtectFileInfo(Parcel in) {
        fd = in.readInt();
        fileSize = in.readLong();
        filePath = in.readString();
        fileName = in.readString();
        clientId = in.readInt();
        backupName = in.readString();
        protectPath = in.readString();
    }

    public static final Creator<ProtectFileInfo> CREATOR = new Creator<ProtectFileInfo>() {
        @Override
        public ProtectFileInfo createFromParcel(Parcel in) {
            return new ProtectFileInfo(in);
        }

        @Override
        public ProtectFileInfo[] newArray(int size) {
            return new ProtectFileInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fd);
        dest.writeLong(fileSize);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeInt(clientId);
        dest.writeString(backupName);
        dest.writeString(protectPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getFd() {
        return fd;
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

    public String getOriginalFilePath() {
        return filePath;
    }

    public void setOriginalPath(String originalPath) {
        this.filePath = originalPath;
    }

    public int getProcessIndex() {
        return clientId;
    }

    public void setBackupName(String backupName) {
        this.backupName = backupName;
    }

    public String getProtectPath() {
        return protectPath;
    }

    public void setBackupPath(String backupPath) {
        this.protectPath = backupPath;
    }
}
