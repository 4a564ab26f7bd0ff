// Stand-in for Firebase's Provider (com.google.firebase.inject). Firebase is not served here; the app
// never reaches it (HeartbeatManager).
package com.google.firebase.inject

interface Provider {
    fun get(): Any
}
