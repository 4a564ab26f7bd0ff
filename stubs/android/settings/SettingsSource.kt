// Stand-in for a library settings source and its implementation (unsure which library) that
// app.wrapper.Wrapper holds. The app never reaches them.
package settings

interface SettingsSource

class SettingsSourceImpl : SettingsSource
