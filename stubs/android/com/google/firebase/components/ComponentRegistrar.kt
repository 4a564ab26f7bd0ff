// Stand-in for Firebase's ComponentRegistrar (the registrar whose components the component
// monitor wraps). Firebase is not served here; the app never reaches it (AppUtils.wrapComponents).
package com.google.firebase.components

import components.ComponentInfo

interface ComponentRegistrar {
    fun getComponents(): List<ComponentInfo>
}
