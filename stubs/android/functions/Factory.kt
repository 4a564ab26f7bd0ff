// Stand-in for a library provider interface (Firebase's Provider, unsure) that the optimised build
// merged into AppUtils as get; being unsure, it is stood in here. The app never reaches it.
package functions

interface Factory {
    fun get(): Any?
}
