// Stand-in for a library singleton (Firebase's executors registrar, unsure) that AppUtils.get hands
// out; being unsure, it is stood in here. The app never reaches it.
package factory

class DefaultFactory {
    companion object {
        @JvmField
        val instance = DefaultFactory()
    }
}
