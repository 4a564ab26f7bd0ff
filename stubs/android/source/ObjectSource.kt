// Stand-in for a library interface (Gson's ObjectConstructor, unsure) that the optimised build merged
// into AppUtils as createCollection. The app never reaches it.
package source

interface ObjectSource {
    fun createCollection(): Any
}
