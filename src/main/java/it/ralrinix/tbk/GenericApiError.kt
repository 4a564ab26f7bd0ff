/*
 * Gson maps the status, error, errorCode and path fields of an API error JSON body onto this
 * class.
 */
package it.ralrinix.tbk

import com.google.gson.annotations.SerializedName

data class GenericApiError(
    @SerializedName("status")
    var status: Int,
    @SerializedName("error")
    var error: String?,
    @SerializedName("errorCode")
    var errorCode: String?,
    @SerializedName("path")
    var path: String?
)
