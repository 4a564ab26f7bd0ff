package it.ralrinix.tbk.freight

import n5.b_2

/**
 * The b_2 key matches the property name; results is a non-nullable Int.
 */
data class SearchResult(
    @b_2("results") var results: Int,
)
