package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only accordId is non-null; the b_2 keys keep the snake_case error names.
 */
data class resultAccord(
    @b_2("accordId") var accordId: Long,
    @b_2("result") var result: String?,
    @b_2("error_code") var error_code: String?,
    @b_2("error_message") var error_message: String?,

    )
