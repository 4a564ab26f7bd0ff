/*
 * Reacts to a selection on one of three spinners, chosen by mode: 0 for cargo type, 1 for payment
 * info, and any other value for deletion. Each branch looks up the code at the spinner's selected
 * position in the matching TransportLookups list and logs it. The cargo type and deletion code are
 * written into the form view model's formState and the form is refreshed, while the payment code
 * goes to the fragment's setter.
 */
package app.freight.insert

import android.util.Log
import android.view.View
import android.widget.AdapterView
import api.auth.TransportLookups
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

/**
 * mode is fixed for each instance, so each spinner needs its own listener; every value other than
 * 0 and 1 falls into the deletion branch.
 */
class FreightSpinnerSelectionListener(
    private val fragment: InsertFreightFragment,
    private val mode: Int
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (mode) {
            0 -> {
                val selectedItem =
                    parent.getItemAtPosition(position) as Pair<String, String>
                Log.d("FREIGHT-TYPE-SELECTED", "" + TransportLookups.cargoTypes[fragment.spinnerFreightType.selectedItemPosition].first)
                // Indexes by the spinner's selectedItemPosition, so a position past the end of
                // cargoTypes throws IndexOutOfBoundsException.
                val cargoType = TransportLookups.cargoTypes[fragment.spinnerFreightType.selectedItemPosition].first
                fragment.insertFreightFormViewModel.also { formVm ->
                    if (formVm.formState != null) {
                        formVm.formState?.also {
                            // Holding the state instance's lock serializes this write with any
                            // other code that synchronizes on the same object.
                            synchronized(it) {
                                it.type = cargoType
                            }
                        }
                    }
                }
                // Runs even when formState is null and nothing was written.
                fragment.refreshForm()
            }
            1 -> {
                val selectedItem =
                    parent.getItemAtPosition(position) as Pair<String, String>
                Log.d("PAYMENT-SELECTED", "" + TransportLookups.paymentOptions[fragment.spinnerPaymentInfo.selectedItemPosition].first)
                fragment.setPaymentInfo(TransportLookups.paymentOptions[fragment.spinnerPaymentInfo.selectedItemPosition].first)
            }
            else -> {
                val selectedItem =
                    parent.getItemAtPosition(position) as Pair<String, String>
                val deletionCode = TransportLookups.deletionOptions[fragment.spinnerFreightDeletion.selectedItemPosition].first
                Log.d("DELETION-SELECTED", "" + deletionCode)
                fragment.insertFreightFormViewModel.also { formVm ->
                    if (formVm.formState != null) {
                        // A null or empty code is stored as null (for example "" becomes null), so
                        // this branch never stores an empty deletion code.
                        if (deletionCode == null || "" == deletionCode) {
                            formVm.formState?.also {
                                synchronized(it) {
                                    it.deletionCode = null
                                }
                            }
                        } else {
                            formVm.formState?.also {
                                synchronized(it) {
                                    it.deletionCode = deletionCode
                                }
                            }
                        }
                    }
                }
                fragment.refreshForm()
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        /* NOP */
    }
}
