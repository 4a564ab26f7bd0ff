// Stand-in for Play services' Task: holds the result once there is one. Play services is not served
// here; the app never reaches it (HeartbeatManager).
package com.google.android.gms.tasks

class Task {
    @Volatile
    @JvmField
    var value: Any? = null
}
