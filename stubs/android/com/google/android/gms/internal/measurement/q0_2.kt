// Stand-in for the Firebase Sessions preference key of the session id, as the optimised build names
// it. Firebase is not served here; the app never reaches it.
package com.google.android.gms.internal.measurement

object q0_2 {
    @JvmField
    val d = "session_id"
}
