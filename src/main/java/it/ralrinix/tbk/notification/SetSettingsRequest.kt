/*
 * Wraps a single mutable code string, with the same shape as SetContentsRequest.
 */
package it.ralrinix.tbk.notification

data class SetSettingsRequest(
    var code:        String,
)
