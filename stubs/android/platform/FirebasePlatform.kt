// Stand-in for Firebase internals that the optimised build merged into the package platform: the
// tracing component factory of the component monitor (NamedFactory), the user-agent publisher
// (AgentInfo) and the library version registrar (AgentSet). Firebase is not served here; the app
// never reaches them (AppUtils.wrapComponents, HeartbeatCallable).
package platform

import components.ComponentInfo

class NamedFactory(kind: Int, component: ComponentInfo, name: String)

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
