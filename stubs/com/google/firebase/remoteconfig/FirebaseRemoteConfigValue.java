// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config, not rebuilt here): the app
// only reads the keys of getAll(), never a value.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
}
