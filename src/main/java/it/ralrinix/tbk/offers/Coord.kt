package it.ralrinix.tbk.offers

import json.JsonName

/**
 * Both fields are nullable, so a coordinate may lack latitude, longitude or both.
 */
data class Coord (
        @JsonName("lat")
        var lat: Double?,

        @JsonName("lon")
        var lon: Double?
)
