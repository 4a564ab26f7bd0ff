// Stand-in for Firebase's Component and ComponentRegistrarProcessor. Firebase is not served here;
// the app never reaches them (AppUtils.processRegistrar).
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
