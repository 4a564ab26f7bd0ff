package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName

/**
 * Only accordId is non-null; the SerializedName keys keep the snake_case error names.
 */
data class resultAccord(
    @SerializedName("accordId") var accordId: Long,
    @SerializedName("result") var result: String?,
    @SerializedName("error_code") var error_code: String?,
    @SerializedName("error_message") var error_message: String?,

    )
