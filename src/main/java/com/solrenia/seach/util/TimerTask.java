package com.solrenia.seach.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper: once scheduled it calls onTick(left) every interval and onFire()
 * when totalMillis have passed. restart() begins a new countdown. The default onFire() calls the
 * no-arg onTick(), so a subclass may override either one as its fire callback.
 */
public abstract class TimerTask {
    private final long totalMillis;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endTime;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFire();
                return;
            }
            onTick(left);
            handler.postDelayed(this, Math.min(intervalMillis, left));
        }
    };

    public TimerTask(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
    }

    public void onFire() {
        onTick();
    }

    public void onTick() {
    }

    public void onTick(long left) {
    }

    /**
     * Starts the countdown unless one is already running.
     */
    public void schedule() {
        if (running) {
            return;
        }
        running = true;
        endTime = SystemClock.elapsedRealtime() + totalMillis;
        handler.postDelayed(step, Math.min(intervalMillis, totalMillis));
    }

    public void cancel() {
        handler.removeCallbacks(step);
        running = false;
    }

    public void restart() {
        cancel();
        schedule();
    }
}
