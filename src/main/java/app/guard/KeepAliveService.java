/*
 * Runs a bound service that binds to ProtectService on each start command and binds again whenever
 * that link drops, so the two services stay connected. onCreate builds the binder handed to
 * clients and a single connection object. onStartCommand, the disconnect callback and onDestroy
 * all use that same connection. Because bindService needs the connection that onCreate creates,
 * creation must come before any start command.
 */
package app.guard;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.solrenia.seach.IRecycleLive;
import com.solrenia.seach.klive.RecycleKeepManager;

import app.notify.ProtectService;
import app.util.App;

public class KeepAliveService extends Service {

    /**
     * Returned by every onBind call; the stub subclass adds no methods of its own.
     */
    public KeepBinder binder;
    /**
     * This one instance is shared by the first bind, every rebind and the unbind in onDestroy.
     */
    public ServiceConnection connection;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new KeepBinder();
        connection = new KeepServiceConnection();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbindService throws IllegalArgumentException when the connection was never bound, for
        // example if no start command arrived; catching it lets destruction finish.
        try {
            unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent serviceIntent = new Intent(this, ProtectService.class);
        bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * An empty subclass of the IRecycleLive AIDL stub, so clients only get an IBinder to hold.
     */
    public static class KeepBinder extends IRecycleLive.Stub {

    }

    public class KeepServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        /**
         * When ProtectService drops, it is restarted only if AppUtils.isAppForeground() holds and
         * the app is in the foreground; the rebind below runs either way.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (AppUtils.isAppForeground() && App.isAppForeground()) {
                RecycleKeepManager.getInstance(KeepAliveService.this)
                        .startServiceIfNotRunning(ProtectService.class, true);
            }
            // rebind so the companion service is kept alive
            bindService(new Intent(
                            KeepAliveService.this,
                            ProtectService.class),
                    connection, Context.BIND_AUTO_CREATE
            );
        }
    }
}
