/*
 * Runs the form that publishes a freight offer, or edits one when an "offerId" argument above zero
 * is given. onCreateView gets the view models, binds the widgets and attaches listeners and
 * filters, each listener given this fragment and a kind number. The form's values sit in one
 * FreightForm shared through insertFreightFormViewModel; the setters here write it inside
 * synchronized(form) and then call updateForm. onViewCreated starts the collectors on the view's
 * lifecycle before loadContent asks the server for the contacts and the edited offer, so the
 * collectors are already running when those replies come in.
 */
package it.openprojects.ralrinix.ui.insert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import api.auth.OfferAuthCallback
import api.auth.ProfileCallback
import api.auth.TransportLookups
import app.adapter.ReferenceSpinnerAdapter
import app.auth.session.AuthHelper
import api.auth.TbkConfig
import app.detail.OfferViewModel
import app.freight.SpinnerSelectionListener
import app.freight.insert.DeliveryLocationViewModel
import app.freight.insert.DeliveryLocationCollector
import app.freight.insert.FreightButtonClickListener
import app.freight.insert.FreightCheckListener
import app.freight.insert.FreightFieldWatcher
import app.freight.insert.FreightFocusListener
import app.freight.insert.FreightForm
import app.freight.insert.PickupLocationViewModel
import app.freight.insert.FreightSpinnerSelectionListener
import app.freight.insert.ContactsViewModel
import app.freight.insert.InsertFormCollector
import app.freight.insert.InsertFreightFormViewModel
import app.freight.insert.LocationSuggestionsViewModel
import app.freight.insert.OfferCollector
import app.freight.insert.ResultEditOfferViewModel
import app.freight.insert.PickupLocationCollector
import app.freight.insert.ProfileCompanyCollector
import app.freight.insert.ProfileContactsCollector
import app.freight.insert.ProfileCountersCollector
import app.freight.insert.ProfileFeaturesCollector
import app.freight.insert.RangeInputFilter
import app.freight.insert.ResultEditOfferCollector
import app.ui.CompanyViewModel
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel
import app.ui.MessageDialogFragment
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.data.locationiq.GeocodingResult
import it.openprojects.ralrinix.databinding.FragmentInsertFreightBinding
import it.ralrinix.tbk.offers.Offer
import it.ralrinix.tbk.offers.ResultEditOffer
import it.ralrinix.tbk.profile.Contact
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic

/**
 * The insert-freight form (nav_freight_add). The form's values live in
 * insertFreightFormViewModel's FreightForm; the listeners of app.freight.insert write them and
 * the collectors show the profile data, the suggestions and the publish result.
 */
class InsertFreightFragment : Fragment() {

    /**
     * The first six view models here, from form to offer, belong to this fragment and survive a
     * view rebuild such as a rotation; the three profile ones are shared with the activity.
     */
    lateinit var insertFreightFormViewModel: InsertFreightFormViewModel
    lateinit var pickupLocationViewModel: LocationSuggestionsViewModel
    lateinit var deliveryLocationViewModel: LocationSuggestionsViewModel
    lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel
    lateinit var profileCompanyViewModel: CompanyViewModel
    lateinit var profileContactsViewModel: ContactsViewModel
    lateinit var resultEditOfferViewModel: ResultEditOfferViewModel
    lateinit var offerViewModel: OfferViewModel

