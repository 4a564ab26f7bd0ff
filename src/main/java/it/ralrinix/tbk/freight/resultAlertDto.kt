/*
 * Mirrors resultAlert's four fields; only alertId is non-null.
 */
package it.ralrinix.tbk.freight

data class resultAlertDto(
    var alertId: Long,
    var result: String?,
    var error_code: String?,
    var error_message: String?,
)
