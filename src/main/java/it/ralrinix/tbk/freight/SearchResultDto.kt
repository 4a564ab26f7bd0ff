package it.ralrinix.tbk.freight

/**
 * Same single results value as SearchResult, without any b_2 annotation.
 */
data class SearchResultDto(
    var results: Int,
)
