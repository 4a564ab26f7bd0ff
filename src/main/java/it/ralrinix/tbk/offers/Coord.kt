/*
 * Gson-mapped latitude and longitude pair; both values are nullable, so either may be null.
 */
package it.ralrinix.tbk.offers

import com.google.gson.annotations.SerializedName

data class Coord (
        @SerializedName("lat")
        var lat: Double?,

        @SerializedName("lon")
        var lon: Double?
)
