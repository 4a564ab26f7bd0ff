package it.ralrinix.tbk

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation gives the JSON key; the nullable strings accept missing keys.
 */
data class GenericApiError(
    @b_2("status")
    var status: Int,
    @b_2("error")
    var error: String?,
    @b_2("errorCode")
    var errorCode: String?,
    @b_2("path")
    var path: String?
)