    /**
     * Filled from the binding in onCreateView; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var llCounter: View
    lateinit var tvOperationCounter: TextView
    lateinit var autoTvPickupLocation: AutoCompleteTextView
    lateinit var autoTvDeliveryLocation: AutoCompleteTextView
    lateinit var etPickupDate: EditText
    lateinit var etDeliveryDate: EditText
    lateinit var etPublishDatetime: EditText
    lateinit var etWeight: EditText
    lateinit var etlength: EditText
    lateinit var etVolume: EditText
    lateinit var etNotePublic: EditText
    lateinit var etNotePrivate: EditText
    lateinit var etTel: EditText
    lateinit var etMail: EditText
    lateinit var etFax: EditText
    lateinit var spinnerFreightType: Spinner
    lateinit var spinnerPaymentInfo: Spinner
    lateinit var spinnerFreightDeletion: Spinner
    lateinit var spinnerFreightReference: Spinner
    lateinit var swVehicleTypeAutotreno: Switch
    lateinit var swVehicleTypeBilico: Switch
    lateinit var swVehicleTypeMotrice: Switch
    lateinit var swVehicleTypeFurgone: Switch
    lateinit var swVehicleTypeAltro: Switch
    lateinit var swVehicleSubTypeFurgoIsotermico: Switch
    lateinit var swVehicleSubTypeTelonato: Switch
    lateinit var swVehicleSubTypePiano: Switch
    lateinit var swVehicleSubTypeRibassato: Switch
    lateinit var swVehicleSubTypeVolume: Switch
    lateinit var swVehicleSubTypeRefrigerato: Switch
    lateinit var swVehicleSubTypeRibaltabile: Switch
    lateinit var swVehicleSubTypeCisterna: Switch
    lateinit var swVehicleSubTypeSilos: Switch
    lateinit var swVehicleSubTypePortaContainer: Switch
    lateinit var swVehicleSubTypeAltri: Switch
    lateinit var extraFieldsContainer: View
    lateinit var btnPublishPay: Button
    lateinit var etRepublishNumber: EditText

    // The offer being edited (> 0), from the argument "offerId"; -1 for a new freight
    var offerId: Long = -1

    // Place lookups start from this many typed characters
    @JvmField
    val minQueryLength = 3

    companion object {
        // The most republications asked for; more is shown in red
        private const val MAX_REPUBLISH = 10

        // A date-time is consistent when it is not in the past; the current minute still counts
        @JvmStatic
        fun isConsistent(fragment: InsertFreightFragment, calendar: Calendar): Boolean {
            // Example: at 10:15:42.7 now becomes 10:15:00.000, so 10:15:30 passes and 10:14:59
            // fails.
            val now = Calendar.getInstance()
            now.set(Calendar.SECOND, 0)
            now.set(Calendar.MILLISECOND, 0)
            return !calendar.before(now)
        }
    }

    /**
     * The offer id is read once per fragment instance, before any view exists, so loadContent can
     * use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments or no "offerId" key the value stays -1 and the form starts as a new
        // freight.
        offerId = arguments?.getLong("offerId", -1L) ?: -1L
    }

    /**
     * The order matters: view models first, then widget fields, then adapters and listeners, and
     * updateForm last, since listeners and updateForm may read any of these.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentInsertFreightBinding.inflate(inflater, container, false)

        // ViewModelProvider(this) returns the same instances after a configuration change, so a
        // half-filled form is not lost.
        insertFreightFormViewModel = ViewModelProvider(this).get(InsertFreightFormViewModel::class.java)
        pickupLocationViewModel = ViewModelProvider(this).get(PickupLocationViewModel::class.java)
        deliveryLocationViewModel = ViewModelProvider(this).get(DeliveryLocationViewModel::class.java)
        profileContactsViewModel = ViewModelProvider(this).get(ContactsViewModel::class.java)
        resultEditOfferViewModel = ViewModelProvider(this).get(ResultEditOfferViewModel::class.java)
        offerViewModel = ViewModelProvider(this).get(OfferViewModel::class.java)
        // The profile data is the activity's, loaded by MainActivity
        profileCountersViewModel = ViewModelProvider(requireActivity()).get(CountersViewModel::class.java)
        profileFeaturesViewModel = ViewModelProvider(requireActivity()).get(FeaturesViewModel::class.java)
        profileCompanyViewModel = ViewModelProvider(requireActivity()).get(CompanyViewModel::class.java)

        // The widgets are copied out of the binding into lateinit fields so the listeners and
        // collectors handed this fragment can reach them.
        llCounter = binding.llCounter
        tvOperationCounter = binding.tvOperationCounter
        autoTvPickupLocation = binding.autoTvPickupLocation
        autoTvDeliveryLocation = binding.autoTvDeliveryLocation
        etPickupDate = binding.etPickupDate
        etDeliveryDate = binding.etDeliveryDate
        etPublishDatetime = binding.etPublishDatetime
        etWeight = binding.etWeight
        etlength = binding.etlength
        etVolume = binding.etVolume
        etNotePublic = binding.etNotePublic
        etNotePrivate = binding.etNotePrivate
        etRepublishNumber = binding.etRepublishNumber
        etTel = binding.etTel
        etMail = binding.etMail
        etFax = binding.etFax
        spinnerFreightType = binding.spinnerFreightType
        spinnerPaymentInfo = binding.spinnerPaymentInfo
        spinnerFreightDeletion = binding.spinnerFreightDeletion
        spinnerFreightReference = binding.spinnerFreightReference
        swVehicleTypeAutotreno = binding.swVehicleTypeAutotreno
        swVehicleTypeBilico = binding.swVehicleTypeBilico
        swVehicleTypeMotrice = binding.swVehicleTypeMotrice
        swVehicleTypeFurgone = binding.swVehicleTypeFurgone
        swVehicleTypeAltro = binding.swVehicleTypeAltro
        swVehicleSubTypeFurgoIsotermico = binding.swVehicleSubTypeFurgoIsotermico
        swVehicleSubTypeTelonato = binding.swVehicleSubTypeTelonato
        swVehicleSubTypePiano = binding.swVehicleSubTypePiano
        swVehicleSubTypeRibassato = binding.swVehicleSubTypeRibassato
        swVehicleSubTypeVolume = binding.swVehicleSubTypeVolume
        swVehicleSubTypeRefrigerato = binding.swVehicleSubTypeRefrigerato
        swVehicleSubTypeRibaltabile = binding.swVehicleSubTypeRibaltabile
        swVehicleSubTypeCisterna = binding.swVehicleSubTypeCisterna
        swVehicleSubTypeSilos = binding.swVehicleSubTypeSilos
        swVehicleSubTypePortaContainer = binding.swVehicleSubTypePortaContainer
        swVehicleSubTypeAltri = binding.swVehicleSubTypeAltri
        extraFieldsContainer = binding.extraFieldsContainer
        btnPublishPay = binding.btnPublishPay

        // Each spinner shows pairs of strings; payment and deletion labels are localized first,
        // cargo types are shown as they are.
        spinnerFreightType.adapter = spinnerAdapter(TransportLookups.cargoTypes)
        spinnerPaymentInfo.adapter =
            spinnerAdapter(TransportLookups.localizeLabels(TransportLookups.paymentOptions, requireActivity()))
        spinnerFreightDeletion.adapter =
            spinnerAdapter(TransportLookups.localizeLabels(TransportLookups.deletionOptions, requireActivity()))
        // Kinds 0, 1 and 2 tell the one listener class which spinner fired; the reference spinner
        // uses a different listener with kind 8.
        spinnerFreightType.onItemSelectedListener = FreightSpinnerSelectionListener(this, 0)
        spinnerPaymentInfo.onItemSelectedListener = FreightSpinnerSelectionListener(this, 1)
        spinnerFreightDeletion.onItemSelectedListener = FreightSpinnerSelectionListener(this, 2)
        spinnerFreightReference.onItemSelectedListener = SpinnerSelectionListener(this, this, 8)

        // The watcher kinds follow field order, not screen order: delivery is 5 and private note
        // 7.
        autoTvPickupLocation.addTextChangedListener(FreightFieldWatcher(this, 0))
        etWeight.addTextChangedListener(FreightFieldWatcher(this, 1))
        etlength.addTextChangedListener(FreightFieldWatcher(this, 2))
        etVolume.addTextChangedListener(FreightFieldWatcher(this, 3))
        etNotePublic.addTextChangedListener(FreightFieldWatcher(this, 4))
        autoTvDeliveryLocation.addTextChangedListener(FreightFieldWatcher(this, 5))
        etRepublishNumber.addTextChangedListener(FreightFieldWatcher(this, 6))
        etNotePrivate.addTextChangedListener(FreightFieldWatcher(this, 7))
        // Setting filters replaces the whole array, so any filter from the layout on this field no
        // longer applies.
        etRepublishNumber.filters = arrayOf(RangeInputFilter(MAX_REPUBLISH, etRepublishNumber))
        // Focus kinds 0 and 1 are pickup and delivery.
        autoTvPickupLocation.onFocusChangeListener = FreightFocusListener(this, 0)
        autoTvDeliveryLocation.onFocusChangeListener = FreightFocusListener(this, 1)

        // Kinds 0 to 9 and 15 are the body types "01" to "11", kinds 10 to 14 the vehicle types
        subTypeSwitches().forEachIndexed { i, sw -> sw.setOnCheckedChangeListener(FreightCheckListener(if (i < 10) i else 15, this)) }
        // Autotreno gets kind 10 and Altro kind 14; the sub-type Altri, at index 10, takes kind 15
        // above because 10 is taken here.
        typeSwitches().forEachIndexed { i, sw -> sw.setOnCheckedChangeListener(FreightCheckListener(10 + i, this)) }

        // Kinds 2 and 3 are not used on this screen; kind 4 is the publish button, 5 and 6 the two
        // date fields.
        etPublishDatetime.setOnClickListener(FreightButtonClickListener(this, 0))
        binding.btnToggleExtraFields.setOnClickListener(FreightButtonClickListener(this, 1))
        btnPublishPay.setOnClickListener(FreightButtonClickListener(this, 4))
        etPickupDate.setOnClickListener(FreightButtonClickListener(this, 5))
        etDeliveryDate.setOnClickListener(FreightButtonClickListener(this, 6))

        val form = insertFreightFormViewModel.formState
        // The place fields search from their first change (the flags pickupSearchEnabled and deliverySearchEnabled)
        synchronized(form) {
            // Written under the form's lock, like every other write to the shared form here.
            form.pickupSearchEnabled = true
            form.deliverySearchEnabled = true
        }
        // The panel is restored from the form, so it keeps its open or closed state across a view
        // rebuild.
        extraFieldsContainer.visibility = form.extraFieldsVisibility
        updateForm()

        return binding.root
    }

    /**
     * Work started here lives on the view's lifecycle, not the fragment's, so it stops when the
     * view is destroyed even if the fragment stays.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // launchWhenStarted suspends each block while the view is below STARTED and cancels it
        // with the view's scope; each collector gets its own coroutine so one waiting does not
        // block the others.
        owner.lifecycleScope.launchWhenStarted { ProfileCountersCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { ProfileContactsCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { ResultEditOfferCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { ProfileCompanyCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { ProfileFeaturesCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { InsertFormCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { OfferCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { PickupLocationCollector(this@InsertFreightFragment) }
        owner.lifecycleScope.launchWhenStarted { DeliveryLocationCollector(this@InsertFreightFragment) }

        // Called after the collectors are launched, so the contacts and the offer have a collector
        // waiting for them.
        loadContent()
    }

    // The company's contacts, and the offer when one is edited
    private fun loadContent() {
        // Without a stored login nothing is loaded, and the reference spinner and edited offer
        // stay empty.
        val storedState = AuthHelper.loadAuthState(requireActivity()) ?: return
        val authState = AuthState.jsonDeserialize(storedState)
        // AppAuth refreshes the access token when needed and then calls the callback; kind 3 of
        // ProfileCallback is the one used for the contacts.
        authState.performActionWithFreshTokens(
            AuthorizationService(requireActivity()), ClientSecretBasic(TbkConfig.apiKey),
            ProfileCallback(authState, requireActivity(), profileContactsViewModel, 3)
        )
        // Only an existing offer, id above zero, is fetched; a new freight skips this second
        // request.
        if (offerId > 0) {
            authState.performActionWithFreshTokens(
                AuthorizationService(requireActivity()), ClientSecretBasic(TbkConfig.apiKey),
                OfferAuthCallback(authState, requireActivity(), offerId, offerViewModel, 0)
            )
        }
    }

    /**
     * The dropdown rows use the platform's standard spinner item layout.
     */
    private fun spinnerAdapter(items: ArrayList<Pair<String, String>>) =
        ReferenceSpinnerAdapter(requireActivity(), items).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

