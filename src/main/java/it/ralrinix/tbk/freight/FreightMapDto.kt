/*
 * Mirrors FreightMap field for field: an id plus nullable Lat and Lon.
 */
package it.ralrinix.tbk.freight

data class FreightMapDto(
    var idFreight: Long,
    var Lat: Double?,
    var Lon: Double?)
