/*
 * Holds one party's details; only tel is a var, so it alone can be reassigned after creation.
 */
package it.ralrinix.tbk.call

data class CallDataInner(

    var tel: String,
    val pref: String,
    val ragsoc: String,
    val comune: String,
    val provincia: String,
    val tbkCode: String

)
