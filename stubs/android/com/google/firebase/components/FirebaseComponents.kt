// Stand-in for Firebase's Component and ComponentRegistrarProcessor. firebase-components is served,
// but the merged component monitor (AppUtils.processRegistrar) builds and reads a Component through
// its private constructor and fields, so the package is stood in here; the app never reaches them.
package com.google.firebase.components

class Component(
    @JvmField val name: String?,
    @JvmField val providedInterfaces: Set<Any?>,
    @JvmField val dependencies: Set<Any?>,
    @JvmField val instantiation: Int,
    @JvmField val type: Int,
    @JvmField val factory: Any,
    @JvmField val publishedEvents: Set<Any?>
)

interface ComponentRegistrarProcessor {
    fun processRegistrar(registrar: ComponentRegistrar): List<*>
}
