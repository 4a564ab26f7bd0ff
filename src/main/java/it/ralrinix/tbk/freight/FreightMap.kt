/*
 * Pairs a freight id with nullable, mutable Lat and Lon values.
 */
package it.ralrinix.tbk.freight

data class FreightMap(
    var idFreight: Long,
    var Lat: Double?,
    var Lon: Double?)
