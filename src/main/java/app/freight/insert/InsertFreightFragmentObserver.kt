/*
 * Routes each value from one of the insert-freight fragment's view-model flows to the matching
 * update of that fragment's views and view-model state, with the flow chosen by the mode fixed at
 * construction. Every branch of emit first casts the value to the type it expects and returns
 * without effect when the cast fails. The form state held by insertFreightFormViewModel is shared
 * by several branches and is read or written inside synchronized blocks on the form object. The
 * offer branch writes a rebuilt form to formStateHolder. The insert-result branch sets offerId to
 * -1, which turns off the edit-only paths of the reference, form and company branches that test
 * offerId > 0. The two autocomplete paths end in updateLocationSuggestions, which swaps the
 * suggestion adapter of the pickup or delivery field.
 */
package app.freight.insert

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import api.auth.TbkConfig
import api.auth.TransportLookups
import app.adapter.ReferenceSpinnerAdapter
import app.detail.OfferViewModel
import app.heartbeat.AppUtils
import app.ui.MessageDialogFragment
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.data.locationiq.GeocodingResult
import it.openprojects.ralrinix.data.locationiq.GeocodingResultFormDisplayable
import it.openprojects.ralrinix.ui.insert.InsertFreightFragment
import it.ralrinix.tbk.company.Company
import it.ralrinix.tbk.offers.Offer
import it.ralrinix.tbk.offers.ResultEditOffer
import it.ralrinix.tbk.profile.Counters
import it.ralrinix.tbk.profile.Features
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the view-model flows of InsertFreightFragment; [mode] selects which flow is handled.
 * Any mode without its own branch handles the delivery location suggestions.
 */
