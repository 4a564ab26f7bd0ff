package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each property carries a b_2 key equal to its own name.
 */
data class SearchPatch(
    @b_2("preferred") var preferred: Boolean,
)
