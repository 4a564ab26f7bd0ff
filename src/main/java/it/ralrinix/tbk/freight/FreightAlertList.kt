/*
 * Holds one record as mutable properties: two ids, an expiry time, numMax and numSent counters,
 * and optional pickup and delivery places.
 */
package it.ralrinix.tbk.freight

import java.time.LocalDateTime

/**
 * No parameter has a default, so each nullable one needs an explicit null.
 */
data class FreightAlertList(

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
