package com.solrenia.seach.klive;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solrenia.seach.manage.notify.NotifyManager;
import com.solrenia.seach.util.TimerTask;

import receiver.ScreenStateReceiver;

public class NotifyHelper {

    public final int intervalMillis = 1800000;
    public final Context appContext;
    public TimerTask timer;
    public static volatile NotifyHelper instance;

    public static void init(Context context) {
        if (instance == null) {
            synchronized (NotifyHelper.class) {
                if (instance == null) {
                    instance = new NotifyHelper(context);
                }
            }
        }
    }

    public NotifyHelper(Context context) {
        this.appContext = context.getApplicationContext();
        startTimer();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        final ScreenStateReceiver broadcastReceiver = new ScreenStateReceiver();
        appContext.registerReceiver(broadcastReceiver, filter);
    }

    public final void startTimer() {
        if (timer == null) {
            timer = new TimerTask(intervalMillis, intervalMillis) {
                @Override
                public void onTick() {
                    NotifyManager.getInstance(appContext).showPushNotification();
                    restart();
                }
            };
        }
        timer.schedule();
    }
}
