// Stand-in for the Firebase Sessions preference key of the session id, beside the other stand-ins of
// its session store. Firebase is not served here; the app never reaches it.
package app.auth.session

object FirebaseSessionDataKeys {
    @JvmField
    val SESSION_ID = "session_id"
}
