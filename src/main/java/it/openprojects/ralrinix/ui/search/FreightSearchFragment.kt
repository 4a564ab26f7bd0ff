/*
 * Builds and runs a freight search form. loadSearchForm returns early until the activity-scoped
 * counters and features view models both hold data. It then fills the country, area, region,
 * province, weight and date spinners, narrows the country, area and weight lists when the features
 * carry limits, and attaches a listener object to each control. Those listeners call back into
 * refreshSpinner, updateReminders and the visibility helpers. updateReminders turns the current
 * positions and reminder texts into a FreightSearchCriteria and stores it in the shared
 * SearchCriteriaViewModel. onCreateView looks up every view, reads an optional prefilled search
 * from the arguments, starts coroutines for counters, features, criteria and results, and attaches
 * a FreightResultFragment child under a fixed tag.
 */
package it.openprojects.ralrinix.ui.search

import app.offers.FreightActionClickListener
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.auth.TransportLookups
import api.auth.TbkConfig
import app.auth.session.AuthHelper
import kotlin.jvm.internal.Ref
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.databinding.FragmentFreightSearchBinding
import it.ralrinix.tbk.freight.SearchDirectionList
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel
import refresh.SearchRefreshListener
import kotlinx.coroutines.launch
import app.freight.SearchCriteriaViewModel
import app.freight.FreightListViewModel
import app.freight.freightSearchCountersJob
import app.freight.freightSearchFeaturesJob
import app.freight.FreightSpinnerListener
import app.freight.ResultFragmentCollector
import app.freight.FreightSearchCriteria
import app.freight.SearchFragmentCollector
import app.freight.SearchToggleClickListener
import app.freight.SpinnerSelectionListener
import app.adapter.ReferenceSpinnerAdapter
import androidx.lifecycle.ViewModelProvider

/**
 * Search form for freight. Spinner positions index realCountryList, realAreaList, realWeightList
 * or the shared TransportLookups lists, so every position read back must use the list that
 * spinner's adapter was built from.
 */
class FreightSearchFragment : Fragment() {
    /**
     * Left public; together with btnSearch, toggleSearchImg and llRemindersContainer it is passed
     * to AuthHelper.toggleLayout when onCreateView finds an existing result fragment.
     */
    lateinit var searchFormContainer: LinearLayout
    private lateinit var swipeRefreshListContainer: SwipeRefreshLayout
    lateinit var btnSearch: Button
    /**
     * Fetched from ViewModelProvider(requireActivity()), so it is the activity's instance and is
     * shared with anything else scoped to that activity. updateReminders does nothing until this
     * field is assigned.
     */
    lateinit var viewModelSearch: SearchCriteriaViewModel
    lateinit var freightViewModel: FreightListViewModel

    /**
     * Child fragment kept under the tag FREIGHT_DETAIL_FRAGMENT. onCreateView reuses the instance
     * the child manager already holds and creates a new one only when none is found.
     */
    private lateinit var freightResultFragment: FreightResultFragment

    lateinit var llFreightResultCounterContainer: LinearLayout
    lateinit var tvFreightResultCounter: TextView

    lateinit var toggleSearchImg: ImageView
    private lateinit var toggleSearchArea: LinearLayout
    /**
     * Listens for clicks through FreightActionClickListener only when the area is not restricted;
     * a restricted form hides the switch.
     */
    lateinit var advancedSearchSwitch: Switch
    lateinit var spinnerCountryFrom: Spinner
    lateinit var spinnerCountryTo: Spinner
    lateinit var spinnerAreaFrom: Spinner
    lateinit var spinnerAreaTo: Spinner
    lateinit var spinnerRegionFrom: Spinner
    lateinit var spinnerRegionTo: Spinner
    lateinit var spinnerProvFrom: Spinner
    lateinit var spinnerProvTo: Spinner
    private lateinit var spinnerWeight: Spinner
    private lateinit var spinnerDate: Spinner
    private lateinit var tvAdvancedSearchInfoFrom: TextView
    private lateinit var tvAdvancedSearchInfoTo: TextView
    private lateinit var tvAreaFrom: TextView
    private lateinit var tvAreaTo: TextView
    private lateinit var tvRegionFrom: TextView
    private lateinit var tvRegionTo: TextView
    private lateinit var tvProvFrom: TextView
    private lateinit var tvProvTo: TextView
    private lateinit var tvAdvancedSearchHintFrom: TextView
    private lateinit var tvAdvancedSearchHintTo: TextView

    /**
     * loadSearchForm makes this row visible only when both bundleAvailable and bundleUsed are
     * non-null, and it fills the row with their difference.
     */
    private lateinit var llCounter: LinearLayout
    private lateinit var tvOperationCounterLabel: TextView
    private lateinit var tvOperationCounter: TextView

