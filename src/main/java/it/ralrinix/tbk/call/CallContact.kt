/*
 * Holds a number with flags marking it default for consultation or offer.
 */
package it.ralrinix.tbk.call

data class CallContact(
    val number: String,
    val isConsultationDefault: Boolean,
    val isOfferDefault: Boolean
)
