// Stand-in for the internal messages of AndroidX DataStore's single-process store (Message.Read,
// Message.Update) and the store's state holder, which the optimised build merged into app.flow. No
// served package exposes them; the app never reaches them (StateMessageHandler).
package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

sealed class Message

class ReadMessage(@JvmField val lastState: State?) : Message()

class UpdateMessage : Message()

class StateHolder {
    @JvmField
    val stateFlow = MutableStateFlow<State>(UninitializedState)

    suspend fun readAndInit() {
        stateFlow.value = DataState(null)
    }

    suspend fun handleUpdate(message: UpdateMessage) {
    }
}
