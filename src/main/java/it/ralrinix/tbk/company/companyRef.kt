/*
 * Pairs a numeric company id with a name that may be null.
 */
package it.ralrinix.tbk.company

data class companyRef(
    var companyId : Int,
    var companyName: String?
)
