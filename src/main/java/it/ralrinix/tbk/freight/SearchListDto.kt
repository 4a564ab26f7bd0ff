/*
 * Holds one listed search: pickup and delivery label, coordinates and radius, plus weight,
 * deltaDate and isPreferred.
 */
package it.ralrinix.tbk.freight

/**
 * Only id is non-null.
 */
data class SearchListDto(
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
    var isPreferred: Boolean?
)
