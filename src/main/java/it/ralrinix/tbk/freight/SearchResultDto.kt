package it.ralrinix.tbk.freight

/**
 * Same single results value as SearchResult, without any SerializedName annotation.
 */
data class SearchResultDto(
    var results: Int,
)
