package com.solrenia.seach.manage.notify;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.hd.whale.common.track.FirebaseManager;
import com.hd.whale.common.utils.DateUtils;
import com.hd.whale.common.utils.PendingIntentUtils;
import com.solrenia.seach.R;
import com.solrenia.seach.config.AppConfig;
import com.solrenia.seach.util.ProcessUtils;
import com.tellalor.restore.utils.FileMimeUtils;

import app.ui.NotifyPushActivity;

import app.ui.ScanActivity;

import app.util.SplashActivity;

import app.notify.NotifyCancelReceiver;

public class NotifyManager {

    public static final String TAG = "NotifyManager";
    public static final String SERVICE_CHANNEL_ID = "restore_service_channel";
    public static final String MEDIA_CHANNEL_ID = "restore_media_channel";
    public static final int ACTIVITY_NOTIFY_ID = 5306;
    public static final int TYPED_PUSH_REQUEST_CODE = 5307;

    public static NotifyManager instance;
    public final NotificationManager notificationManager;

    public final Context appContext;

    public NotificationCompat.Builder serviceBuilder;
    public NotificationCompat.Builder mediaBuilder;
    public PendingIntent restorePendingIntent;
    public PendingIntent scanPendingIntent;

    public NotifyManager(Context context) {
        this.appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotificationBuilders();
        createChannels();

    }

