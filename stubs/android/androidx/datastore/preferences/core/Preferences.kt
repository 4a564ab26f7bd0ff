// Stand-in for the preferences snapshot that Firebase Sessions reads from its DataStore (AndroidX
// DataStore's Preferences: keys to values). DataStore is not served here; the app never reaches it.
package androidx.datastore.preferences.core

class Preferences(private val values: Map<String, Any?>) {
    operator fun get(key: String): Any? = values[key]
}
