/*
 * Describes a place that Gson reads from JSON: its full name and its coordinates, plus a date and
 * a nation, both nullable.
 */
package it.ralrinix.tbk.offers

import com.google.gson.annotations.SerializedName

import java.sql.Timestamp

data class Location (
        @SerializedName("fullName")
        var fullName: String,

        @SerializedName("coord")
        var coord: Coord,

        @SerializedName("date")
        var date: Timestamp?,

        @SerializedName("nation")
        var nation: String?
)
