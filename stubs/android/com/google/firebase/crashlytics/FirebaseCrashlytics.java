// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: only the members the app calls. It keeps
// the values it is given and reports nothing anywhere. firebase-crashlytics is served (18.4.3), but
// its getInstance asks the default FirebaseApp for the instance, and the app sets up no FirebaseApp
// (it has no Firebase project settings), so the served class would throw where the app calls it.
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