    // In the order of the codes "01" to "11"
    private fun subTypeSwitches() = listOf(
        swVehicleSubTypeFurgoIsotermico, swVehicleSubTypeTelonato, swVehicleSubTypePiano, swVehicleSubTypeRibassato,
        swVehicleSubTypeVolume, swVehicleSubTypeRefrigerato, swVehicleSubTypeRibaltabile, swVehicleSubTypeCisterna,
        swVehicleSubTypeSilos, swVehicleSubTypePortaContainer, swVehicleSubTypeAltri
    )

    /**
     * The order here must match the keys list in updateVehicleTypes, index for index.
     */
    private fun typeSwitches() = listOf(
        swVehicleTypeAutotreno, swVehicleTypeBilico, swVehicleTypeMotrice, swVehicleTypeFurgone, swVehicleTypeAltro
    )

    // The paid publishing shows its cost on the button
    fun updatePublishButton(button: Button) {
        // With no features loaded or no cost given the button keeps its current text.
        val cost = profileFeaturesViewModel.features?.costIns ?: return
        // Locale.ITALY uses a comma as decimal separator: a cost of 12.5 gives the suffix " (12,50
        // €)".
        button.text = getString(R.string.freight_insert_publish) + String.format(Locale.ITALY, " (%.2f €)", cost)
    }

