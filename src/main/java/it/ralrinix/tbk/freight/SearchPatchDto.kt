package it.ralrinix.tbk.freight

/**
 * Same single preferred flag as SearchPatch, without any b_2 annotation.
 */
data class SearchPatchDto(
    var preferred: Boolean,
)
