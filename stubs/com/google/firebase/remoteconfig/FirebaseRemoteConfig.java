// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not rebuilt here). There is no
// server to fetch from: a fetch completes with nothing new activated, so the config holds only defaults, and the app
// sets none: getAll() is empty, getString answers "" and getDouble 0, as for any key without a value. Tasks are
// the served play-services-tasks' and complete on the main looper.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the fetch settings; with no server they change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Fetches and activates: the task's result tells whether new values were activated (never here). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return Collections.emptyMap();
    }

    public String getString(String key) {
        return "";
    }

    public double getDouble(String key) {
        return 0;
    }
}
