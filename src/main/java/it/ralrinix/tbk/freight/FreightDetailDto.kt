/*
 * Holds one freight listing's full detail as a single value: the company, the pickup and delivery
 * places with coordinates and dates, load size, requested vehicle, distance and travel time,
 * notes, contact data and online-window and insert/update timestamps.
 */
package it.ralrinix.tbk.freight

import java.time.LocalDateTime

/**
 * Only the delivery date, delete/update/refresh dates, price, payment code and the two flags are
 * nullable, so every other field must be given at construction. Equality and hash codes cover all
 * of these mutable fields, so changing a field on an instance already stored in a hash-based
 * collection breaks lookups.
 */
data class FreightDetailDto (
        var freightId: Long,
        var companyId: Long,
        var companyName: String,
        var pickupNation: String,
        var pickupZipcode: String,
        var pickupName: String,
        var pickupDate: LocalDateTime,
        var pickupLat: Double,
        var pickupLon: Double,
        var deliveryNation: String,
        var deliveryZipcode: String,
        var deliveryName: String,
        var deliveryDate: LocalDateTime?,
        var deliveryLat: Double,
        var deliveryLon: Double,
        var weight: Double,
        var length: Double,
        var volume: Double,
        var type: String,
        var vehicleRequestedType: String,
        var vehicleRequestedSubtype: String,
        var distance: Long,
        var travelTime: String,
        var notesPrivate: String,
        var notesPublic: String,
        var contactName: String,
        var contactTel: String,
        var contactEmail: String,
        var dateOnlineStart: LocalDateTime,
        var dateOnlineEnd: LocalDateTime,
        var dateOnlineDelete: LocalDateTime?,
        var dateInsert: LocalDateTime,
        var dateUpdate: LocalDateTime?,
        var dateRefresh: LocalDateTime?,
        var isPush: Boolean,
        var sourceCode: String,
        var price: Double?,
        var paymentCode: String?,
        var isTchiama: Boolean?,
        var isAccorded: Boolean?,
        var numReference: Int
)
