package com.solrenia.seach.klive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.solrenia.seach.util.ProcessUtils;

import app.notify.ProtectService;

import app.guard.KeepAliveService;

public class RecycleKeepManager {


    public static RecycleKeepManager instance;
    public final Context appContext;

    public RecycleKeepManager(Context context) {
        appContext = context.getApplicationContext();
    }

    public static RecycleKeepManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecycleKeepManager(context);
        }
        return instance;
    }

    public void startKeepAliveIfAllowed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            startKeepAliveServices();
        }
    }

    public void startKeepAlive() {
        startKeepAliveIfAllowed();
    }

    public void startKeepAliveServices() {
        startServiceIfNotRunning(ProtectService.class, true);
        startServiceIfNotRunning(KeepAliveService.class, false);
    }

    public void startServiceIfNotRunning(Class<?> serviceClass, boolean foregroundRequired) {
        try {
            String className = serviceClass.getName();
            if (!ProcessUtils.isServiceRunning(appContext, className)) {
                final Intent service = new Intent(appContext, serviceClass);
                if (foregroundRequired) {
                    ContextCompat.startForegroundService(appContext, service);
                } else {
                    appContext.startService(service);
                }
            }
        } catch (Exception ignore) {
        }
    }
}