    // The contacts as (id, name) pairs for the reference spinner, in the same order
    fun toReferenceList(contacts: List<*>): ArrayList<Pair<String, String>> {
        // Items that are not Contact are skipped, so positions shift only if such items are
        // present.
        val list = ArrayList<Pair<String, String>>()
        for (c in contacts) {
            // A contact without a name shows its email, and one with neither shows an empty label;
            // the id becomes a string.
            if (c is Contact) list.add(Pair("${c.idContact}", c.name ?: c.email ?: ""))
        }
        return list
    }

    // The position of the contact with this name and email in the reference spinner, or null
    fun findContactReference(name: String?, email: String?): Int? {
        // Before the contacts arrive there is nothing to match and the result is null.
        val contacts = profileContactsViewModel.state.value ?: return null
        // Both name and email must match exactly, nulls included; with duplicates the first match
        // wins.
        val index = contacts.indexOfFirst { it.name == name && it.email == email }
        return if (index >= 0) index else null
    }

    // The id of the contact the offer names (by name and email), or null while the contacts are not in
    fun offerContactId(offer: Offer): Long? {
        // The index comes from the same list read again below, so it points at the matching
        // contact.
        val index = findContactReference(offer.contactName, offer.contactEmail) ?: return null
        return profileContactsViewModel.state.value?.get(index)?.idContact
    }

