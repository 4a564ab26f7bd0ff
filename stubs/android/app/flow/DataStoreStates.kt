// Stand-in for the internal read states of AndroidX DataStore's single-process store, which the
// optimised build merged into app.flow. No served package exposes them; the app never reaches them.
package app.flow

sealed class State

class DataState(@JvmField val value: Any?) : State()

class ReadErrorState(@JvmField val error: Throwable) : State()

class FinalState(@JvmField val error: Throwable) : State()

object UninitializedState : State()
