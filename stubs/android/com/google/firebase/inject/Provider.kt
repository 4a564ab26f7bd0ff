// Stand-in for Firebase's Provider (com.google.firebase.inject), which lies in firebase-components
// beside the Component stand-in (FirebaseComponents.kt); the app never reaches it (HeartbeatManager).
package com.google.firebase.inject

interface Provider {
    fun get(): Any
}
