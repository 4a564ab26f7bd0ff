// Stand-in for AndroidX DataStore's SimpleActor (internal: its message queue, pending-message count,
// scope and consumer), which the optimised build merged into app.actor. No served package exposes
// it; the app never reaches it (ChannelCollector).
package app.actor

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ChannelHolder(@JvmField val scope: CoroutineScope, @JvmField val block: suspend (Any?) -> Unit) {
    @JvmField
    val channel = Channel<Any?>(Channel.UNLIMITED)

    @JvmField
    val count = AtomicInteger(0)
}
