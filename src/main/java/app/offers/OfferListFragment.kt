/*
 * Builds the offer list tab: it inflates the layout, wires the search form (free text, status
 * spinner, pickup date), hooks the clear, toggle and search views to shared listener classes, and
 * fills a RecyclerView from the list view model. Search values go into OfferFormViewModel, and
 * AuthHelper.fetchOffers receives both view models together with a page number. Results come back
 * through the searchResults flow and replace the adapter's contents. The page number lives in the
 * companion object, so each instance of this fragment shares it, and it is reset to 0 before every
 * first-page fetch.
 */
package app.offers

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.auth.ListResult
import api.auth.TransportLookups
import app.auth.session.AuthHelper
import app.freight.OfferListViewModel
import app.freight.OfferFormViewModel
import it.openprojects.ralrinix.R
import app.freight.list.OfferAdapter
import recycler.ListScrollListener
import app.adapter.ReferenceSpinnerAdapter
import androidx.lifecycle.ViewModelProvider

class OfferListFragment : Fragment() {
    lateinit var viewModelOfferList: OfferListViewModel
    /**
     * Holds the search form's values; the spinner listener below writes the chosen status into
     * this same instance.
     */
    lateinit var viewModelOfferSearch: OfferFormViewModel


    lateinit var toggleOfferSearchImg: ImageView
    lateinit var toggleOfferSearchArea: LinearLayout
    lateinit var searchOfferFormContainer: LinearLayout

    lateinit var etOfferSearch: EditText
    lateinit var spinnerOfferStatus: Spinner
    lateinit var etOfferPickupDate: EditText
    lateinit var btnOfferSearch: Button
    lateinit var ivOfferSearchClear: ImageView
    lateinit var ivOfferPickupDateClear: ImageView


    lateinit var offerList: RecyclerView
    lateinit var offerListRefreshContainer: SwipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Scoped to this fragment, so the same instance comes back for later requests by this
        // fragment and survives configuration changes.
        viewModelOfferList = ViewModelProvider(this).get(OfferListViewModel::class.java)


        viewModelOfferSearch = ViewModelProvider(this).get(OfferFormViewModel::class.java)


        // The view is not attached here because the fragment framework attaches the returned view
        // itself.
        val view = inflater.inflate(
            R.layout.fragment_inserted_freight_inserted_tab, group, false)
        val insertedFreightTabLayout = view.findViewById<ViewGroup>(R.id.inserted_freight_tab_root_layout)

        // Animates layout size changes inside the root, for example when a child changes
        // visibility.
        insertedFreightTabLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        toggleOfferSearchArea = view.findViewById(R.id.toggle_offer_search_area)
        searchOfferFormContainer = view.findViewById(R.id.search_offer_form_container)
        toggleOfferSearchImg = view.findViewById(R.id.toggle_offer_search_img)


        etOfferSearch = view.findViewById(R.id.et_offer_search)
        spinnerOfferStatus = view.findViewById(R.id.offer_status_spinner)
        etOfferPickupDate = view.findViewById(R.id.et_offer_pickup_date)
        btnOfferSearch = view.findViewById(R.id.btn_offer_search)
        ivOfferSearchClear = view.findViewById(R.id.iv_offer_search_clear)
        ivOfferPickupDateClear = view.findViewById(R.id.iv_offer_pickup_date_clear)

        offerList = view.findViewById(R.id.inserted_offer_list)
        offerListRefreshContainer = view.findViewById(R.id.inserted_offer_list_refresh_container)


        etOfferSearch.addTextChangedListener {
            // The clear icon shows only while the field holds at least one character.
            ivOfferSearchClear.isVisible = it.toString().isNotEmpty()
        }

        val spinnerAdapter = ReferenceSpinnerAdapter(
            activity = requireActivity(),
            items = TransportLookups.localizeLabels(TransportLookups.statusOptions, requireActivity())
        )

        // Dropdown rows use the platform's standard layout, while the closed spinner uses the
        // adapter's own view.
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerOfferStatus.adapter = spinnerAdapter


        spinnerOfferStatus.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener{
               override fun onItemSelected(
                   parent: AdapterView<*>?,
                   view: View?,
                   position: Int,
                   id: Long
               ) {
                   // Same owner and class as viewModelOfferSearch, so this returns that existing
                   // instance rather than a new one.
                   val offerFormVm = ViewModelProvider(this@OfferListFragment).get(OfferFormViewModel::class.java)
                   // The key of the chosen entry of TransportLookups.statusOptions is stored ("" for all).
                   offerFormVm.updateField("status", TransportLookups.statusOptions[position].first)
               }
               override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

        etOfferPickupDate.setOnClickListener(
            FreightActionClickListener(this, 0, this)
        )

        // All four views share one listener class and are told apart only by the integer passed
        // along with the fragment.
        ivOfferSearchClear.setOnClickListener(OfferSearchClickListener(this, 0))
        ivOfferPickupDateClear.setOnClickListener(OfferSearchClickListener(this, 1))
        toggleOfferSearchArea.setOnClickListener(OfferSearchClickListener(this, 2))
        btnOfferSearch.setOnClickListener(OfferSearchClickListener(this, 3))

        // An existing OfferAdapter is kept; a missing or different adapter is replaced by an empty
        // one.
        if(!(offerList.adapter != null && offerList.adapter is OfferAdapter)) {
            offerList.adapter = OfferAdapter(ArrayList())
        }

        (offerList.adapter as? OfferAdapter).let { offerAdapter ->
            offerAdapter?.activity = requireActivity()
        }


        offerList.addOnScrollListener(ListScrollListener(1, this))

        offerListRefreshContainer.setOnRefreshListener(
            {
                // Pull-to-refresh reloads the first page and stops its spinner.
                page = 0
                AuthHelper.fetchOffers(requireActivity(), viewModelOfferList, viewModelOfferSearch, page)
                offerListRefreshContainer.isRefreshing = false
            }
        )


        // Collection pauses below STARTED and ends with the view; every ListResult replaces the list.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Results that are not a ListResult are skipped, so the current list stays on screen.
            viewModelOfferList.searchResults
                .collect { result ->
                    if (result is ListResult) {
                        (offerList.adapter as? OfferAdapter)?.updateList(result.content)
                    }
                }
        }

        // A new list starts from the first page, whichever page an earlier list had reached
        page = 0
        AuthHelper.fetchOffers(requireActivity(), viewModelOfferList, viewModelOfferSearch, page)


        return view
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; being in the companion, it outlives any
         * single fragment instance.
         */
        @JvmField
        var page: Int = 0
    }

}
