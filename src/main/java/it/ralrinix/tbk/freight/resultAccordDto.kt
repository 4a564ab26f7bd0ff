package it.ralrinix.tbk.freight

/**
 * Same four fields as resultAccord, with no SerializedName keys attached.
 */
data class resultAccordDto(
    var accordId: Long,
    var result: String?,
    var error_code: String?,
    var error_message: String?,
)
