/*
 * Describes one search entry whose pickup and delivery are each given as nation, area, region and
 * district names, along with weight, deltaDate and isPreferred, for reading and writing through
 * Gson.
 */
package it.ralrinix.tbk.freight

import com.google.gson.annotations.SerializedName

data class SearchDirectionList(
    @SerializedName("id")
    var id: Long,
    @SerializedName("pickupNation")
    var pickupNation: String?,
    @SerializedName("pickupArea")
    var pickupArea: String?,
    @SerializedName("pickupRegion")
    var pickupRegion: String?,
    @SerializedName("pickupDistrict")
    var pickupDistrict: String?,
    @SerializedName("deliveryNation")
    var deliveryNation: String?,
    @SerializedName("deliveryArea")
    var deliveryArea: String?,
    @SerializedName("deliveryRegion")
    var deliveryRegion: String?,
    @SerializedName("deliveryDistrict")
    var deliveryDistrict: String?,
    @SerializedName("weight")
    var weight: Double?,
    @SerializedName("deltaDate")
    var deltaDate: Long?,
    @SerializedName("isPreferred")
    var isPreferred: Boolean?)
