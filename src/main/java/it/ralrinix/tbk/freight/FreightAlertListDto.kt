/*
 * Mirrors FreightAlertList property for property, in the same constructor order, so values map one
 * to one.
 */
package it.ralrinix.tbk.freight

import java.time.LocalDateTime

/**
 * As a data class, equality, hashCode and copy() cover all fifteen properties.
 */
data class FreightAlertListDto(

  var alertId: Long,

  var userId: Long,

  var dateExpire: LocalDateTime,

  var numMax: Long,

  var numSent: Long,

  var pickupLabel: String?,

  var pickupLat: Double?,

  var pickupLon: Double?,

  var pickupRadius: Long?,

  var deliveryLabel: String?,

  var deliveryLat: Double?,

  var deliveryLon: Double?,

  var deliveryRadius: Long?,

  var weight: Double?,

  var deltaDate: Long?
)
