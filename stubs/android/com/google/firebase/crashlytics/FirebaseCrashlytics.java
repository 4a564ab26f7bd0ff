// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served by any registry here): only the
// members the app calls. It keeps the values it is given and reports nothing anywhere.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    // The id that crash reports would be tagged with
    private volatile String userId;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
