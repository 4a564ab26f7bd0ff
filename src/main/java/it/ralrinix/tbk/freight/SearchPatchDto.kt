package it.ralrinix.tbk.freight

/**
 * Same single preferred flag as SearchPatch, without any SerializedName annotation.
 */
data class SearchPatchDto(
    var preferred: Boolean,
)
