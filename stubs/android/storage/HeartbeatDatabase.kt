// Stand-in for the provider of Firebase's heartbeat storage (`() -> new HeartBeatInfoStorage(context,
// name)`), as the optimised build names it. Firebase is not served here; the app never reaches it
// (HeartbeatManager).
package storage

import android.content.Context
import app.heartbeat.HeartbeatStore
import inject.StorageProvider

class HeartbeatDatabase(context: Context, name: String) : StorageProvider {
    private val store = HeartbeatStore()

    override fun get(): Any = store
}
