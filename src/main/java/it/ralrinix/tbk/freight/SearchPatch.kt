package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName

/**
 * Each property carries a SerializedName key equal to its own name.
 */
data class SearchPatch(
    @SerializedName("preferred") var preferred: Boolean,
)
