package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime

/**
 * Each SerializedName pins the JSON key, so a property can be renamed without changing the key. Only the
 * nullable fields, such as deliveryDate, distance, price and the update and refresh dates, may
 * hold null. Every property is a var that feeds the generated equals and hashCode, so changing one
 * while the object sits in a hash set or is a map key breaks lookup.
 */
data class FreightDetail(
	@SerializedName("freightId") var freightId: Long,
	@SerializedName("companyId") var companyId: Long,
	@SerializedName("companyName") var companyName: String,
	@SerializedName("pickupNation") var pickupNation: String,
	@SerializedName("pickupZipcode") var pickupZipcode: String,
	@SerializedName("pickupName") var pickupName: String,
	@SerializedName("pickupDate") var pickupDate: LocalDateTime,
	@SerializedName("pickupLat") var pickupLat: Double,
	@SerializedName("pickupLon") var pickupLon: Double,

	@SerializedName("deliveryNation") var deliveryNation: String,
	@SerializedName("deliveryZipcode") var deliveryZipcode: String,
	@SerializedName("deliveryName") var deliveryName: String,
	@SerializedName("deliveryDate") var deliveryDate: LocalDateTime?,
	@SerializedName("deliveryLat") var deliveryLat: Double,
	@SerializedName("deliveryLon") var deliveryLon: Double,

	@SerializedName("weight") var weight: Double,
	@SerializedName("length") var length: Double,
	@SerializedName("volume") var volume: Double,
	@SerializedName("type") var type: String,
	@SerializedName("vehicleRequestedType") var vehicleRequestedType: String,
	@SerializedName("vehicleRequestedSubtype") var vehicleRequestedSubtype: String,
	@SerializedName("distance") var distance: Long?,
	@SerializedName("travelTime") var travelTime: String?,
	@SerializedName("notesPrivate") var notesPrivate: String,
	@SerializedName("notesPublic") var notesPublic: String,
	@SerializedName("contactName") var contactName: String,
	@SerializedName("contactTel") var contactTel: String,
	@SerializedName("contactEmail") var contactEmail: String?,
	@SerializedName("dateOnlineStart") var dateOnlineStart: LocalDateTime,
	@SerializedName("dateOnlineEnd") var dateOnlineEnd: LocalDateTime,
	@SerializedName("dateOnlineDelete") var dateOnlineDelete: LocalDateTime?,
	@SerializedName("dateInsert") var dateInsert: LocalDateTime,
	@SerializedName("dateUpdate") var dateUpdate: LocalDateTime?,
	@SerializedName("dateRefresh") var dateRefresh: LocalDateTime?,
	@SerializedName("isPush") var isPush: Boolean,
	@SerializedName("sourceCode") var sourceCode: String,

	@SerializedName("price") var price: Double?,
	@SerializedName("paymentCode") var paymentCode: String?,

	@SerializedName("isTchiama") var isTchiama: Boolean?,
	@SerializedName("isAccorded") var isAccorded: Boolean?,
	@SerializedName("numReference") var numReference: Int
)
