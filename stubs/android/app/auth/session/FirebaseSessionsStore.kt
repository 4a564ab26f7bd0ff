// Stand-in for the session store of Firebase Sessions (pulled in by Crashlytics): its datastore and
// the session data it keeps, which the optimised build merged into app.auth.session. Firebase is not
// served here; the app never reaches these classes.
package app.auth.session

import java.util.concurrent.atomic.AtomicReference

class FirebaseSessionsData(@JvmField val sessionId: String?)

class SessionDatastoreImpl {
    @JvmField
    val currentSessionFromDatastore = AtomicReference<FirebaseSessionsData?>()
}
