// Stand-in for Play services' Task, as the optimised build names it: holds the result once there is
// one. Play services is not served here; the app never reaches it (HeartbeatManager).
package tasks

class PendingResult {
    @Volatile
    @JvmField
    var value: Any? = null
}
