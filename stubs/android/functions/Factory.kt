// Stand-in for a library provider interface (Firebase's Provider, unsure) that the optimised build
// merged into AppUtils as get. Firebase is not served here; the app never reaches it.
package functions

interface Factory {
    fun get(): Any?
}
