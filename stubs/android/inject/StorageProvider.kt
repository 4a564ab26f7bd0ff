// Stand-in for Firebase's Provider (com.google.firebase.inject), as the optimised build names it.
// Firebase is not served here; the app never reaches it (HeartbeatManager).
package inject

interface StorageProvider {
    fun get(): Any
}