    /**
     * The reminder texts summarise the current choice. Each FreightSearchCriteria built by
     * updateReminders copies them, and refreshSpinner rewrites the from and to texts whenever a
     * location spinner changes.
     */
    lateinit var llRemindersContainer: LinearLayout
    lateinit var tvReminderFrom: TextView
    lateinit var tvReminderTo: TextView
    private lateinit var tvReminderWeight: TextView
    private lateinit var tvReminderDate: TextView
    private lateinit var tvReminderOperations: TextView

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
    }

    /**
     * Both view models come from the activity's ViewModelProvider. Their counters and features are
     * nullable, and the form is not built while either is null.
     */
    lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Holds either TransportLookups.nations itself, assigned by reference, or a one-entry list
     * with nations[1] when the features restrict the area. Every country spinner position is read
     * against this list.
     */
    lateinit var realCountryList: ArrayList<Pair<String, String>>
    private lateinit var realAreaList: ArrayList<Pair<String, String>>
    private lateinit var realWeightList: ArrayList<Pair<String, String>>
    /**
     * Reset to false in each onCreateView, so each new view hierarchy gets its form built once.
     * Set to true at the start of loadSearchForm.
     */
    private var formLoaded = false
    /**
     * Parsed in onCreateView from the SEARCH_FORM_DATA_BUNDLE_KEY argument. It is applied at the
     * end of loadSearchForm, after the default selections.
     */
    private var prefilledSearch: SearchDirectionList? = null

    companion object {
        @JvmField
        var defaultAdvancedSearch = true
     }

    /**
     * Builds the spinners once per view, from the shared lookup lists narrowed by the account's
     * limits, and attaches every listener. It then applies the default or prefilled selections and
     * publishes the resulting criteria through updateReminders.
     */
    fun loadSearchForm() {
        // Returns when either view model has not been assigned yet, when its data is still null,
        // or when the form for this view is already built. The same log line is written in every
        // one of these cases.
        if(
            !this::profileCountersViewModel.isInitialized || !this::profileFeaturesViewModel.isInitialized ||
            profileCountersViewModel.counters == null || profileFeaturesViewModel.features == null ||
            formLoaded
        ) {
            Log.d("SEARCH_FORM_DETAILS", "!!! already loaded: " + formLoaded)
            return
        }
        // The flag is set before any building, so any later call for the same view stops at the
        // guard even though the rest of this method has not finished.
        formLoaded = true
        Log.d("COUNTERS", "" + profileCountersViewModel.counters!!.bundleMode)
        Log.d("COUNTERS", "viewed: " + profileCountersViewModel.counters!!.bundleUsed + "/" + profileCountersViewModel.counters!!.bundleAvailable)
        Log.d("COUNTERS", "ofers: " + profileCountersViewModel.counters!!.offersUsed + "/" + profileCountersViewModel.counters!!.offersAvailable)

        Log.d("COUNTERS", "" + profileCountersViewModel.counters)

        Log.d("FEATURES", "" + profileFeaturesViewModel.features!!.displayName + " " + profileFeaturesViewModel.features!!.billingMode)
        Log.d("FEATURES", "" + profileFeaturesViewModel.features!!.limitArea + " " + profileFeaturesViewModel.features!!.limitWeight)

        // This one holder object is given to FreightActionClickListener and to all eight
        // SpinnerSelectionListeners, so they all see the restricted area found here, or null.
        val limitedArea =
            Ref.ObjectRef<Any?>()

        // A limitArea key that findByKey cannot resolve leaves limitedArea.element null, and the form
        // then stays unrestricted.
        if(profileFeaturesViewModel.features != null) {
            if(profileFeaturesViewModel.features!!.limitArea != null) {
                limitedArea.element = TransportLookups.findByKey(
                    profileFeaturesViewModel.features!!.limitArea!!,
                    TransportLookups.areas
                )
            }
        }

        // freeWeightList stays empty when there is no limit. Example with keys 0, 5, 10, 20 and
        // limitWeight 10: wCode is "10" and the list holds the first three entries. If no key
        // equals wCode, the loop copies every entry.
        var freeWeightList = ArrayList<Pair<String, String>>()
        if(profileFeaturesViewModel.features != null) {
            if (profileFeaturesViewModel.features!!.limitWeight != null) {
                // A limit that is 0 after toInt is treated like no limit, so the full weight list
                // is used.
                if (0 != profileFeaturesViewModel.features!!.limitWeight!!.toInt()) {
                    val wCode = "" + profileFeaturesViewModel.features!!.limitWeight!!.toInt()
                    // weights up to and including the allowed limit
                    for (entry in TransportLookups.weightClasses) {
                        freeWeightList.add(entry)
                        if (wCode == entry.first) break
                    }
                }
            }
        }

        realCountryList =
            TransportLookups.nations
        realAreaList = TransportLookups.areas
        // With a restricted area, both location lists shrink to a single entry. The country list
        // keeps only nations[1] and the area list keeps only the limited area, so position 0 is
        // the only valid position in each.
        if(limitedArea.element != null) {
            realCountryList = ArrayList<Pair<String, String>>()
            realCountryList!!.add(TransportLookups.nations.get(1))
            realAreaList = ArrayList<Pair<String, String>>()
            realAreaList!!.add((limitedArea.element as Pair<String, String>))
        }
        // One adapter serves both the From and To spinners, so both directions index the same
        // list.
        val adapterCountries = ReferenceSpinnerAdapter(requireActivity(), realCountryList)
        adapterCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerCountryFrom.setAdapter(adapterCountries)
        spinnerCountryTo.adapter = adapterCountries

        val adapterAreas = ReferenceSpinnerAdapter(requireActivity(), realAreaList)
        adapterAreas.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAreaFrom.setAdapter(adapterAreas)
        spinnerAreaTo.setAdapter(adapterAreas)

        val adapterRegions = ReferenceSpinnerAdapter(
            requireActivity(),
            TransportLookups.regions
        )
        adapterRegions.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerRegionFrom.setAdapter(adapterRegions)
        spinnerRegionTo.setAdapter(adapterRegions)

        val adapterProvinces = ReferenceSpinnerAdapter(
            requireActivity(),
            TransportLookups.provinces
        )
        adapterProvinces.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerProvFrom.setAdapter(adapterProvinces)
        spinnerProvTo.setAdapter(adapterProvinces)

        // Starts as the shared weightClasses list by reference. It is replaced by a copy of
        // freeWeightList when a limit produced entries.
        realWeightList =
            TransportLookups.weightClasses
        if(freeWeightList.size > 0) {
            realWeightList = ArrayList()
            realWeightList.addAll(freeWeightList)
        }
        val adapterWeights = ReferenceSpinnerAdapter(requireActivity(), realWeightList)
        adapterWeights.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerWeight.setAdapter(adapterWeights)

        // Only the unrestricted weight list gets an explicit starting position of 10. A limited
        // list keeps the selection the spinner set for its new adapter.
        if(freeWeightList.size == 0) spinnerWeight.setSelection(10)

        val adapterDates = ReferenceSpinnerAdapter(
            requireActivity(),
            TransportLookups.dateOptions
        )
        adapterDates.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerDate.setAdapter(adapterDates)

        // A restricted form hides the region and province spinners, their hints and the advanced
        // switch. Only the unrestricted form gets a click listener on the switch.
        if(limitedArea.element  != null) {
            spinnerRegionFrom.visibility = View.GONE
            spinnerProvFrom.visibility = View.GONE
            tvAdvancedSearchHintFrom.visibility = View.GONE
            spinnerRegionTo.visibility = View.GONE
            spinnerProvTo.visibility = View.GONE
            tvAdvancedSearchHintTo.visibility = View.GONE
            advancedSearchSwitch.visibility = View.GONE
        } else {
            advancedSearchSwitch.setOnClickListener(FreightActionClickListener(this, 2, limitedArea))
        }
        // Each location spinner gets its own SpinnerSelectionListener with a distinct integer code
        // from 0 to 7, and all share the limitedArea holder. The codes do not follow the order of
        // the spinners: the province spinners use 0 and 1.
        spinnerCountryFrom.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 2))
        spinnerCountryTo.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 3))
        spinnerAreaFrom.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 4))
        spinnerAreaTo.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 5))
        spinnerRegionFrom.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 6))
        spinnerRegionTo.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 7))
        spinnerProvFrom.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 0))
        spinnerProvTo.setOnItemSelectedListener(SpinnerSelectionListener(this, limitedArea, 1))
        // Weight and date use a separate listener class, with codes 0 and 1.
        spinnerWeight.setOnItemSelectedListener(FreightSpinnerListener(this, 0))
        spinnerDate.setOnItemSelectedListener(FreightSpinnerListener(this, 1))

        // btnSearch uses code 1 of SearchToggleClickListener; toggleSearchArea gets code 0 in
        // onCreateView.
        btnSearch.setOnClickListener(SearchToggleClickListener(this, 1))

        // Position 1 is also the country position that the area, region and province handlers
        // force back in refreshSpinner.
        spinnerCountryFrom.setSelection(TransportLookups.indexOfKey("IT", realCountryList)!!)
        // Both calls need the key "IT" to be present in realCountryList, because the !! throws
        // when indexOfKey returns null.
        spinnerCountryTo.setSelection(TransportLookups.indexOfKey("IT", realCountryList)!!)

        // Publishes criteria built from the default selections before any prefilled values are
        // applied.
        updateReminders()

        swipeRefreshListContainer.setOnRefreshListener(
            SearchRefreshListener( 17, this)
        )

        // Example: bundleAvailable 50 and bundleUsed 12 show "38". If either value is null, the
        // row is left as it is.
        if(
            profileCountersViewModel.counters!!.bundleAvailable != null && profileCountersViewModel.counters!!.bundleUsed != null
        ) {
            llCounter.visibility = View.VISIBLE
            tvOperationCounter.setText(
                "" +
                        (profileCountersViewModel.counters!!.bundleAvailable!! - profileCountersViewModel.counters!!.bundleUsed!!)
            )
        }

        // Each prefilled key is looked up in the same list its spinner was built from. A key that
        // is not found gives a null position, and that spinner keeps its default selection.
        if(prefilledSearch != null) {
            //pickupNation, pickupArea, pickupRegion, pickupDistrict
            //deliveryNation, deliveryArea, deliveryRegion, deliveryDistrict
            //weight, deltaDate

            val pn = TransportLookups.indexOfKey(prefilledSearch!!.pickupNation, realCountryList)
            val pa = TransportLookups.indexOfKey(prefilledSearch!!.pickupArea, realAreaList)
            val pr = TransportLookups.indexOfKey(prefilledSearch!!.pickupRegion, TransportLookups.regions)
            val pd = TransportLookups.indexOfKey(prefilledSearch!!.pickupDistrict, TransportLookups.provinces)

            val dn = TransportLookups.indexOfKey(prefilledSearch!!.deliveryNation, realCountryList)
            val da = TransportLookups.indexOfKey(prefilledSearch!!.deliveryArea, realAreaList)
            val dr = TransportLookups.indexOfKey(prefilledSearch!!.deliveryRegion, TransportLookups.regions)
            val dd = TransportLookups.indexOfKey(prefilledSearch!!.deliveryDistrict, TransportLookups.provinces)

            // Weight and deltaDate are numbers. They are truncated with toInt and turned into
            // strings before the lookup, so a weight of 20.0 is searched as "20". A prefilled
            // weight above the limit is missing from realWeightList and leaves the default
            // selection.
            val weightPos = prefilledSearch!!.weight?. let { TransportLookups.indexOfKey("" + prefilledSearch!!.weight!!.toInt(), realWeightList) }
            val datePos = prefilledSearch!!.deltaDate?. let { TransportLookups.indexOfKey("" + prefilledSearch!!.deltaDate!!.toInt(), TransportLookups.dateOptions) }
            

            if(pn != null) spinnerCountryFrom.setSelection(pn)
            if(dn != null) spinnerCountryTo.setSelection(dn)
            if(pa != null) spinnerAreaFrom.setSelection(pa)
            if(da != null) spinnerAreaTo.setSelection(da)
            if(pr != null) spinnerRegionFrom.setSelection(pr)
            if(dr != null) spinnerRegionTo.setSelection(dr)
            if(pd != null) spinnerProvFrom.setSelection(pd)
            if(dd != null) spinnerProvTo.setSelection(dd)
            if(weightPos != null) spinnerWeight.setSelection(weightPos)
            if(datePos != null) spinnerDate.setSelection(datePos)

            // setChecked changes the state without a click, so the click listener attached to the
            // switch above is not called by this line.
            advancedSearchSwitch.setChecked(true)

            // Runs a second time so that the published criteria reflect the prefilled selections.
            updateReminders()
        }
    }

    /**
     * Fills the reminder texts from the spinners or from the last published state, then publishes
     * a new FreightSearchCriteria. It reads realWeightList and realCountryList, so it needs
     * loadSearchForm to have run for this view.
     */
    fun updateReminders() {
        if(!this::viewModelSearch.isInitialized) return

        // Restores the from and to labels from the stored state only when both labels are empty
        // and both stored texts are non-empty. Labels that are already set are never overwritten
        // here.
        if(
            "" == tvReminderFrom.text &&
            "" == tvReminderTo.text &&
            viewModelSearch.currentState.reminderFrom != "" &&
            viewModelSearch.currentState.reminderTo != ""
        ) {
            tvReminderFrom.text = viewModelSearch.currentState.reminderFrom
            tvReminderTo.text = viewModelSearch.currentState.reminderTo
        }

        // hasOp only decides whether the weight text starts with a " - " separator. The operations
        // text is the operations_left string, then ": ", then available minus used.
        var hasOp = false
        if(
            profileCountersViewModel.counters != null &&
            profileCountersViewModel.counters!!.bundleAvailable != null && profileCountersViewModel.counters!!.bundleUsed != null
        ) {
            tvReminderOperations.text = "" + getString(R.string.operations_left) + ": " + (profileCountersViewModel.counters!!.bundleAvailable!! - profileCountersViewModel.counters!!.bundleUsed!!)
            hasOp = true
        }

        var hasWeight = false
        // An empty label takes the stored weight text when there is one. Otherwise the label is
        // rebuilt from the spinner, and the key "0" gives an empty text. Example: with hasOp true
        // and the selected label L, the text becomes " - L". hasWeight stays false on the restore
        // path, so the date then gets no separator.
        if("" == tvReminderWeight.text && viewModelSearch.currentState.reminderWeight != "") {
            tvReminderWeight.text = viewModelSearch.currentState.reminderWeight
        } else {
            if(
                "0" != realWeightList.get(spinnerWeight.selectedItemPosition).first
            ) {
                val sep =
                    if(hasOp) " - "
                    else ""
                tvReminderWeight.text = sep + realWeightList.get(spinnerWeight.selectedItemPosition).second
                hasWeight = true
            }
            else tvReminderWeight.text = ""
        }

        // Same pattern as the weight: an empty label is restored from the stored date text first.
        // Otherwise the key "-1" clears the text, and any other key shows its label, prefixed with
        // " - " only when hasWeight is true.
        if("" == tvReminderDate.text  && viewModelSearch.currentState.reminderDate != "") {
            tvReminderDate.text = viewModelSearch.currentState.reminderDate
        } else {
            if("-1" != (TransportLookups.dateOptions.get(
                    spinnerDate.selectedItemPosition
                ).first)
            ) {
                val sep =
                    if (hasWeight) " - "
                    else ""
                tvReminderDate.text = sep + (
                    TransportLookups.dateOptions
                        .get(
                            spinnerDate.selectedItemPosition
                        ).second
                )
            }
            else tvReminderDate.text = ""
        }
        // Every spinner position is translated through its own list into keys. The weight and date
        // keys go through Integer.parseInt, which throws NumberFormatException if a key is not
        // numeric. selectedId is copied unchanged from the current state.
        val criteria =  FreightSearchCriteria(
            realCountryList.get(spinnerCountryFrom.selectedItemPosition).first,
            realCountryList.get(spinnerCountryTo.selectedItemPosition).first,
            realAreaList.get(spinnerAreaFrom.selectedItemPosition).first,
            realAreaList.get(spinnerAreaTo.selectedItemPosition).first,
            TransportLookups.regions.get(spinnerRegionFrom.selectedItemPosition).first,
            TransportLookups.regions.get(spinnerRegionTo.selectedItemPosition).first,
            TransportLookups.provinces.get(spinnerProvFrom.selectedItemPosition).first,
            TransportLookups.provinces.get(spinnerProvTo.selectedItemPosition).first,
            Integer.parseInt(realWeightList.get(spinnerWeight.selectedItemPosition).first),
            Integer.parseInt(TransportLookups.dateOptions.get(spinnerDate.selectedItemPosition).first),

            "" + tvReminderFrom.text,
            "" + tvReminderTo.text,
            "" + tvReminderWeight.text,
            "" + tvReminderDate.text,

            viewModelSearch.currentState.selectedId
        )
        // Replacing state.value publishes the criteria through the activity-scoped view model.
        viewModelSearch.state.value = criteria

    }

    /**
     * Keeps the area label and the area spinner in step with each other.
     */
    fun  setAreaFromVisibility(visibility: Int) {
        tvAreaFrom.visibility = visibility
        spinnerAreaFrom.visibility = visibility
    }

    /**
     * Advanced mode applies the given visibility to the info text, the area and the region and
     * province rows. Non-advanced mode hides the info, region and province fields whatever value
     * is passed, and applies the value to the area only. Example: (VISIBLE, false) shows just the
     * area label and spinner.
     */
    fun setFromFieldsVisibility(visibility: Int, advanced: Boolean) {
        if(advanced) {
            tvAdvancedSearchInfoFrom.visibility = visibility
            setAreaFromVisibility(visibility);
            tvRegionFrom.visibility = visibility
            tvProvFrom.visibility = visibility
            spinnerRegionFrom.visibility = visibility
            spinnerProvFrom.visibility = visibility

        } else {
            tvAdvancedSearchInfoFrom.visibility = View.GONE
            setAreaFromVisibility(visibility)
            tvRegionFrom.visibility = View.GONE
            tvProvFrom.visibility = View.GONE
            spinnerRegionFrom.visibility = View.GONE
            spinnerProvFrom.visibility = View.GONE

        }
    }

    /**
     * Mirror of setFromFieldsVisibility for the delivery side, with the same advanced and
     * non-advanced rules.
     */
    fun setToFieldsVisibility(visibility: Int, advanced: Boolean) {
        if(advanced) {
            tvAdvancedSearchInfoTo.visibility = visibility
            setAreaToVisibility(visibility);
            tvRegionTo.visibility = visibility
            tvProvTo.visibility = visibility
            spinnerRegionTo.visibility = visibility
            spinnerProvTo.visibility = visibility
        } else {
            tvAdvancedSearchInfoTo.visibility = View.GONE
            setAreaToVisibility(visibility)
            tvRegionTo.visibility = View.GONE
            tvProvTo.visibility = View.GONE
            spinnerRegionTo.visibility = View.GONE
            spinnerProvTo.visibility = View.GONE
        }
    }

    fun setAreaToVisibility(visibility: Int) {
        tvAreaTo.visibility = visibility
        spinnerAreaTo.visibility = visibility
    }

    /**
     * Aligns the visible fields with the switch and the selected countries, and is called from
     * onResume. Example: with the switch on, From at the "IT" position and To elsewhere, only the
     * From fields are revealed here. With the switch off, all fields are hidden and the area alone
     * is shown for each direction at "IT".
     */
    fun updateAdvancedSearchVisibility() {
        Log.d("ADVANCED_SEARCH_VISIBILITY", "")
        // onResume can come before loadSearchForm has built the form (profile not loaded yet)
        if(!this::realCountryList.isInitialized) return

        // With the switch on this only reveals fields. Hiding them for other countries is done by
        // the country branches of refreshSpinner.
        if(advancedSearchSwitch.isChecked) {
            if(
                spinnerCountryFrom.selectedItemPosition == TransportLookups.indexOfKey("IT", realCountryList)
            ) {
                setFromFieldsVisibility(View.VISIBLE, advancedSearchSwitch.isChecked)
            }
            if(
                spinnerCountryTo.selectedItemPosition == TransportLookups.indexOfKey("IT", realCountryList)
            ) {
                setToFieldsVisibility(View.VISIBLE, advancedSearchSwitch.isChecked)
            }
        } else {
            setFromFieldsVisibility(View.GONE, advancedSearchSwitch.isChecked)
            setToFieldsVisibility(View.GONE, advancedSearchSwitch.isChecked)

            if(
                spinnerCountryFrom.selectedItemPosition == TransportLookups.indexOfKey("IT", realCountryList)
            ) {
                setAreaFromVisibility(View.VISIBLE)
            }
            if(
                spinnerCountryTo.selectedItemPosition == TransportLookups.indexOfKey("IT", realCountryList)
            ) {
                setAreaToVisibility(View.VISIBLE)
            }
        }

        // When neither direction is at the "IT" position, the switch is turned off in code. This
        // does not run the switch's click listener.
        if(
            spinnerCountryFrom.selectedItemPosition != TransportLookups.indexOfKey("IT", realCountryList) &&
            spinnerCountryTo.selectedItemPosition != TransportLookups.indexOfKey("IT", realCountryList)
        ) {
            advancedSearchSwitch.isChecked = false
        }
    }

    /**
     * Runs after loadSearchForm may have built the form; the method itself returns early when it
     * has not.
     */
    override fun onResume() {
        super.onResume()
        updateAdvancedSearchVisibility()
    }

    /**
     * ViewModelProvider returns the same instance per owner and class, so these are the objects
     * already fetched in onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModelSearch = ViewModelProvider(requireActivity()).get(SearchCriteriaViewModel::class.java)
        freightViewModel = ViewModelProvider(requireActivity()).get(FreightListViewModel::class.java)
    }

    /**
     * Creates the view, reads the optional prefilled search, looks up every widget, starts the
     * coroutines and attaches the result child fragment. The form itself is built here only if the
     * profile data is already present.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ) : View
    {
        Log.d("FREIGHT-SEARCH-F", "LIFE_CYCLE: onCreateView()")
        // verifies that the layout contains all required views
        val binding = FragmentFreightSearchBinding.inflate(inflater, container, false)

        // All four view models are scoped to the activity, so data loaded before this view existed
        // is visible here.
        freightViewModel = ViewModelProvider(requireActivity()).get(FreightListViewModel::class.java)
        viewModelSearch = ViewModelProvider(requireActivity()).get(SearchCriteriaViewModel::class.java)
        profileCountersViewModel = ViewModelProvider(requireActivity()).get(CountersViewModel::class.java)
        profileFeaturesViewModel = ViewModelProvider(requireActivity()).get(FeaturesViewModel::class.java)

        // A new view hierarchy needs its form built again, even if an earlier view of this
        // fragment already had one.
        formLoaded = false

        // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
        // It is caught, so the form still works without a prefilled search. A present string is
        // parsed as JSON with Gson into a SearchDirectionList.
        try {
            val searchDirListData = this.requireArguments()
                .getString("SEARCH_FORM_DATA_BUNDLE_KEY", null)
            if(searchDirListData != null) {
                prefilledSearch = TbkConfig.gson.fromJson(searchDirListData, SearchDirectionList::class.java)
            }
            Log.d("SEARCH-PREFILLED", "" + searchDirListData)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // This inflated tree, not the binding, is the view that onCreateView returns and that
        // every findViewById below searches.
        val searchFragmentLayout: View = inflater.inflate(
            R.layout.fragment_freight_search,
            container,
            false
        )

        llCounter = searchFragmentLayout.findViewById<LinearLayout>(R.id.layout_search_operation_counter)
        // The label and the number are looked up inside the counter row itself.
        tvOperationCounterLabel = llCounter.findViewById<TextView>(R.id.operations_counter_label)
        tvOperationCounter = llCounter.findViewById<TextView>(R.id.operations_counter)

        tvOperationCounterLabel.text = getString(R.string.operations_left)

        spinnerCountryFrom =
            searchFragmentLayout.findViewById(R.id.country_from_spinner)
        spinnerCountryTo =
            searchFragmentLayout.findViewById(R.id.country_to_spinner)
        spinnerAreaFrom =
            searchFragmentLayout.findViewById(R.id.area_from_spinner)
        spinnerAreaTo =
            searchFragmentLayout.findViewById(R.id.area_to_spinner)
        spinnerRegionFrom =
            searchFragmentLayout.findViewById(R.id.region_from_spinner)
        spinnerRegionTo =
            searchFragmentLayout.findViewById(R.id.region_to_spinner)
        spinnerProvFrom =
            searchFragmentLayout.findViewById(R.id.prov_from_spinner)
        spinnerProvTo =
            searchFragmentLayout.findViewById(R.id.prov_to_spinner)
        spinnerWeight =
            searchFragmentLayout.findViewById(R.id.weight_spinner)
        spinnerDate =
            searchFragmentLayout.findViewById(R.id.search_date_spinner)
        tvAdvancedSearchInfoFrom =
                searchFragmentLayout.findViewById(R.id.tv_advanced_search_info_from)
        tvAdvancedSearchInfoTo =
                searchFragmentLayout.findViewById(R.id.tv_advanced_search_info_to)
        tvAreaFrom =
                searchFragmentLayout.findViewById(R.id.tv_area_from)
        tvAreaTo =
                searchFragmentLayout.findViewById(R.id.tv_area_to)
        tvRegionFrom =
            searchFragmentLayout.findViewById(R.id.tv_region_from)
        tvRegionTo =
                searchFragmentLayout.findViewById(R.id.tv_region_to)
        tvProvFrom =
            searchFragmentLayout.findViewById(R.id.tv_prov_from)
        tvProvTo =
                searchFragmentLayout.findViewById(R.id.tv_prov_to)
        btnSearch =
                searchFragmentLayout.findViewById(R.id.btn_search)

        llRemindersContainer = searchFragmentLayout.findViewById(R.id.search_reminders_container)
        tvReminderFrom = searchFragmentLayout.findViewById(R.id.tv_reminder_from)
        tvReminderTo = searchFragmentLayout.findViewById(R.id.tv_reminder_to)
        tvReminderWeight = searchFragmentLayout.findViewById(R.id.tv_reminder_weight)
        tvReminderDate = searchFragmentLayout.findViewById(R.id.tv_reminder_date)
        tvReminderOperations = searchFragmentLayout.findViewById(R.id.tv_reminder_operations)

        llFreightResultCounterContainer = searchFragmentLayout.findViewById(R.id.freight_result_counter_container)
        tvFreightResultCounter = searchFragmentLayout.findViewById(R.id.tv_freight_result_counter)

        toggleSearchImg =
            searchFragmentLayout.findViewById(R.id.toggle_search_img)
        toggleSearchArea =
                searchFragmentLayout.findViewById(R.id.toggle_search_area)
        searchFormContainer =
                searchFragmentLayout.findViewById(R.id.search_form_container)
        advancedSearchSwitch =
                searchFragmentLayout.findViewById(R.id.advanced_search_switch)
        // Looked up with the same ids as tvAdvancedSearchInfoFrom and tvAdvancedSearchInfoTo, so
        // each hint field and its info field name the same TextView.
        tvAdvancedSearchHintFrom =
                searchFragmentLayout.findViewById(R.id.tv_advanced_search_info_from)
        tvAdvancedSearchHintTo =
                searchFragmentLayout.findViewById(R.id.tv_advanced_search_info_to)
        swipeRefreshListContainer =
            searchFragmentLayout.findViewById(R.id.search_result_list_refresh_container)

        // The root layout must already have a LayoutTransition, otherwise the dereference below
        // fails. Enabling CHANGING also animates size changes of children, not only appearing and
        // disappearing views.
        val rootLayout = searchFragmentLayout.findViewById<View>(R.id.fragment_freight_search_root_layout) as ViewGroup
        val transition = rootLayout.getLayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)

        val fragmentHolder =
            Ref.ObjectRef<Any?>()
        // Both jobs receive this fragment through fragmentHolder.
        fragmentHolder.element = this
        // Both jobs run in the fragment's lifecycleScope and are cancelled when that lifecycle is
        // destroyed.
        lifecycleScope.launch { freightSearchCountersJob(this@FreightSearchFragment, fragmentHolder) }
        lifecycleScope.launch { freightSearchFeaturesJob(this@FreightSearchFragment, fragmentHolder) }

        // When the activity-scoped view models already hold counters and features, for example
        // after the view is recreated, the form is built right away.
        if(
            this::profileCountersViewModel.isInitialized &&
                this::profileFeaturesViewModel.isInitialized &&
                    profileCountersViewModel.counters != null &&
                        profileFeaturesViewModel.features != null
        ) {
            loadSearchForm()
        }

        toggleSearchArea.setOnClickListener(SearchToggleClickListener(this, 0))

        // Both collectors are handed this fragment and run in lifecycleScope until it is
        // cancelled.
        lifecycleScope.launch {
            SearchFragmentCollector(this@FreightSearchFragment).collectCriteria()
        }

        lifecycleScope.launch {
            ResultFragmentCollector(this@FreightSearchFragment).collectResults()
        }

        // The child manager can still hold the result fragment, for example after the fragment's
        // state is restored. Only in that case is the layout toggled here, through
        // AuthHelper.toggleLayout with defaultAdvancedSearch.
        if(childFragmentManager.findFragmentByTag("FREIGHT_DETAIL_FRAGMENT") == null) {
            Log.d("FREIGHT_RESULT-INIT", "")
            freightResultFragment =
                FreightResultFragment()
        } else {
            freightResultFragment =
                childFragmentManager.findFragmentByTag("FREIGHT_DETAIL_FRAGMENT") as FreightResultFragment
            AuthHelper.toggleLayout(
                defaultAdvancedSearch,
                searchFormContainer,
                btnSearch,
                toggleSearchImg,
                llRemindersContainer
            )
        }

        // Adding only fragments that are not yet added avoids a second child under the same tag.
        // commit schedules the transaction instead of running it at once.
        if(!freightResultFragment.isAdded) {
            val childManager = childFragmentManager
            if (childManager != null) {
                val transaction =
                    childManager.beginTransaction()
                transaction.add(
                    R.id.fragmentContainerView,
                    freightResultFragment,
                    "FREIGHT_DETAIL_FRAGMENT",
                )
                transaction.commit()
            }
        }



        Log.d("RRRRRRRRRRRRRRRRRRRR", "QQQQQQQQQQQQQQQQ")

        // Returns the manually inflated tree whose widgets were bound above.
        return searchFragmentLayout
    }

    /**
     * Calls with areaRestricted true are ignored. Otherwise picking a level in one direction resets the
     * other levels of that direction to position 0, so only the most recent level carries a
     * choice. That direction's reminder text becomes the chosen entry's label.
     */
    fun refreshSpinner(spinner: Spinner, areaRestricted: Boolean) {
        if(areaRestricted) return

        // Choosing a country resets area, region and province to position 0 and shows the
        // country's label. Then the detail fields are revealed or hidden depending on whether the
        // new position is the "IT" one, following the switch through setFromFieldsVisibility.
        if(spinner == spinnerCountryFrom) {
            Log.d("LAST-CHANGED-VIEW", "spinnerCountryFrom")
            spinnerAreaFrom.setSelection(0)
            spinnerRegionFrom.setSelection(0)
            spinnerProvFrom.setSelection(0)
            tvReminderFrom.text = realCountryList.get(spinnerCountryFrom.selectedItemPosition).second
            if(spinnerCountryFrom.selectedItemPosition != TransportLookups.indexOfKey("IT", realCountryList)) {
                setFromFieldsVisibility(View.GONE, advancedSearchSwitch.isChecked)
            } else {
                setFromFieldsVisibility(
                    View.VISIBLE,
                    advancedSearchSwitch.isChecked
                )
            }
        } else if (spinner == spinnerAreaFrom) {
            Log.d("LAST-CHANGED-VIEW", "spinnerAreaFrom")
            // Area, region and province choices pull the country back to position 1 and zero the
            // other two levels. Example: picking region 3 sets the country to 1 and the area and
            // province to 0, and the reminder shows the label of region 3.
            spinnerCountryFrom.setSelection(1)
            spinnerRegionFrom.setSelection(0)
            spinnerProvFrom.setSelection(0)
            tvReminderFrom.text = realAreaList.get(spinnerAreaFrom.selectedItemPosition).second
        } else if (spinner == spinnerRegionFrom) {
            Log.d("LAST-CHANGED-VIEW", "spinnerRegionFrom")
            spinnerCountryFrom.setSelection(1)
            spinnerAreaFrom.setSelection(0)
            spinnerProvFrom.setSelection(0)
            tvReminderFrom.text = TransportLookups.regions.get(spinnerRegionFrom.selectedItemPosition).second
        } else if (spinner == spinnerProvFrom) {
            Log.d("LAST-CHANGED-VIEW", "spinnerProvFrom")
            spinnerCountryFrom.setSelection(1)
            spinnerAreaFrom.setSelection(0)
            spinnerRegionFrom.setSelection(0)
            tvReminderFrom.text = TransportLookups.provinces.get(spinnerProvFrom.selectedItemPosition).second
        }


        else if(spinner == spinnerCountryTo) {
            Log.d("LAST-CHANGED-VIEW", "spinnerCountryTo")
            spinnerAreaTo.setSelection(0)
            spinnerRegionTo.setSelection(0)
            spinnerProvTo.setSelection(0)
            tvReminderTo.text = realCountryList.get(spinnerCountryTo.selectedItemPosition).second
            if(spinnerCountryTo.selectedItemPosition != TransportLookups.indexOfKey("IT", realCountryList)) {
                setToFieldsVisibility(View.GONE, advancedSearchSwitch.isChecked)
            } else {
                setToFieldsVisibility(
                    View.VISIBLE,
                    advancedSearchSwitch.isChecked
                )
            }
        } else if (spinner == spinnerAreaTo) {
            // The area label is read through realAreaList, the list this spinner's adapter was
            // built from.
            Log.d("LAST-CHANGED-VIEW", "spinnerAreaTo")
            spinnerCountryTo.setSelection(1)
            spinnerRegionTo.setSelection(0)
            spinnerProvTo.setSelection(0)
            tvReminderTo.text = realAreaList.get(spinnerAreaTo.selectedItemPosition).second
        } else if(spinner == spinnerRegionTo) {
            Log.d("LAST-CHANGED-VIEW", "spinnerRegionTo")
            spinnerCountryTo.setSelection(1)
            spinnerAreaTo.setSelection(0)
            spinnerProvTo.setSelection(0)
            // Region and province labels are read from the shared TransportLookups lists, because
            // those spinners are never narrowed.
            tvReminderTo.text = TransportLookups.regions.get(spinnerRegionTo.selectedItemPosition).second
        } else if(spinner == spinnerProvTo) {
            Log.d("LAST-CHANGED-VIEW", "spinnerProvTo")
            spinnerCountryTo.setSelection(1)
            spinnerAreaTo.setSelection(0)
            spinnerRegionTo.setSelection(0)
            tvReminderTo.text = TransportLookups.provinces.get(spinnerProvTo.selectedItemPosition).second
        }

    }
}
