/*
 * Base for queued actions: a volatile cancel flag, an id, the typed host and a shared atomic id
 * counter. Ticks do nothing unless a subclass overrides onTick.
 */
package com.solrenia.seach.actor.action;

import com.solrenia.seach.actor.ActorHandler;

import java.util.concurrent.atomic.AtomicInteger;

import app.util.FileListView;

abstract public class AbstartAction <T extends FileListView> implements ActorHandler {

    public volatile boolean cancelled = false;
    public int id;
    public T host;
    public volatile static AtomicInteger idSequence = new AtomicInteger();

    @Override
    public void onTick(long currentTime) {

    }
}
