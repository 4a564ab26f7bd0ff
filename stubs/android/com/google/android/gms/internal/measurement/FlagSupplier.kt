// Stand-in for a library interface (Play services measurement's flag supplier, unsure which) that
// the optimised build merged into AppUtils as getFlag. The app never reaches it.
package com.google.android.gms.internal.measurement

interface FlagSupplier {
    fun getFlag(): Any?
}
