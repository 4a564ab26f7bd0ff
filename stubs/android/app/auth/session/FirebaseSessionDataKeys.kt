// Stand-in for the Firebase Sessions preference key of the session id, beside the other stand-ins of
// its session store (Firebase Sessions keeps them internal); the app never reaches it.
package app.auth.session

import androidx.datastore.preferences.core.stringPreferencesKey

object FirebaseSessionDataKeys {
    @JvmField
    val SESSION_ID = stringPreferencesKey("session_id")
}
