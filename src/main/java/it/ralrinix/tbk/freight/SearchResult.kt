package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName key matches the property name; results is a non-nullable Int.
 */
data class SearchResult(
    @SerializedName("results") var results: Int,
)
