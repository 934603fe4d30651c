/*
 * A bound Service that opens files by native descriptor for a client and later copies them into
 * backups, talking through a Messenger. ServiceHandler takes what codes 100 (report descriptor
 * headroom), 101 (open and track a list of paths) and 102 (copy one tracked file). It replies as
 * 200, 201 and 202 to the last replyTo, with clientId in arg1. protectedFiles is shared by the
 * handler, openAndTrack, copyProtectedFile and closeAll. onCreate sets the 90% limit before any
 * message arrives, and onDestroy closes every tracked descriptor.
 */
package com.tellalor.restore.handler;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalor.restore.handler.data.ProtectFileInfo;
import com.tellalor.restore.utils.MediaFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FileWorkService extends Service {
    public static final String TAG = "FileWorkServiceBase";
    /**
     * Keyed by the path string exactly as the client sent it; an entry stays until a copy with
     * isDelete removes it.
     */
    public ConcurrentHashMap<String, ProtectFileInfo> protectedFiles = new ConcurrentHashMap<>();
    public Messenger clientMessenger;
    /**
     * The arg1 of the last 101 request, stamped on every reply and on each ProtectFileInfo created
     * after it.
     */
    public int clientId;
    /**
     * ServiceHandler gets no Looper argument, so it runs on the looper of the thread that creates
     * the service, and requests are handled one at a time there.
     */
    public final Messenger messenger = new Messenger(new ServiceHandler(this));
    /**
     * 文件描述符使用上限（系统限制的 90%）
     */
    public long resourceLimit;


    public static class ServiceHandler extends Handler {
        public final FileWorkService service;

        public ServiceHandler(FileWorkService service) {
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies go to the client of the latest message that names one, so a client that binds
            // after another has gone gets the answers.
            if (msg.replyTo != null) {
                service.clientMessenger = msg.replyTo;
            }
            switch (msg.what) {
                case 100: {
                    // Headroom is the 90% limit minus the descriptors open now, e.g. 921 - 300 =
                    // 621; it can be negative.
                    long surplusRes = service.resourceLimit - service.countOpenFds();
                    Bundle bundle = new Bundle();
                    bundle.putLong("key_process_res_limit_count", surplusRes);
                    service.sendReply(200, bundle);
                    break;
                }
                case 101: {
                    // The client id is taken before the empty check, so even an empty request
                    // changes it, though it gets no reply.
                    service.clientId = msg.arg1;
                    ArrayList<String> openFiles = msg.getData().getStringArrayList("key_open_files");
                    if (openFiles == null || openFiles.isEmpty()) {
                        return;
                    }
                    ArrayList<String> openedFiles = new ArrayList<>();
                    ArrayList<String> failedFiles = new ArrayList<>();
                    long usedFds = service.countOpenFds();
                    // The budget is counted once and drops by one per attempted path, whether the
                    // open succeeds or not; empty paths cost nothing. E.g. with remaining 2 and
                    // paths a, b, c, a and b are tried and c goes to failedFiles.
                    long remaining = service.resourceLimit - usedFds;
                    for (String filePath : openFiles) {
                        if (remaining <= 0) {
                            failedFiles.add(filePath);
                            continue;
                        }
                        if (TextUtils.isEmpty(filePath)) {
                            continue;
                        }
                        // A path whose open fails appears in neither reply list.
                        int fd = service.openAndTrack(filePath);
                        if (fd != -1) {
                            openedFiles.add(filePath);
                        }
                        remaining--;
                    }
                    Bundle bundle = new Bundle();
                    if (!failedFiles.isEmpty()) {
                        bundle.putStringArrayList("key_reply_fail_files", failedFiles);
                    }
                    if (!openedFiles.isEmpty()) {
                        bundle.putParcelableArrayList("key_reply_open_files", service.findProtectedFiles(openedFiles));
                    }
                    bundle.putInt("key_work_pid", android.os.Process.myPid());
                    // The leftover budget is sent rather than a fresh count, so it can differ from
                    // a later 100 reply.
                    bundle.putLong("key_process_res_limit_count", remaining);
                    service.sendReply(201, bundle);
                    break;
                }
                case 102: {
                    Bundle bundle = msg.getData();
                    String folderPath = bundle.getString("key_copy_folder_path");
                    String fileName = bundle.getString("key_copy_file_name");
                    long sourceFileSize = bundle.getLong("key_copy_file_size", 0);
                    // Missing extras default to size 0, the current time and deletion true. A size
                    // of 0 makes copyProtectedFile return null, so no 202 reply is sent.
                    long deleteTime = bundle.getLong("key_copy_delete_time", System.currentTimeMillis());
                    boolean isDelete = bundle.getBoolean("key_copy_is_delete", true);
                    // Nothing is replied when either name is empty or the copy fails, so the
                    // client sees no error.
                    if (!TextUtils.isEmpty(folderPath) && !TextUtils.isEmpty(fileName)) {
                        ProtectFileInfo fileInfo = service.copyProtectedFile(folderPath, fileName, sourceFileSize, deleteTime, isDelete);
                        if (fileInfo != null) {
                            Bundle repBundle = new Bundle();
                            repBundle.putParcelable("key_reply_copy_protect_file", fileInfo);
                            repBundle.putBoolean("key_copy_is_delete", isDelete);
                            repBundle.putLong("key_copy_delete_time", deleteTime);
                            service.sendReply(202, repBundle);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Synchronized with openAndTrack, so a path's descriptor cannot be swapped mid-copy. The
     * partial wake lock keeps the CPU awake and is released in finally even if the copy throws. A
     * copy needs a positive size and a real descriptor. The client's size, not the one stored at
     * open, bounds the copy and is written back.
     */
    @Nullable
    public synchronized ProtectFileInfo copyProtectedFile(String folderPath, String fileName,
                                                             long sourceFileSize, long deleteTime, boolean isDelete) {
        PowerManager powerManager = (PowerManager)
                getApplicationContext().getSystemService(POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, "restore:copy"
        );
        wakeLock.acquire();
        try {
            Context context = getApplicationContext();
            // Rebuilt as folder, separator and name, so it must match the string the client sent
            // in its 101 request.
            String originalPath = folderPath + File.separatorChar + fileName;
            ProtectFileInfo info = protectedFiles.get(originalPath);
            if (info != null) {
                if (sourceFileSize > 0 && info.getFd() != -1) {
                    int fd = info.getFd();
                    String newName = deleteTime + MediaFileUtils.getSuffix(fileName);
                    String target = MediaFileUtils.getBackupFile(context, newName).getAbsolutePath();
                    if (FileBridge.copy(fd, target, sourceFileSize)) {
                        info.setBackupName(newName);
                        info.setBackupPath(target);
                        info.setFileSize(sourceFileSize);
                        info.setOriginalPath(originalPath);
                        // With isDelete false, the descriptor stays open and tracked, so the same
                        // file can be copied again.
                        if (isDelete) {
                            protectedFiles.remove(originalPath);
                            FileBridge.close(fd);
                        }
                        return info;
                    }
                }
            }
            return null;
        } finally {
            wakeLock.release();
        }
    }

    public final ArrayList<ProtectFileInfo> findProtectedFiles(ArrayList<String> openFiles) {
        ArrayList<ProtectFileInfo> fileInfos = new ArrayList<>();
        for (String filePath : openFiles) {
            ProtectFileInfo info = protectedFiles.get(filePath);
            if (info != null) {
                fileInfos.add(info);
            }
        }
        return fileInfos;
    }

    public final int countOpenFds() {
        int count = 0;
        File fdDir = new File("/proc/" + android.os.Process.myPid() + "/fd");
        if (fdDir.isDirectory()) {
            File[] files = fdDir.listFiles();
            if (files != null) count = files.length;
        }
        return count;
    }

    /**
     * 打开文件并记录保护信息
     *
     * @return fd，失败返回 -1
     */
    public synchronized int openAndTrack(String filePath) {
        File file = new File(filePath);
        int fd = FileBridge.open(filePath);
        if (fd != -1) {
            // 同一路径已有记录时，先关闭旧的 fd
            ProtectFileInfo oldInfo = protectedFiles.get(filePath);
            if (oldInfo != null) {
                FileBridge.close(oldInfo.getFd());
                protectedFiles.remove(filePath);
            }
            ProtectFileInfo info = new ProtectFileInfo(fd, file.length());
            info.filePath = filePath;
            info.fileName = file.getName();
            info.clientId = clientId;
            protectedFiles.put(filePath, info);
        }
        return fd;
    }

    /**
     * Closes each tracked descriptor without clearing protectedFiles.
     */
    public final void closeAll() {
        if (!protectedFiles.isEmpty()) {
            for (ProtectFileInfo info : protectedFiles.values()) {
                FileBridge.close(info.getFd());
            }
        }
    }

    /**
     * Drops the reply silently when no client has sent a replyTo yet. A RemoteException, e.g. from
     * a client process that died, is only printed.
     */
    public void sendReply(int msgType, Bundle bundle) {
        if (clientMessenger == null) {
            return;
        }
        Message message = Message.obtain(null, msgType);
        message.arg1 = clientId;
        if (bundle != null) {
            message.setData(bundle);
        }
        try {
            clientMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after its process is killed; the
        // map of open descriptors starts empty then.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        resourceLimit = (long) (FileBridge.getReslimit() * 0.9);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeAll();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes the system call onRebind, rather than onBind, when a client binds
        // again after all have unbound.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // The map is replaced only if null, so the existing entries and their descriptors survive
        // a rebind.
        if (protectedFiles == null) {
            protectedFiles = new ConcurrentHashMap<>();
        }
    }
}
