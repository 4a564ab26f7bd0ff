// Stand-in for the phenotype flag holders of Google Play services measurement, as the optimised
// build names them: each holder's `p` supplies its flags object, each flag's a() returns its value
// (here the zero of the type its reader casts to). Play services is not served here; the app never
// reaches them (AppUtils.getFlag).
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class PhenotypeFlag(private val value: Any) {
    fun a(): Any = value
}

object p7_2 {
    @JvmField
    val p = Supplier<Any> { r7_2() }
}

class r7_2 {
    @JvmField val a = PhenotypeFlag(0L)
    @JvmField val c = PhenotypeFlag(0L)
    @JvmField val g = PhenotypeFlag(0L)
    @JvmField val h = PhenotypeFlag(0L)
    @JvmField val j = PhenotypeFlag("")
    @JvmField val l = PhenotypeFlag(0L)
    @JvmField val n = PhenotypeFlag(0L)
    @JvmField val o = PhenotypeFlag(0L)
    @JvmField val q = PhenotypeFlag(0L)
    @JvmField val t = PhenotypeFlag(0L)
    @JvmField val y = PhenotypeFlag(0L)
    @JvmField val A = PhenotypeFlag(0L)
    @JvmField val B = PhenotypeFlag("")
    @JvmField val E = PhenotypeFlag("")
    @JvmField val H = PhenotypeFlag(0L)
    @JvmField val J = PhenotypeFlag(0L)
    @JvmField val K = PhenotypeFlag(0L)
    @JvmField val S = PhenotypeFlag(0L)
    @JvmField val T = PhenotypeFlag(0L)
    @JvmField val V = PhenotypeFlag(0L)
    @JvmField val Y = PhenotypeFlag(0L)
    @JvmField val Z = PhenotypeFlag("")
}

object t8 {
    @JvmField
    val p = Supplier<Any> { v8() }
}

class v8 {
    @JvmField val a = PhenotypeFlag(false)
}

object n8 {
    @JvmField
    val p = Supplier<Any> { p8() }
}

class p8 {
    @JvmField val b = PhenotypeFlag(false)
}

object a8 {
    @JvmField
    val p = Supplier<Any> { c8() }
}

class c8 {
    @JvmField val a = PhenotypeFlag(false)
    @JvmField val c = PhenotypeFlag(false)
}

object q9 {
    @JvmField
    val p = Supplier<Any> { s9() }
}

class s9 {
    @JvmField val b = PhenotypeFlag(0L)
    @JvmField val c = PhenotypeFlag(0.0)
    @JvmField val f = PhenotypeFlag("")
}

object r9 {
    @JvmField
    val p = Supplier<Any> { t9() }
}

class t9 {
    @JvmField val a = PhenotypeFlag(false)
}
