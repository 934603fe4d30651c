/*
 * Runs a foreground service that stays bound to KeepAliveService, reacts to file restores reported
 * by MediaHandler, and shows a push notification each time its timer fires. onCreate builds the
 * binder, the connection and the timer, and onStartCommand relies on all three already existing.
 * Each restore can show a notification, posts a protect_file_change event and restarts the timer.
 */
package app.notify

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import com.jeremyliao.liveeventbus.LiveEventBus
import com.solrenia.seach.IRecycleLive
import com.solrenia.seach.manage.notify.NotifyManager
import com.solrenia.seach.util.MyPermissionUtils
import com.solrenia.seach.util.TimerTask
import com.orhanobut.hawk.Hawk
import com.tellalor.restore.handler.MediaHandler
import com.tellalor.restore.room.entity.ProtectFileEntity

import app.guard.KeepAliveService

/**
 * 前台服务
 */
class ProtectService : Service(), MediaHandler.StateChangeListener {
    private var binder: KeepBinder? = null
    private var timer: TimerTask? = null

    /*观察媒体文件变化*/
    private val mediaHandler: MediaHandler by lazy {
        MediaHandler(applicationContext)
    }

    /**
     * Assigned in onCreate, which Android runs before onStartCommand, and reused by every bind and
     * rebind.
     */
    private lateinit var mConnection: ServiceConnection

    override fun onBind(intent: Intent?): IBinder? {
        // Stays null until onCreate has run.
        return binder
    }

    class KeepBinder : IRecycleLive.Stub()

    override fun onCreate() {
        super.onCreate()
        mConnection = KeepServiceConnection()
        binder = KeepBinder()
        mediaHandler.setListener(this)
        startTimer()//启动定时推送通知任务
    }

    override fun onDestroy() {
        // The push timer and media watching end with the service.
        timer?.cancel()
        mediaHandler.stop()
        super.onDestroy()
    }

    override fun onStateChanged() {

    }

    override fun onFileRestored(data: ProtectFileEntity) {
        data.toString()
        // If the show_notify key was never stored, the default of true applies, so the
        // notification appears unless the key was saved as false.
        if (Hawk.get("show_notify", true)) {
            NotifyManager.getInstance(this).showRestoreNotification(data.protectPath, data.fileType)
        }
        LiveEventBus.get("protect_file_change", Any::class.java).let {
            it.post(true)//发送文件变化事件
        }
        timer?.restart()//重置计时器
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        NotifyManager.getInstance(this).startForegroundNotification(this)
        // BIND_AUTO_CREATE creates KeepAliveService if it is not running, and every start command
        // binds again through the same connection.
        bindService(Intent(this, KeepAliveService::class.java), mConnection, Context.BIND_AUTO_CREATE)

        // Without storage permission the service still runs in the foreground but watches nothing
        // until a later start command finds the permission; the isStarted check keeps repeated
        // commands from starting the handler twice.
        if (MyPermissionUtils.hasStoragePermission(this)) {
            if (!mediaHandler.isStarted()) {
                mediaHandler.start()
            }
        }
        return START_NOT_STICKY
    }
    inner class KeepServiceConnection : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {}
        override fun onServiceDisconnected(componentName: ComponentName) {
            //重新启动服务
            try {
                // Restarts and rebinds with the same connection so the link survives a lost
                // KeepAliveService; any failure is printed and ignored.
                startService(Intent(this@ProtectService, KeepAliveService::class.java))
                bindService(
                    Intent(this@ProtectService, KeepAliveService::class.java),
                    mConnection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 启动定时推送通知任务
     */
    private fun startTimer() {
        timer = object : TimerTask(SESSION_TIMEOUT, 1000) {
            // Restarting after each push makes pushes repeat every SESSION_TIMEOUT, and a file
            // restore also restarts the countdown.
            override fun onFire() {
                NotifyManager.getInstance(applicationContext).showPushNotification()
                restart()//重新开始计时
            }

            override fun onTick(left: Long) {}
        }
        timer?.schedule()
    }

    companion object {
        /**
         * 30 × 60 × 1000 = 1,800,000 ms.
         */
        const val SESSION_TIMEOUT = 30 * 60 * 1000L //30分钟

        const val TAG = "BP"
    }
}
