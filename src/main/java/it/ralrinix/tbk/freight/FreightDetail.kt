package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName as JsonName
import java.time.LocalDateTime

/**
 * Each JsonName pins the JSON key, so a property can be renamed without changing the key. Only the
 * nullable fields, such as deliveryDate, distance, price and the update and refresh dates, may
 * hold null. Every property is a var that feeds the generated equals and hashCode, so changing one
 * while the object sits in a hash set or is a map key breaks lookup.
 */
data class FreightDetail(
	@JsonName("freightId") var freightId: Long,
	@JsonName("companyId") var companyId: Long,
	@JsonName("companyName") var companyName: String,
	@JsonName("pickupNation") var pickupNation: String,
	@JsonName("pickupZipcode") var pickupZipcode: String,
	@JsonName("pickupName") var pickupName: String,
	@JsonName("pickupDate") var pickupDate: LocalDateTime,
	@JsonName("pickupLat") var pickupLat: Double,
	@JsonName("pickupLon") var pickupLon: Double,

	@JsonName("deliveryNation") var deliveryNation: String,
	@JsonName("deliveryZipcode") var deliveryZipcode: String,
	@JsonName("deliveryName") var deliveryName: String,
	@JsonName("deliveryDate") var deliveryDate: LocalDateTime?,
	@JsonName("deliveryLat") var deliveryLat: Double,
	@JsonName("deliveryLon") var deliveryLon: Double,

	@JsonName("weight") var weight: Double,
	@JsonName("length") var length: Double,
	@JsonName("volume") var volume: Double,
	@JsonName("type") var type: String,
	@JsonName("vehicleRequestedType") var vehicleRequestedType: String,
	@JsonName("vehicleRequestedSubtype") var vehicleRequestedSubtype: String,
	@JsonName("distance") var distance: Long?,
	@JsonName("travelTime") var travelTime: String?,
	@JsonName("notesPrivate") var notesPrivate: String,
	@JsonName("notesPublic") var notesPublic: String,
	@JsonName("contactName") var contactName: String,
	@JsonName("contactTel") var contactTel: String,
	@JsonName("contactEmail") var contactEmail: String?,
	@JsonName("dateOnlineStart") var dateOnlineStart: LocalDateTime,
	@JsonName("dateOnlineEnd") var dateOnlineEnd: LocalDateTime,
	@JsonName("dateOnlineDelete") var dateOnlineDelete: LocalDateTime?,
	@JsonName("dateInsert") var dateInsert: LocalDateTime,
	@JsonName("dateUpdate") var dateUpdate: LocalDateTime?,
	@JsonName("dateRefresh") var dateRefresh: LocalDateTime?,
	@JsonName("isPush") var isPush: Boolean,
	@JsonName("sourceCode") var sourceCode: String,

	@JsonName("price") var price: Double?,
	@JsonName("paymentCode") var paymentCode: String?,

	@JsonName("isTchiama") var isTchiama: Boolean?,
	@JsonName("isAccorded") var isAccorded: Boolean?,
	@JsonName("numReference") var numReference: Int
)
