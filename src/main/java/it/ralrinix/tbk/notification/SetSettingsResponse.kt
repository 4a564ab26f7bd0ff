/*
 * Pairs a code string with a selection flag, with the same shape as SetContentsResponse.
 */
package it.ralrinix.tbk.notification

data class SetSettingsResponse(
    var code:        String,
    var isSelected: Boolean                // Valore obbligatorio
)