    // Runs after every change of the form. The publish button stays enabled: its click names what
    // an incomplete form lacks (showMissingFields)
    fun updateForm() {
    }

    // A place field whose text is no longer the chosen place drops that place, so that the form
    // never publishes a place that its field does not show
    fun refreshForm() {
        // Runs before updateForm so that it sees the form without a place the field no longer
        // shows.
        if (!isPickupInputValid()) setPickupLocation(null)
        if (!isDeliveryInputValid()) setDeliveryLocation(null)
        updateForm()
    }

    // The pickup field shows the chosen pickup place (or is empty with none chosen)
    fun isPickupInputValid(): Boolean {
        // With no form there is nothing to compare against, and the field counts as valid.
        val form = insertFreightFormViewModel.formState ?: return true
        // The field text must equal the stored display text exactly; with no place chosen an empty
        // field matches, and any typed text does not.
        return autoTvPickupLocation.text.toString() == (synchronized(form) { form.pickupLocation } ?: "")
    }

    /**
     * Same check as isPickupInputValid, for the delivery field and its place.
     */
    fun isDeliveryInputValid(): Boolean {
        val form = insertFreightFormViewModel.formState ?: return true
        return autoTvDeliveryLocation.text.toString() == (synchronized(form) { form.deliveryLocation } ?: "")
    }

    /**
     * A null result clears the name and both coordinates together, so they are never left from
     * different places.
     */
    fun setPickupLocation(result: GeocodingResult?) {
        val form = insertFreightFormViewModel.formState ?: return
        synchronized(form) {
            form.pickupLocation = result?.getDisplayText()
            form.pickupLatitude = result?.lat
            form.pickupLongitude = result?.lon
        }
        updateForm()
    }

    /**
     * Mirrors setPickupLocation for the delivery place.
     */
    fun setDeliveryLocation(result: GeocodingResult?) {
        val form = insertFreightFormViewModel.formState ?: return
        synchronized(form) {
            form.deliveryLocation = result?.getDisplayText()
            form.deliveryLatitude = result?.lat
            form.deliveryLongitude = result?.lon
        }
        updateForm()
    }

    // The date the offer goes online
    fun setPublishDateTime(dateTime: LocalDateTime) {
        // The value is stored as given; isConsistent is not applied here.
        val form = insertFreightFormViewModel.formState ?: return
        synchronized(form) { form.publishDate = dateTime }
        updateForm()
    }

