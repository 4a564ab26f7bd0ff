/*
 * Handles a click on an autocomplete suggestion for the pickup field (mode 0) or the delivery
 * field (any other mode). If the adapter has an item at the clicked position and the form view
 * model has a formState, it casts that item to GeocodingResultFormDisplayable and fills the field
 * with the result's display text. It then passes the result to the fragment's location setter and
 * logs it; otherwise it logs only which check failed.
 */
package app.freight.insert

import android.util.Log
import android.view.View
import android.widget.AdapterView
import it.openprojects.ralrinix.data.locationiq.GeocodingResultFormDisplayable
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

class LocationItemClickListener(
    private val fragment: InsertFreightFragment,
    private val mode: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        when (mode) {
            0 -> {
                // Keeps this text when formState is null, since only the success path overwrites
                // it.
                var logMsg: String = "... insertFreightFormViewModel null"
                if (fragment.autoTvPickupLocation.adapter.getItem(position) != null) {
                    fragment.insertFreightFormViewModel.also { formVm ->
                        if (formVm.formState != null) {
                            val selectedItem =
                                fragment.autoTvPickupLocation.adapter.getItem(position) as GeocodingResultFormDisplayable
                            val location = selectedItem.geocodingResult
                            fragment.autoTvPickupLocation.setText(
                                location.getDisplayText()
                            )
                            fragment.setPickupLocation(location)
                            logMsg = location.toString()
                        }
                    }
                } else {
                    logMsg = "getItem(position) == null"
                }
                Log.d("PICKUP-SELECTED", logMsg)
            }
            else -> {
                // Uses the same checks and order as the pickup branch, applied to the delivery
                // field and the delivery setter.
                var logMsg: String = "... insertFreightFormViewModel null"
                if (fragment.autoTvDeliveryLocation.adapter.getItem(position) != null) {
                    fragment.insertFreightFormViewModel.also { formVm ->
                        if (formVm.formState != null) {
                            val selectedItem =
                                fragment.autoTvDeliveryLocation.adapter.getItem(position) as GeocodingResultFormDisplayable
                            val location = selectedItem.geocodingResult
                            fragment.autoTvDeliveryLocation.setText(
                                location.getDisplayText()
                            )
                            fragment.setDeliveryLocation(location)
                            logMsg = location.toString()
                        }
                    }
                } else {
                    logMsg = "getItem(position) == null"
                }
                Log.d("DELIVERY-SELECTED", logMsg)
            }
        }
    }
}
