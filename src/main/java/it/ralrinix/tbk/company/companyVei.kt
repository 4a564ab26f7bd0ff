/*
 * Mutable vehicle record where only vehicleId and type are required; every other field, including
 * isTrace and traceId, may be null.
 */
package it.ralrinix.tbk.company

data class companyVei(
    var vehicleId: Long,
    var type: String,
    var manufacture: String?,
    var model: String?,
    var year: Int?,
    var registrationPlate: String?,
    var payload: Double?,
    var loadingBed: Double?,
    var volume: Double?,
    var fittingOut: String?,
    var isTrace: Boolean?,
    var traceId: Long?
)