    // The payment term key of TransportLookups.paymentOptions
    fun setPaymentInfo(key: String?) {
        // A null key clears the payment term.
        val form = insertFreightFormViewModel.formState ?: return
        synchronized(form) { form.payment = key }
        updateForm()
    }

    // The body types switched on, as "01,05"
    fun updateVehicleSubtypes() {
        // Indices become two-digit codes from 1: with the first and fifth switches on, the result
        // is "01,05".
        val codes = subTypeSwitches().mapIndexedNotNull { i, sw -> if (sw.isChecked) "%02d".format(i + 1) else null }
        val form = insertFreightFormViewModel.formState ?: return
        // No switch on gives null rather than an empty string.
        synchronized(form) { form.vehicleSubtypes = if (codes.isEmpty()) null else codes.joinToString(",") }
        updateForm()
    }

    // The vehicle types switched on, as "AUT,BIL"
    fun updateVehicleTypes() {
        // The switch at index i maps to keys[i]: with Bilico and Furgone on, the result is
        // "BIL,FUR".
        val keys = listOf("AUT", "BIL", "MOT", "FUR", "ALTRO")
        val codes = typeSwitches().mapIndexedNotNull { i, sw -> if (sw.isChecked) keys[i] else null }
        val form = insertFreightFormViewModel.formState ?: return
        synchronized(form) { form.vehicleTypes = if (codes.isEmpty()) null else codes.joinToString(",") }
        updateForm()
    }

    // The counter row is hidden while the counters are not known
    fun refreshOperationCounter() {
        // Either count missing hides the row; when both are present the row is left as it is.
        val counters = profileCountersViewModel.counters
        if (counters?.offersAvailable == null || counters.offersUsed == null) {
            llCounter.visibility = View.GONE
        }
    }

    /**
     * A new empty form: the choices the spinners still show (type, payment, deletion, reference) and
     * the contacts are kept, the fields and switches are cleared.
     */
    fun resetForm() {
        // The old form is read under its own lock while its values are copied, so a concurrent
        // write cannot split the copy.
        val old = insertFreightFormViewModel.formState
        val form = FreightForm()
        if (old != null) {
            synchronized(old) {
                form.companyPaymentApplied = old.companyPaymentApplied
                form.extraFieldsVisibility = old.extraFieldsVisibility
                form.contacts = old.contacts
                form.type = old.type
                form.payment = old.payment
                form.deletionCode = old.deletionCode
                form.reference = old.reference
            }
        }
        // The new form is set in the holder before the widgets are cleared.
        insertFreightFormViewModel.formStateHolder.value = form
        for (field in listOf(autoTvPickupLocation, autoTvDeliveryLocation, etPickupDate, etDeliveryDate, etPublishDatetime,
                etWeight, etlength, etVolume, etNotePublic, etNotePrivate, etRepublishNumber)) {
            // Fields that are already empty are skipped, so setText fires the text watchers only
            // where the text really changes.
            if (field.length() > 0) field.setText("")
        }
        (subTypeSwitches() + typeSwitches()).forEach { it.isChecked = false }
        updateForm()
    }

    // An incomplete form at the publish click: a message names the fields it lacks
    fun showMissingFields() {
        val form = insertFreightFormViewModel.formState ?: return
        // Each missing entry is a string resource id; the names are joined one per line in the
        // dialog.
        val names = synchronized(form) { form.missingFields() }.map { getString(it as Int) }
        MessageDialogFragment(getString(R.string.dialog_freight_insert_missing_fields_title), names.joinToString("\n"))
            .show(requireActivity().supportFragmentManager, "AlertDialogFragment")
    }

    // A publication the server refused: its answer shows and the form stays as it is
    fun showInsertRefused(result: ResultEditOffer) {
        // The result is cleared first so the same refusal is not delivered again to a collector
        // started later.
        resultEditOfferViewModel.resultState.value = null
        // The message is used when not empty, else the error code, else the raw result; for
        // example, an empty message and null code show the result.
        val answer = result.error_message?.takeIf { it.isNotEmpty() } ?: result.error_code ?: result.result
        MessageDialogFragment(getString(R.string.dialog_generic_error_title), answer)
            .show(requireActivity().supportFragmentManager, "AlertDialogFragment")
    }
}