    public static NotifyManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyManager(context);
        }
        return instance;
    }

    public void cancelNotification(int notifyId) {
        notificationManager.cancel(notifyId);
    }

    public final void createChannels() {
        NotificationChannelCompat channel = new NotificationChannelCompat.Builder(SERVICE_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(appContext.getText(R.string.restore_protect_service_channel))
                .build();
        NotificationManagerCompat.from(appContext).createNotificationChannel(channel);

        channel = new NotificationChannelCompat.Builder(MEDIA_CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(appContext.getText(R.string.restore_protect_push_channel))
                .build();
        NotificationManagerCompat.from(appContext).createNotificationChannel(channel);
    }

    public final PendingIntent createPendingActivity(Intent intent, int startType) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_start", startType);
        return PendingIntent.getActivity(appContext,
                startType + 6,
                intent,
                PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
    }

    public final void initNotificationBuilders() {
        Intent intent = new Intent(appContext, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("notify_start", NotifyStart.SERVICE);
        restorePendingIntent = PendingIntent.getActivity(appContext, R.id.nf_restore_protect, intent, PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

        Intent scanIntent = new Intent(appContext, ScanActivity.class);
        scanIntent.putExtra("scan_type", "photo");
        scanIntent.putExtra("is_sd_card", false);

        scanIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        scanPendingIntent = PendingIntent.getActivity(appContext, R.id.nf_restore_protect, scanIntent, PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));


        mediaBuilder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{0})
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true)
                .setContentIntent(restorePendingIntent);

        RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notify_service_layout);
        Intent photoIntent = new Intent(appContext, SplashActivity.class);
        Intent videoIntent = new Intent(appContext, SplashActivity.class);
        Intent audioIntent = new Intent(appContext, SplashActivity.class);
        remoteViews.setOnClickPendingIntent(R.id.photo, createPendingActivity(photoIntent, NotifyStart.PHOTO));
        remoteViews.setOnClickPendingIntent(R.id.video, createPendingActivity(videoIntent, NotifyStart.VIDEO));
        remoteViews.setOnClickPendingIntent(R.id.audio, createPendingActivity(audioIntent, NotifyStart.AUDIO));

        serviceBuilder = new NotificationCompat.Builder(appContext, SERVICE_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_bin)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setContent(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setContentIntent(restorePendingIntent);

    }

    public final void bringAppToFront() {
        try {
            final ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(10)) {
                final ComponentName name = task.topActivity;
                if (name.getPackageName().equals(appContext.getPackageName())) {
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    activityManager.moveTaskToFront(task.id, 0);
                    break;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    public void showRestoreNotification(String imgUrl, int type) {
        RemoteViews remoteViews;

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && (type == FileMimeUtils.TYPE_IMAGE || type == FileMimeUtils.TYPE_VIDEO)) {

            remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notif_restore_push_layout);
            try {
                final Bitmap resource = Glide.with(appContext).asBitmap().load(imgUrl).submit().get();
                remoteViews.setImageViewBitmap(R.id.restore_image, resource);
            } catch (Exception e) {
                e.printStackTrace();
                remoteViews.setViewVisibility(R.id.restore_image, View.GONE);
            }

        } else {
            remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notif_restore_push_layout_small);
        }

        RemoteViews smallRemoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notif_restore_push_layout_small);
        remoteViews.setOnClickPendingIntent(R.id.btn_restore_look, restorePendingIntent);
        remoteViews.setImageViewResource(R.id.icon, R.drawable.ic_notif_icon);
        remoteViews.setTextViewText(R.id.notif_title, appContext.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notif_time, DateUtils.formatNow("HH:mm"));
        remoteViews.setTextViewText(R.id.notif_msg, appContext.getString(R.string.notif_file_delete_msg_text));


        smallRemoteViews.setOnClickPendingIntent(R.id.btn_restore_look, restorePendingIntent);
        smallRemoteViews.setImageViewResource(R.id.icon, R.drawable.ic_notif_icon);
        smallRemoteViews.setTextViewText(R.id.notif_title, appContext.getString(R.string.app_name));
        smallRemoteViews.setTextViewText(R.id.notif_time, DateUtils.formatNow("HH:mm"));
        smallRemoteViews.setTextViewText(R.id.notif_msg, appContext.getString(R.string.notif_file_delete_msg_text));


        final Notification notification = mediaBuilder.setCustomContentView(smallRemoteViews)
                .setCustomBigContentView(remoteViews)
                .build();
        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, notification);

    }

    public void showActivityNotification(int actType) {
        Intent intent = NotifyPushActivity.createIntent(appContext, actType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, ACTIVITY_NOTIFY_ID, intent,
                PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE);


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bringAppToFront();
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                appContext.startActivity(intent);
            }
        } else {
            builder.setContentTitle(appContext.getString(R.string.app_name))
                    .setContentText(appContext.getString(R.string.notif_push_text))
                    .setContentIntent(pendingIntent);
            notificationManager.cancel(ACTIVITY_NOTIFY_ID);
            notificationManager.notify(ACTIVITY_NOTIFY_ID, builder.build());
        }
    }

    public void showPushNotification() {
        final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notif_restore_push_layout_small);
        remoteViews.setOnClickPendingIntent(R.id.btn_restore_look, scanPendingIntent);
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);
        remoteViews.setTextViewText(R.id.notif_title, appContext.getString(R.string.app_name));
        remoteViews.setTextViewText(R.id.notif_time, DateUtils.formatNow("HH:mm"));
        remoteViews.setTextViewText(R.id.notif_msg, appContext.getString(R.string.notif_push_text));

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_bin)
                .setOngoing(false)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(scanPendingIntent)
                .setCustomContentView(remoteViews)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, builder.build());
    }

    public void showTypedPushNotification(int typeId) {
        if (ProcessUtils.isAppInForeground(appContext)) {
            return;
        }
        final RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.notify_push_layout);
        final Intent intent = new Intent(appContext, SplashActivity.class);
        switch (typeId) {
            case 0: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_push_content1));
                intent.putExtra("notify_start", NotifyStart.PHOTO);
                break;
            }
            case 1: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_push_content2));
                intent.putExtra("notify_start", NotifyStart.VIDEO);
                break;
            }
            case 2: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_push_content3));
                intent.putExtra("notify_start", NotifyStart.VIDEO);
                break;
            }
            case 3: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_push_content4));
                intent.putExtra("notify_start", NotifyStart.PHOTO);
                break;
            }
            case 4: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_act_push_content1));
                intent.putExtra("notify_start", NotifyStart.PHOTO);
                break;
            }
            case 5: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_act_push_content2));
                intent.putExtra("notify_start", NotifyStart.PHOTO);
                break;
            }
            case 6: {
                remoteViews.setTextViewText(R.id.content, appContext.getString(R.string.notify_act_push_content3));
                intent.putExtra("notify_start", NotifyStart.VIDEO);
                break;
            }
        }

        final Intent cancelIntent = new Intent(appContext, NotifyCancelReceiver.class);
        cancelIntent.putExtra("notify_id", R.id.nf_restore_protect);
        cancelIntent.setAction("com.solrenia.seach.action.NotifyCancel");
        remoteViews.setOnClickPendingIntent(R.id.close, PendingIntent.getBroadcast(appContext, R.id.nf_restore_protect,
                cancelIntent, PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, false)));

        final PendingIntent pendingIntent = PendingIntent.getActivity(appContext, TYPED_PUSH_REQUEST_CODE, intent,
                PendingIntentUtils.getFlags(PendingIntent.FLAG_UPDATE_CURRENT, false));

        final NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(appContext, MEDIA_CHANNEL_ID);
        if (AppConfig.isFromAd()) {
            notifyBuilder.setOngoing(true);
        } else {
            notifyBuilder.setOngoing(false);
        }

        FirebaseManager.getInstance().logEvent("push", "push:" + typeId);

        notifyBuilder.setSmallIcon(R.drawable.ic_notify_bin)
                .setOnlyAlertOnce(false)
                .setShowWhen(false)
                .setContentIntent(pendingIntent)
                .setContent(remoteViews)
                .setCustomHeadsUpContentView(remoteViews)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
            notifyBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        notificationManager.cancel(R.id.nf_restore_protect);
        notificationManager.notify(R.id.nf_restore_protect, notifyBuilder.build());
    }

    public void updateServiceNotification() {
        notificationManager.notify(R.id.nf_restore_protect_service, serviceBuilder.build());
    }

    public void startForegroundNotification(Service service) {
        service.startForeground(R.id.nf_restore_protect_service, serviceBuilder.build());
    }

}
