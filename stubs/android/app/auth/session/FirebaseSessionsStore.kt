// Stand-in for the session store of Firebase Sessions (pulled in by Crashlytics), which the
// optimised build merged into app.auth.session. Firebase is not served here; the app never
// reaches these classes.
package app.auth.session

import java.util.concurrent.atomic.AtomicReference

class SessionData(@JvmField val sessionId: String?)

class SessionStore {
    @JvmField
    val currentSession = AtomicReference<SessionData?>()
}

class Session

class AuthRequest(@JvmField val sessionId: String?)
