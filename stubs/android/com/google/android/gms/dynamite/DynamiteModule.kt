// Stand-in for Play services' DynamiteModule: its version policy (VersionPolicy, with IVersions and
// SelectionResult) and the module version look-ups, which the optimised build merged into the app;
// no module is found (version 0). play-services-basement is served, but its IVersions names the two
// look-ups zza and zzb; the app never reaches it (AppUtils.selectModule).
package com.google.android.gms.dynamite

import android.content.Context

object DynamiteModule {
    @JvmStatic
    fun getLocalVersion(context: Context, moduleId: String): Int = 0

    @JvmStatic
    fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int = 0

    interface VersionPolicy {
        fun selectModule(context: Context, moduleId: String, versions: IVersions): SelectionResult

        interface IVersions {
            fun getLocalVersion(context: Context, moduleId: String): Int

            fun getRemoteVersion(context: Context, moduleId: String, forceStaging: Boolean): Int
        }

        class SelectionResult {
            @JvmField var localVersion = 0
            @JvmField var remoteVersion = 0
            @JvmField var selection = 0
        }
    }
}
