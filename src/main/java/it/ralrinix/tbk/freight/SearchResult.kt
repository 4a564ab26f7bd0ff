package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName as b_2

/**
 * The b_2 key matches the property name; results is a non-nullable Int.
 */
data class SearchResult(
    @b_2("results") var results: Int,
)
