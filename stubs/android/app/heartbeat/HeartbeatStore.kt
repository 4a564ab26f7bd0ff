// Stand-in for Firebase's heartbeat storage (HeartBeatInfoStorage, HeartBeatResult) and the
// interfaces of its heartbeat controller (HeartBeatInfo, HeartBeatController), which the optimised
// build merged into app.heartbeat. firebase-common, which is served, keeps its storage package-private;
// the app never reaches them (HeartbeatManager, HeartbeatCallable).
package app.heartbeat

class HeartbeatRecord(@JvmField val userAgent: String, @JvmField val dates: List<Long>)

class HeartbeatStore {
    private val records = ArrayList<HeartbeatRecord>()

    fun getHeartbeats(): ArrayList<HeartbeatRecord> = ArrayList(records)

    fun clearHeartbeats() {
        records.clear()
    }

    fun storeHeartbeat(millis: Long, userAgent: String) {
        records.add(HeartbeatRecord(userAgent, listOf(millis)))
    }
}

interface HeartbeatInfo

interface HeartbeatController
