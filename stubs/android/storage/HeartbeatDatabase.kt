// Stand-in for the provider of Firebase's heartbeat storage (`() -> new HeartBeatInfoStorage(context,
// name)`), as the optimised build names it. firebase-common, which is served, keeps that storage
// package-private; the app never reaches it (HeartbeatManager).
package storage

import android.content.Context
import app.heartbeat.HeartbeatStore
import com.google.firebase.inject.Provider

class HeartbeatDatabase(context: Context, name: String) : Provider {
    private val store = HeartbeatStore()

    override fun get(): Any = store
}
