// Stand-in for Firebase's ComponentRegistrar (the registrar whose components the component
// monitor wraps). Firebase is not served here; the app never reaches it (AppUtils.processRegistrar).
package com.google.firebase.components

interface ComponentRegistrar {
    fun getComponents(): List<Component>
}
