/*
 * Pairs a code string with its selection flag; both fields must be supplied.
 */
package it.ralrinix.tbk.notification

data class SetContentsResponse(
    var code:        String,
    var isSelected: Boolean                // Valore obbligatorio
)
