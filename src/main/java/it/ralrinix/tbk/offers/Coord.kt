package it.ralrinix.tbk.offers

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Both fields are nullable, so a coordinate may lack latitude, longitude or both.
 */
data class Coord (
        @JsonName("lat")
        var lat: Double?,

        @JsonName("lon")
        var lon: Double?
)
