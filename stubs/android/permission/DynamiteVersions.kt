// Stand-in for Play services' DynamiteModule version policy (VersionPolicy.IVersions, VersionPolicy,
// SelectionResult and the module version look-ups), which the optimised build merged into the
// package permission; no module is found (version 0). Play services is not served here; the app
// never reaches it (AppUtils.checkPermission*).
package permission

import android.content.Context

interface PermissionCallback {
    fun checkPermission(context: Context, str: String): Int

    fun queryPermission(context: Context, str: String, applyRestriction: Boolean): Int
}

interface PermissionAccess {
    fun checkPermissionWithResult(context: Context, str: String, permissionChecker: PermissionCallback): PermissionResult
}

class PermissionResult {
    @JvmField var checkValue = 0
    @JvmField var queryValue = 0
    @JvmField var decision = 0
}

object PermissionUtils {
    @JvmStatic
    fun check(context: Context, str: String): Int = 0

    @JvmStatic
    fun query(context: Context, str: String, applyRestriction: Boolean): Int = 0
}
