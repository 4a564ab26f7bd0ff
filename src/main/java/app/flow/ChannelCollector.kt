package app.flow

import app.actor.ChannelHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class ChannelCollector(val holder: ChannelHolder) : suspend (CoroutineScope) -> Unit {
    // Hands queued messages to the block until the pending count drops to zero.
    override suspend fun invoke(scope: CoroutineScope) {
        // Entered only with at least one message pending; each pass consumes one message and
        // decrements the count.
        check(holder.count.get() > 0)
        do {
            // Stops on cancellation before waiting for another message.
            holder.scope.ensureActive()
            holder.block(holder.channel.receive())
        } while (holder.count.decrementAndGet() != 0)
    }
}
