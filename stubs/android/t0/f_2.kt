// Stand-in for the preferences snapshot that Firebase Sessions reads from its DataStore (keys to
// values), as the optimised build names it. Firebase is not served here; the app never reaches it.
package t0

class f_2(private val values: Map<String, Any?>) {
    fun a(key: String): Any? = values[key]
}
