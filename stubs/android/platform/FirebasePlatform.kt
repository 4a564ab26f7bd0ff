// Stand-in for Firebase internals that the optimised build merged into the package platform: the
// tracing component factory of the component monitor (NamedFactory), the user-agent publisher
// (AgentInfo) and the library version registrar (AgentSet), none of them public in the served Firebase
// artifacts; the app never reaches them (AppUtils.processRegistrar, HeartbeatCallable).
package platform

import com.google.firebase.components.Component

class NamedFactory(kind: Int, component: Component, name: String)

class AgentSet {
    @JvmField
    val entries: MutableSet<Any?> = HashSet()
}

class AgentInfo(@JvmField val baseAgent: String, @JvmField val registry: AgentSet) {
    companion object {
        @JvmStatic
        fun format(agents: Set<*>): String = agents.joinToString(" ")
    }
}
