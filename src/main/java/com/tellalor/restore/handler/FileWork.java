/*
 * Keeps native descriptors to files in protectedFiles, keyed by absolute path. backupFile can
 * later copy a file's bytes through its descriptor into a backup named by a timestamp. With
 * isDelete it then drops the entry and closes the descriptor. openFile refuses to open more files
 * once the process nears 90% of the native limit.
 */
package com.tellalor.restore.handler;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tellalor.restore.handler.data.ProtectFileInfo;
import com.tellalor.restore.utils.MediaFileUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class FileWork  {
    public static final String TAG = "FileWork";
    public final ConcurrentHashMap<String, ProtectFileInfo> protectedFiles = new ConcurrentHashMap<>();
    public long resourceLimit;

    public FileWork() {
        // 90% of the native limit, e.g. 1024 gives 921.
        resourceLimit = (long) (FileBridge.getReslimit() * 0.9);
    }

    public int openFile(File file) {
        long usedFds = countOpenFds();
        long surplusRes;
        // Prefers the /proc descriptor count and falls back to the number of tracked files when
        // that reads zero. E.g. a limit of 921 with 900 open leaves 21.
        if (usedFds == 0) {
            surplusRes = protectedFiles.size();
        } else {
            surplusRes = usedFds;
        }
        surplusRes = resourceLimit - surplusRes;
        String originalPath = file.getAbsolutePath();
        if (surplusRes <= 0) {
            // An entry is still recorded with fd -1 and the current length, unless the path is
            // tracked already.
            ProtectFileInfo protectFileInfo = new ProtectFileInfo(-1, file.length());
            protectedFiles.putIfAbsent(originalPath, protectFileInfo);
            return -1;
        }
        int fd = FileBridge.open(originalPath);
        // A failed native open records nothing and returns -1.
        if (fd != -1) {
            ProtectFileInfo protectFileInfo = new ProtectFileInfo(fd, file.length());
            // A descriptor the path already had is closed once the new one replaces it.
            ProtectFileInfo oldInfo = protectedFiles.put(originalPath, protectFileInfo);
            if (oldInfo != null) {
                FileBridge.close(oldInfo.getFd());
            }
        }
        return fd;
    }

    @Nullable
    public ProtectFileInfo backupFile(Context context, String sourceFolderPath, String name, long time, boolean isDelete) {
        // The rebuilt key must match the absolute path openFile stored, or nothing is copied and
        // null is returned.
        String originalPath = sourceFolderPath + File.separatorChar + name;
        ProtectFileInfo info = protectedFiles.get(originalPath);
        if (info != null) {
            int fd = info.getFd();
            long fileSize = info.getFileSize();
            String newName = time + MediaFileUtils.getSuffix(name);
            String target = MediaFileUtils.getBackupFile(context, newName).getAbsolutePath();
            // The copy length is the size recorded when the file was opened. Only a successful
            // copy fills in the backup fields; without isDelete the descriptor stays open and
            // tracked.
            if (FileBridge.copy(fd, target, fileSize)) {
                info.setBackupName(newName);
                info.setBackupPath(target);
                info.setOriginalPath(originalPath);
                if (isDelete) {
                    protectedFiles.remove(originalPath);
                    FileBridge.close(fd);
                }
                return info;
            }
        }
        return null;
    }

    public ConcurrentHashMap<String, ProtectFileInfo> getProtectedFiles() {
        return protectedFiles;
    }

    /**
     * Counts entries under /proc/<pid>/fd, or returns 0 when the directory cannot be listed.
     */
    public final int countOpenFds() {
        int count = 0;
        // 通过读取 /proc/pid/fd 目录来统计打开的文件描述符数量
        File fdDir = new File("/proc/" + android.os.Process.myPid() + "/fd");
        if (fdDir.isDirectory()) {
            File[] files = fdDir.listFiles();
            if (files != null) count = files.length;
        }
        return count;
    }
}
