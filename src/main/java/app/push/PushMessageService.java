/*
 * Receives Firebase Cloud Messaging callbacks: new tokens and incoming messages reach this service
 * but are ignored, and creation and intent handling go to the superclass.
 */
package app.push;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PushMessageService extends FirebaseMessagingService {
    public static final String TAG = "p.BQ";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    @Override
    public void handleIntent(Intent intent) {
        // The super call lets FirebaseMessagingService read the intent and dispatch it to
        // onMessageReceived or onNewToken.
        super.handleIntent(intent);
    }
}
