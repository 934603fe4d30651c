package com.solrenia.seach.actor;

/**
 * A unit of work that the media actor runs: execute() does the work, and onTick(now) is the
 * actor's periodic hook while it waits.
 */
public interface ActorHandler {
    void execute();

    void onTick(long currentTime);
}
