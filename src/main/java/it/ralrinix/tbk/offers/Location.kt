package it.ralrinix.tbk.offers

import com.google.gson.annotations.SerializedName as JsonName

import java.sql.Timestamp

/**
 * fullName and coord are non-null, but coord's own fields may still be null.
 */
data class Location (
        @JsonName("fullName")
        var fullName: String,

        @JsonName("coord")
        var coord: Coord,

        @JsonName("date")
        var date: Timestamp?,

        @JsonName("nation")
        var nation: String?
)
