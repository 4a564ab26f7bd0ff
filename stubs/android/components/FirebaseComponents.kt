// Stand-in for Firebase's Component and ComponentRegistrarProcessor, which the optimised build
// names components.ComponentInfo / ComponentProcessor. Firebase is not served here; the app never
// reaches them (AppUtils.wrapComponents).
package components

import com.google.firebase.components.ComponentRegistrar

class ComponentInfo(
    @JvmField val name: String?,
    @JvmField val providedInterfaces: Set<Any?>,
    @JvmField val registeredComponents: Set<Any?>,
    @JvmField val instantiation: Int,
    @JvmField val kind: Int,
    @JvmField val factory: Any,
    @JvmField val extras: Set<Any?>
)

interface ComponentProcessor {
    fun wrapComponents(container: ComponentRegistrar): List<*>
}
