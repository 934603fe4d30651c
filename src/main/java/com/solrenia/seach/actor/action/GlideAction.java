/*
 * Collects thumbnail requests in a thread-safe queue. On execute it drains the queue in batches of
 * BATCH_SIZE, builds a Glide bitmap request for each item and sends each batch to the fragment's
 * handler as message 2. If the action is cancelled during the drain, the rest of the queue is
 * cleared and nothing more is sent.
 */
package com.solrenia.seach.actor.action;

import android.os.Message;

import com.bumptech.glide.Glide;
import com.solrenia.seach.fragment.AbstractFragment;
import com.solrenia.seach.model.GlideDateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.util.MediaLoadManager;

public class GlideAction extends AbstartAction {

    public static final int BATCH_SIZE = 5;

    public Queue<GlideDateBean> pending = new ConcurrentLinkedQueue<>();
    public List<GlideDateBean> batch = new ArrayList<>();
    public AbstractFragment fragment;

    public GlideAction(AbstractFragment fragment) {
        this.fragment = fragment;
    }

    public void enqueue(GlideDateBean glideDateBean) {
        pending.offer(glideDateBean);
    }

    @Override
    public void execute() {
        GlideDateBean item;
        // With 12 queued items, two full batches of 5 are flushed inside the loop, and the last 2
        // are flushed after it.
        while ((item = pending.poll()) != null) {
            if (cancelled) {
                clearPending();
                return;
            }
            batch.add(item);
            if (batch.size() == BATCH_SIZE) {
                flushBatch();
            }
        }
        if (!batch.isEmpty()) {
            if (cancelled) {
                clearPending();
                return;
            }
            flushBatch();
        }
    }

    public final void flushBatch() {
        for (GlideDateBean bean : batch) {
            // The request is only built and stored on the bean, with a tenth-size thumbnail and
            // the shared options; it is not started here.
            bean.setApply(
                    Glide.with(bean.getView())
                            .asBitmap()
                            .load(bean.getUrl())
                            .thumbnail(0.1f)
                            .apply(MediaLoadManager.getInstance().getRequestOptions())
            );
        }
        Message msg = new Message();
        msg.what = 2;
        // The message carries a copy of the batch because batch is cleared right after sending.
        msg.obj = new Object[]{fragment, new ArrayList<>(batch)};
        fragment.getHandler().sendMessage(msg);
        batch.clear();
    }

    public final void clearPending() {
        pending.clear();
    }
}
