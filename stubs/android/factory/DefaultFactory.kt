// Stand-in for a library singleton (Firebase's executors registrar, unsure) that AppUtils.get hands
// out. Firebase is not served here; the app never reaches it.
package factory

class DefaultFactory {
    companion object {
        @JvmField
        val instance = DefaultFactory()
    }
}
