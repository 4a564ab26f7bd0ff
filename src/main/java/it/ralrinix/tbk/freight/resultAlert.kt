package it.ralrinix.tbk.freight

/**
 * Unlike resultAccord, these fields carry no SerializedName keys at all.
 */
data class resultAlert(
    var alertId: Long,
    var result: String?,
    var error_code: String?,
    var error_message: String?,
)
