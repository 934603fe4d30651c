/*
 * Holds a Messenger to one worker service, created when the ServiceConnection connects. Until then
 * sendMessage queues messages in pending, which starts with the constructor's initial message. On
 * connect the queue is sent in order under the object's lock, the same lock sendMessage takes, so
 * no new message overtakes queued ones. On disconnect the Messenger is dropped, later messages
 * queue again, and MediaHandler.reStartService is asked to restart this processIndex. pid and
 * resLimitCount are only stored here, resLimitCount being -1 until set.
 */
package com.tellalor.restore.handler;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaHandler's side of the binding to one worker process. Messages sent before the service
 * connects wait, behind the first message, until it does. When the worker process dies, the
 * handler restarts it.
 */
public class FileWorkerConnector {
    private final int processIndex;
    private final MediaHandler handler;
    private final List<Message> pending = new ArrayList<>();
    private Messenger worker;
    private int pid;
    private long resLimitCount = -1;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (FileWorkerConnector.this) {
                worker = new Messenger(service);
                for (Message msg : pending) {
                    send(msg);
                }
                // The queue is emptied after the flush, so after a reconnect the initial message
                // is not sent again, only what was queued while disconnected.
                pending.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (FileWorkerConnector.this) {
                worker = null;
            }
            // Called after the lock is released, with worker already null, so messages sent from
            // here on wait for the next connection.
            handler.reStartService(processIndex);
        }
    };

    public FileWorkerConnector(int processIndex, Message initialMsg, MediaHandler handler) {
        this.processIndex = processIndex;
        this.handler = handler;
        pending.add(initialMsg);
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    public synchronized void sendMessage(Message msg) {
        if (worker == null) {
            pending.add(msg);
        } else {
            send(msg);
        }
    }

    private void send(Message msg) {
        try {
            worker.send(msg);
        } catch (RemoteException e) {
            // A failed send is only printed; the message is lost and not queued again.
            e.printStackTrace();
        }
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public long getResLimitCount() {
        return resLimitCount;
    }

    public void setResLimitCount(long resLimitCount) {
        this.resLimitCount = resLimitCount;
    }
}
