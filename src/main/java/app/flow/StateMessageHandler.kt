/*
 * Runs each message against the holder's current state: a read loads data only when nothing is
 * loaded yet or when the stored read error is the same instance the sender saw, and updates go to
 * the holder.
 */
package app.flow

class StateMessageHandler(val holder: StateHolder) : suspend (Message) -> Unit {
    override suspend fun invoke(message: Message) {
        if (message is ReadMessage) {
            when (val state = holder.stateFlow.value as State) {
                is DataState -> {
                    // already loaded, nothing to read
                }
                is ReadErrorState -> if (state === message.lastState) {
                    holder.readAndInit()
                }
                UninitializedState -> holder.readAndInit()
                is FinalState -> throw IllegalStateException("Can't read in final state.")
                else -> {
                }
            }
        } else if (message is UpdateMessage) {
            holder.handleUpdate(message)
        }
    }
}
