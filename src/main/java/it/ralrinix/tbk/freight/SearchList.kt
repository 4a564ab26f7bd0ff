/*
 * Describes one search entry whose pickup and delivery are each a label, a Lat/Lon point and a
 * whole-number radius.
 */
package it.ralrinix.tbk.freight

/**
 * weight, deltaDate and isPreferred match SearchDirectionList's fields.
 */
data class SearchList(
    var id: Long,
    var pickupLabel: String?,
    var pickupLat: Double?,
    var pickupLon: Double?,
    var pickupRadius: Long?,
    var deliveryLabel: String?,
    var deliveryLat: Double?,
    var deliveryLon: Double?,
    var deliveryRadius: Long?,
    var weight: Double?,
    var deltaDate: Long?,
    var isPreferred: Boolean?)
