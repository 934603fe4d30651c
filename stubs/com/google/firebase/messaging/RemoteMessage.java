// Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging, not rebuilt here): the app reads
// nothing from a message, so it keeps nothing of the extras it came with.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    public RemoteMessage(Bundle bundle) {
    }
}
