// Stand-in for Firebase's ComponentRegistrar (the registrar whose components the component
// monitor wraps), beside the stand-in of Component (FirebaseComponents.kt); the app never reaches it
// (AppUtils.processRegistrar).
package com.google.firebase.components

interface ComponentRegistrar {
    fun getComponents(): List<Component>
}