class InsertFreightFragmentObserver(
    val fragment: InsertFreightFragment,
    val mode: Int
) : FlowCollector<Any?> {

    /**
     * Each observer instance handles exactly one of these codes. MODE_DELIVERY_AUTOCOMPLETE is not
     * named in emit or in updateLocationSuggestions, so it reaches the delivery handling only
     * through the else arms of both.
     */
    companion object {
        const val MODE_PUBLISH_PAY = 4
        const val MODE_REFERENCE = 1
        const val MODE_INSERT_RESULT = 2
        const val MODE_OFFER = 6
        const val MODE_PICKUP_AUTOCOMPLETE = 7
        const val MODE_DELIVERY_AUTOCOMPLETE = 8
        const val MODE_FORM = 5
        const val MODE_COMPANY = 3
        const val MODE_COUNTERS = 0
    }

    /**
     * A null value or one of the wrong type ends the call in the as? casts. The only exception is
     * the autocomplete arms, which pass null on to updateLocationSuggestions, and that function
     * ignores it.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            MODE_PUBLISH_PAY -> {
                val features = value as? Features ?: return
                // The publish button is updated only when the features carry a positive cost.
                // Otherwise this emission leaves the fragment as it is.
                if (AppUtils.hasPositiveCost(features)) {
                    fragment.updatePublishButton(fragment.btnPublishPay)
                }
            }

            MODE_REFERENCE -> {
                val contacts = value as? List<*> ?: return
                val contactList = fragment.toReferenceList(contacts)

                // A new adapter replaces any earlier one on every emission, so the spinner always
                // reflects the latest contact list.
                val adapter = ReferenceSpinnerAdapter(fragment.requireActivity(), contactList)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                fragment.spinnerFreightReference.adapter = adapter

                // formState must be non-null before this flow emits, because each !! here throws
                // on null. The new list is stored under the form's lock so other synchronized
                // readers never see a half-written value.
                synchronized(fragment.insertFreightFormViewModel.formState!!) {
                    fragment.insertFreightFormViewModel.formState!!.contacts = contactList
                }

                // The key looked up is the stored reference turned into a string. For example, a
                // reference of 42 is searched as "42" in contactList.
                if (fragment.insertFreightFormViewModel.formState!!.reference != null || fragment.offerId > 0) {
                    var indexReference = TransportLookups.indexOfKeyIn(
                        contactList,
                        "${fragment.insertFreightFormViewModel.formState!!.reference}"
                    )

                    // an offer being edited selects the reference of its own contact
                    if (fragment.offerId > 0) {
                        if (fragment.offerViewModel.offer != null) {
                            // While an offer is being edited, the index of its own contact
                            // replaces the stored-reference index, but only when
                            // findContactReference finds one.
                            val bookedReference: Int? = fragment.findContactReference(
                                fragment.offerViewModel.offer!!.contactName,
                                fragment.offerViewModel.offer!!.contactEmail
                            )
                            if (bookedReference != null)
                                indexReference = bookedReference
                        }
                    }

                    // A null index means no match, and the spinner keeps its current selection.
                    if (indexReference != null) {
                        fragment.spinnerFreightReference.setSelection(indexReference)
                    }
                }
            }

            MODE_INSERT_RESULT -> {
                val result = value as? ResultEditOffer ?: return

                // A status other than okStatus shows the server's answer: no reset, no counter
                // change.
                if (TbkConfig.okStatus != result.result) fragment.showInsertRefused(result)
                if (TbkConfig.okStatus == result.result) {
                    Log.d(
                        "RESULT_INSERT_OFFER",
                        "${result.freightId} - ${result.result} - ${result.error_code} - ${result.error_message}"
                    )

                    // update offers used
                    fragment.profileCountersViewModel.counters?.let { counters ->
                        if (counters.offersAvailable != null && counters.offersUsed != null)
                            counters.offersUsed = counters.offersUsed!!.plus(1)

                        // The new Counters copies its fields from the current countersState value,
                        // not from counters. Assigning a new instance rather than mutating the old
                        // one gives countersState's observers a new value.
                        fragment.profileCountersViewModel.countersState.value?.let { oldState ->

                            val offersAvailable = oldState.offersAvailable
                            val offersUsed = oldState.offersUsed
                            val bundleAvailable = oldState.bundleAvailable
                            val bundleUsed = oldState.bundleUsed
                            val bundleMode = oldState.bundleMode

                            Counters(bundleAvailable, bundleUsed, offersAvailable, offersUsed, bundleMode)
                                .apply {
                                    fragment.profileCountersViewModel.countersState.value = this
                                    Log.d("COUNTER NEW STATE", this.toString())
                                    Log.d("COUNTER NEW STATE", "${this.bundleUsed}" )
                                }
                        }
                    }

                    val title = fragment.resources.getString(R.string.dialog_freight_insert_ok_title)
                    val message = fragment.resources.getString(R.string.dialog_freight_insert_ok_message)

                    // The success dialog is attached to the activity's fragment manager, so it is
                    // shown over the activity and not only over this fragment.
                    val dialog = MessageDialogFragment(title, message)
                    dialog.show(fragment.requireActivity().supportFragmentManager, "AlertDialogFragment")

                    // These steps run in this order. resultState is cleared first, and a later
                    // null emission is then ignored by the cast at the top of this branch. Setting
                    // offerId to -1 makes every later offerId > 0 test false, so resetForm leaves
                    // a blank form that is not in edit mode.
                    fragment.resultEditOfferViewModel.resultState.value = null
                    fragment.offerId = -1
                    fragment.resetForm()
                }
            }

            MODE_OFFER -> {
                // The form is rebuilt only when all four coordinates of pickup and delivery are
                // present. An offer missing any of them is ignored.
                val offer = value as? Offer ?: return

                if (fragment.insertFreightFormViewModel.formState != null
                    && offer.pickup != null && offer.pickup.coord.lat != null
                    && offer.pickup.coord.lon != null
                    && offer.delivery != null && offer.delivery.coord.lat != null
                    && offer.delivery.coord.lon != null
                ) {
                    // JVM monitors are reentrant, so the inner synchronized blocks on the same
                    // form cannot deadlock under the outer one. Flags, dates, contacts, reference,
                    // publish date and republish number come from the current form; locations,
                    // measures, notes, type, cancellation and payments come from the offer.
                    val formState = fragment.insertFreightFormViewModel.formState!!.let { form ->
                        synchronized(form) {
                            // FreightForm takes its arguments by position, so the order here must
                            // match its constructor. The reference comes from offerContactId, or
                            // from the current form's reference when offerContactId returns null.
                            FreightForm(
                                synchronized(form) { form.companyPaymentApplied },
                                synchronized(form) { form.pickupSearchEnabled },
                                synchronized(form) { form.deliverySearchEnabled },
                                synchronized(form) { form.extraFieldsVisibility },
                                synchronized(form) { form.insured },
                                synchronized(form) { form.contacts },
                                offer.pickup.fullName,
                                offer.pickup.coord.lat,
                                offer.pickup.coord.lon,
                                offer.delivery.fullName,
                                offer.delivery.coord.lat,
                                offer.delivery.coord.lon,
                                synchronized(form) { form.pickupDate },
                                synchronized(form) { form.deliveryDate },
                                offer.weight,
                                offer.length,
                                offer.volume,
                                offer.type,
                                offer.vehicleRequestedType,
                                offer.vehicleRequestedSubtype,
                                offer.notesPrivate,
                                offer.notesPublic,
                                fragment.offerContactId(offer) ?: form.reference,
                                synchronized(form) { form.publishDate },
                                offer.cancellationMode,
                                offer.payments,
                                synchronized(form) { form.republishNumber }
                            )
                        }
                    }

                    // The rebuilt form is published through formStateHolder instead of being
                    // written into the old form object.
                    fragment.insertFreightFormViewModel.formStateHolder.value = formState
                }
            }

            MODE_PICKUP_AUTOCOMPLETE -> {
                @Suppress("UNCHECKED_CAST")
                updateLocationSuggestions(value as? ArrayList<GeocodingResult>)
            }

            MODE_FORM -> {
                // Fields are filled only while an offer is being edited (offerId > 0). In every
                // other case the emission changes nothing on screen.
                val form = value as? FreightForm ?: return

                if (fragment.offerId > 0) {
                    fragment.autoTvPickupLocation.setText(
                        "" + synchronized(form) { form.pickupLocation }
                    )
                    fragment.autoTvDeliveryLocation.setText(
                        "" + synchronized(form) { form.deliveryLocation }
                    )

                    val vehicleType: String? = synchronized(form) { form.vehicleTypes }
                    val vehicleSubType: String? = synchronized(form) { form.vehicleSubtypes }

                    // Codes are matched as substrings, so one string can turn on several switches.
                    // For example, "AUT,FUR" checks both Autotreno and Furgone. Switches are only
                    // ever set to checked here and never cleared, so a switch checked earlier
                    // stays checked.
                    if (vehicleType != null && "" != vehicleType) {
                        if (vehicleType.contains("AUT"))
                            fragment.swVehicleTypeAutotreno.isChecked = true
                        if (vehicleType.contains("BIL"))
                            fragment.swVehicleTypeBilico.isChecked = true
                        if (vehicleType.contains("MOT"))
                            fragment.swVehicleTypeMotrice.isChecked = true
                        if (vehicleType.contains("FUR"))
                            fragment.swVehicleTypeFurgone.isChecked = true
                        if (vehicleType.contains("ALTRO"))
                            fragment.swVehicleTypeAltro.isChecked = true
                    }

                    // The subtype codes are two-digit substrings handled the same way. For
                    // example, "02,06" checks Telonato and Refrigerato.
                    if (vehicleSubType != null && "" != vehicleSubType) {
                        if (vehicleSubType.contains("01"))
                            fragment.swVehicleSubTypeFurgoIsotermico.isChecked = true
                        if (vehicleSubType.contains("02"))
                            fragment.swVehicleSubTypeTelonato.isChecked = true
                        if (vehicleSubType.contains("03"))
                            fragment.swVehicleSubTypePiano.isChecked = true
                        if (vehicleSubType.contains("04"))
                            fragment.swVehicleSubTypeRibassato.isChecked = true
                        if (vehicleSubType.contains("05"))
                            fragment.swVehicleSubTypeVolume.isChecked = true
                        if (vehicleSubType.contains("06"))
                            fragment.swVehicleSubTypeRefrigerato.isChecked = true
                        if (vehicleSubType.contains("07"))
                            fragment.swVehicleSubTypeRibaltabile.isChecked = true
                        if (vehicleSubType.contains("08"))
                            fragment.swVehicleSubTypeCisterna.isChecked = true
                        if (vehicleSubType.contains("09"))
                            fragment.swVehicleSubTypeSilos.isChecked = true
                        if (vehicleSubType.contains("10"))
                            fragment.swVehicleSubTypePortaContainer.isChecked = true
                        if (vehicleSubType.contains("11"))
                            fragment.swVehicleSubTypeAltri.isChecked = true
                    }

                    // Each synchronized block takes the lock separately, so the null check, the >
                    // 0 check and the read are three separate lock holds. Only positive values are
                    // shown, and toInt drops any fraction, so 12.7 is displayed as 12.
                    if (  (synchronized(form) { form.weight }) != null
                        && synchronized(form) { form.weight!! } > 0)
                        fragment.etWeight.setText(
                            "" + synchronized(form) { form.weight!!.toInt()}
                        )
                    if (  (synchronized(form) { form.length }) != null
                        && synchronized(form) { form.length!! } > 0)
                        fragment.etlength.setText(
                            "" + synchronized(form) { form.length!!.toInt()}
                        )
                    if (  (synchronized(form) { form.volume }) != null
                        && synchronized(form) { form.volume!! } > 0)
                        fragment.etVolume.setText(
                            "" + synchronized(form) { form.volume!!.toInt()}
                        )
                    // Empty notes are skipped, so an empty string never overwrites what the text
                    // field already holds.
                    if (  (synchronized(form) { form.publicNotes }) != null
                        && "" != synchronized(form) { form.publicNotes })
                        fragment.etNotePublic.setText(
                            synchronized(form) { form.publicNotes }
                        )
                    // The spinner moves only when the type key exists in cargoTypes. A key that is
                    // not found leaves the current selection.
                    if ( (synchronized(form) { form.type }) != null) {
                        val cargoTypes = TransportLookups.cargoTypes
                        val indexType = TransportLookups.indexOfKeyIn(cargoTypes, synchronized(form) { form.type!! } )
                        if (indexType != null)
                            fragment.spinnerFreightType.setSelection(indexType)
                    }
                    if ( (synchronized(form) { form.payment }) != null) {
                        val paymentOptions = TransportLookups.paymentOptions
                        val indexPayment = TransportLookups.indexOfKeyIn(paymentOptions, synchronized(form) { form.payment!! } )
                        if (indexPayment != null)
                            fragment.spinnerPaymentInfo.setSelection(indexPayment)
                    }
                    if ( (synchronized(form) { form.privateNotes }) != null
                        && "" != synchronized(form) { form.privateNotes } )
                        fragment.etNotePrivate.setText(
                            synchronized(form) { form.privateNotes })

                    // The reference is searched in the form's own contacts, not in the list from
                    // the reference flow. form.reference is read here without the lock.
                    if ( (synchronized(form) { form.contacts }) != null
                        && null != form.reference ) {
                        val indexReference = TransportLookups.indexOfKeyIn(
                            synchronized(form) { form.contacts!! },
                            "${form.reference!!}"
                        )
                        if (indexReference != null)
                            fragment.spinnerFreightReference.setSelection(indexReference)
                    }

                    // The deletion spinner follows the same rule as the other lookups: it moves
                    // only when the code is found in deletionOptions.
                    if ( (synchronized(form) { form.deletionCode }) != null) {
                        val deletionOptions = TransportLookups.deletionOptions
                        val indexDeletion = TransportLookups.indexOfKeyIn(deletionOptions, synchronized(form) { form.deletionCode!!} )
                        if (indexDeletion != null)
                            fragment.spinnerFreightDeletion.setSelection(indexDeletion)
                    }
                }
            }

            MODE_COMPANY -> {
                val company = value as? Company ?: return

                // the company's default payment is applied only once
                if (true == synchronized(
                        fragment.insertFreightFormViewModel.formState!!
                    ) { fragment.insertFreightFormViewModel.formState!!.companyPaymentApplied } || null == company.payment) return

                val paymentOptions = TransportLookups.paymentOptions
                // This index may be null when the company's payment key is not found in
                // paymentOptions.
                var newIndexPayment = TransportLookups.indexOfKeyIn(paymentOptions, company.payment!!)

                // When an offer is being edited and carries a non-empty payments key that is found
                // in paymentOptions, that key wins over the company default. Otherwise the
                // company's index is kept.
                if (fragment.offerId > 0
                    && null != fragment.offerViewModel.offer
                    && fragment.offerViewModel.offer!!.payments != null
                    && "" != fragment.offerViewModel.offer!!.payments
                ) {
                    val indexPayment = TransportLookups.indexOfKeyIn(
                        paymentOptions,
                        fragment.offerViewModel.offer!!.payments!!
                    )
                    if (indexPayment != null)
                        newIndexPayment = indexPayment
                }

                // When neither the company key nor the offer key was found, the spinner stays
                // where it is. The flag below is still set, so that company emission uses up the
                // one-time application.
                if (newIndexPayment != null) {
                    fragment.spinnerPaymentInfo.setSelection(newIndexPayment)
                    // setPaymentInfo reads the key back from the spinner's current position, so
                    // setSelection must run first. With the company key at index 2, the handler
                    // receives paymentOptions[2].first.
                    fragment.setPaymentInfo(paymentOptions[fragment.spinnerPaymentInfo.selectedItemPosition].first)
                }

                // Once this is true, every later company emission returns at the check above until
                // the form state holds false again.
                synchronized(fragment.insertFreightFormViewModel.formState!!) {
                    fragment.insertFreightFormViewModel.formState!!.companyPaymentApplied = true
                }
            }

            MODE_COUNTERS -> {
                val counters = value as? Counters ?: return

                // The remaining count is shown only when both values are known. For example, 10
                // available and 4 used displays "6" and makes the counter row visible.
                // refreshOperationCounter runs in every case.
                if (counters.offersAvailable != null && counters.offersUsed != null) {
                    val residual = counters.offersAvailable!!.minus(counters.offersUsed!!)
                    fragment.tvOperationCounter.text = "$residual"
                    fragment.llCounter.visibility = View.VISIBLE
                }
                fragment.refreshOperationCounter()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                updateLocationSuggestions(value as? ArrayList<GeocodingResult>)
            }
        }
    }

    /**
     * A null list leaves the field's current adapter and click listener in place. mode picks the
     * pickup field; every other mode, including MODE_DELIVERY_AUTOCOMPLETE, targets the delivery
     * field.
     */
    fun updateLocationSuggestions(locations: ArrayList<GeocodingResult>?) {
        when(mode) {
            MODE_PICKUP_AUTOCOMPLETE -> {
                if (locations != null) {
                    // Results with the same display name are shown once.
                    val filteredList = AppUtils.distinctByDisplayName(
                        "${fragment.autoTvPickupLocation.text}",
                        locations
                    )
                    // The display list keeps the filtered order and pairs each result with its
                    // getDisplayText string, which the adapter shows in the dropdown.
                    val displayList = ArrayList<GeocodingResultFormDisplayable>().apply {
                        filteredList.forEach {
                            add(
                                GeocodingResultFormDisplayable(
                                    it,
                                    it.getDisplayText()
                                ))
                        }
                    }
                    val adapterLocation = ArrayAdapter(
                        fragment.requireActivity(),
                        android.R.layout.simple_list_item_1,
                        displayList
                    )
                    // Setting a new adapter replaces the previous suggestions entirely. The
                    // notifyDataSetChanged call then goes to that same new adapter.
                    fragment.autoTvPickupLocation.setAdapter(adapterLocation)
                    (fragment.autoTvPickupLocation.getAdapter() as ArrayAdapter<*>).notifyDataSetChanged()
                    Log.d("pickupLocationViewModel", "observeState() && state not null")
                    // The listener is created with 0 for the pickup field. The delivery branch
                    // passes 1 instead, so the two fields get listeners that differ only in this
                    // argument.
                    fragment.autoTvPickupLocation.setOnItemClickListener(
                        LocationItemClickListener(
                            fragment,
                            0
                        )
                    )
                }
            }
            else -> {
                if (locations != null) {
                    // Results with the same display name are shown once.
                    val filteredList = AppUtils.distinctByDisplayName(
                        "${fragment.autoTvDeliveryLocation.text}",
                        locations
                    )
                    // This list is built exactly like the pickup one, but filtered against the
                    // delivery field's current text.
                    val displayList = ArrayList<GeocodingResultFormDisplayable>().apply {
                        filteredList.forEach {
                            add(
                                GeocodingResultFormDisplayable(
                                it,
                                it.getDisplayText()
                            ))
                        }
                    }
                    val adapterLocation = ArrayAdapter(
                        fragment.requireActivity(),
                        android.R.layout.simple_list_item_1,
                        displayList
                    )
                    // The delivery field's adapter is replaced on each non-null result list, just
                    // as for pickup.
                    fragment.autoTvDeliveryLocation.setAdapter(adapterLocation)
                    (fragment.autoTvDeliveryLocation.getAdapter() as ArrayAdapter<*>).notifyDataSetChanged()
                    Log.d("deliveryLocationViewModel", "observeState() && state not null")
                    // The value 1 here, versus 0 in the pickup branch, is the only difference
                    // between the two listeners.
                    fragment.autoTvDeliveryLocation.setOnItemClickListener(
                        LocationItemClickListener(
                            fragment,
                            1
                        )
                    )
                }
            }
        }
    }
}

// The offer being edited, or null while none is loaded
private val OfferViewModel.offer: Offer?
    get() = state.value
