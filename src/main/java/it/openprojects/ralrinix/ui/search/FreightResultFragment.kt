/*
 * Shows freight search results in a RecyclerView that uses four view models scoped to the host
 * activity, so their data is shared with other fragments in that activity. onCreateView inflates
 * the list, puts an empty FreightAdapter on it and starts the counters and features coroutine
 * jobs. The list is wired up only in setupList, and only once counters and features in the shared
 * view models are non-null. Wiring means the adapter callbacks, a scroll listener, the list job
 * and the counters observer job. The loaded flag keeps setupList from wiring the same view twice,
 * and onCreateView clears it for each new view.
 */
package it.openprojects.ralrinix.ui.search

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import flow.OpenDetailCallback
import app.freight.SearchCriteriaViewModel
import app.freight.FreightAdapter
import app.freight.FreightListViewModel
import app.freight.freightResultCountersJob
import app.freight.freightResultCountersObserverJob
import app.freight.freightResultFeaturesJob
import app.freight.freightResultListJob
import app.freight.FreightResultScrollListener
import it.openprojects.ralrinix.R
import kotlinx.coroutines.launch
import app.ui.CountersViewModel
import app.ui.FeaturesViewModel

/**
 * A fragment representing a list of Items.
 */
class FreightResultFragment : Fragment() {
    /**
     * These are assigned in onCreateView, and reading any of them before that throws because they
     * are lateinit.
     */
    lateinit var viewModelResult: FreightListViewModel
    lateinit var viewModelSearch: SearchCriteriaViewModel
    lateinit var profileCountersViewModel: CountersViewModel
    lateinit var profileFeaturesViewModel: FeaturesViewModel

    /**
     * Guards setupList so that its scroll listener and coroutines are added at most once per
     * created view.
     */
    var loaded = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getInt(ARG_COLUMN_COUNT)
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onCreateView")
        // The root of the layout must itself be a RecyclerView, or this cast throws.
        val view = inflater.inflate(R.layout.fragment_freight_result_list, container, false) as RecyclerView
        // Set the adapter
        view.visibility = View.VISIBLE
        // Scoping to requireActivity() returns the same instances after the view is recreated and
        // to any other fragment in the activity.
        viewModelResult = ViewModelProvider(requireActivity()).get(FreightListViewModel::class.java)
        viewModelSearch = ViewModelProvider(requireActivity()).get(SearchCriteriaViewModel::class.java)
        profileCountersViewModel = ViewModelProvider(requireActivity()).get(CountersViewModel::class.java)
        profileFeaturesViewModel = ViewModelProvider(requireActivity()).get(FeaturesViewModel::class.java)
        // Cleared here so that a recreated view is set up again by setupList.
        loaded = false

        Log.d("ADAPTER-info", "view.adapter: ${view.adapter?.hashCode() ?: 0}")
        Log.d("ADAPTER-info", "view.adapter.itemCount: ${view.adapter?.itemCount}")
        // A freshly inflated list has no adapter, so it starts with an empty FreightAdapter and
        // gets its rows later from the coroutine jobs.
        if (view.adapter == null || view.adapter!! is FreightAdapter) {
            view.adapter = FreightAdapter(ArrayList())
        }
        Log.d("LIST_DETAILS", "${(this::profileCountersViewModel.isInitialized)}")
        Log.d("LIST_DETAILS", "${(this::profileFeaturesViewModel.isInitialized)}")
        Log.d("LIST_DETAILS", "${(profileCountersViewModel != null)}")
        Log.d("LIST_DETAILS", "${(profileCountersViewModel!!.counters != null)}")
        Log.d("LIST_DETAILS", "${(profileFeaturesViewModel != null)}")
        Log.d("LIST_DETAILS", "${(profileFeaturesViewModel!!.features != null)}")
        Log.d("LIST_DETAILS", "${loaded}")
        // Both jobs get the fragment and the view; the list is set up right away below only if
        // counters and features are already present in the shared view models.
        // The collectors read the fragment back from the holder's element
        val holder = kotlin.jvm.internal.Ref.ObjectRef<FreightResultFragment>().apply { element = this@FreightResultFragment }
        // These run in the fragment's lifecycleScope, which is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch { freightResultCountersJob(this@FreightResultFragment, holder, view) }
        lifecycleScope.launch { freightResultFeaturesJob(this@FreightResultFragment, holder, view) }
        // setupList checks these same conditions again, plus loaded, so calling it here and any
        // later call cannot wire the view twice.
        if ((this::profileCountersViewModel.isInitialized) &&
                (this::profileFeaturesViewModel.isInitialized) &&
                (profileCountersViewModel!!.counters != null) &&
                (profileFeaturesViewModel!!.features != null)
                ) {
            setupList(view)
        }
        Log.d("LIST_DETAILS_2", "${(this::profileCountersViewModel.isInitialized)}")
        Log.d("LIST_DETAILS_2", "${(this::profileFeaturesViewModel.isInitialized)}")
        Log.d("LIST_DETAILS_2", "${(profileCountersViewModel != null)}")
        Log.d("LIST_DETAILS_2", "${(profileCountersViewModel!!.counters != null)}")
        Log.d("LIST_DETAILS_2", "${(profileFeaturesViewModel != null)}")
        Log.d("LIST_DETAILS_2", "${(profileFeaturesViewModel!!.features != null)}")
        Log.d("LIST_DETAILS_2", "${loaded}")
        return view
    }

    /**
     * Wires the list only when both view models hold non-null counters and features and loaded is
     * false; in any other case it only logs.
     */
    fun setupList(view: RecyclerView) {
        if ((this::profileCountersViewModel.isInitialized) && (this::profileFeaturesViewModel.isInitialized) && (profileCountersViewModel!!.counters != null) && (profileFeaturesViewModel!!.features != null)
            && !loaded
        ) {
            // Set before anything else, so that a further call before the next onCreateView takes
            // the else branch.
            loaded = true
            if ((view.adapter == null) || (view.adapter!! is FreightAdapter)) {
                (view.adapter as FreightAdapter).activity = requireActivity()
                (view.adapter as FreightAdapter).openDetail = OpenDetailCallback(3, this)
            }
            // Gets both the list and the fragment, and is added once per view because of the
            // loaded guard above.
            val scrollListener = FreightResultScrollListener(view, this)
            view.addOnScrollListener(scrollListener)

            lifecycleScope.launch { freightResultListJob(this@FreightResultFragment, view) }
            lifecycleScope.launch { freightResultCountersObserverJob(this@FreightResultFragment, view) }

            // Redraws the rows with whatever the adapter holds at this point.
            view.adapter?.notifyDataSetChanged()
        } else {
            Log.d("RESULT_LIST_DETAILS", "already loaded: ${loaded}")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onActivityCreated")
    }

    override fun onStart() {
        super.onStart()
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onStart")
    }

    override fun onResume() {
        super.onResume()
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onResume")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d("FREIGHT-RESULT-F", "LIFE_CYCLE: onAttach")
    }

    companion object {

        /**
         * Argument key that onCreate reads from the fragment's arguments.
         */
        const val ARG_COLUMN_COUNT = "column-count"
        @JvmField
        var fragmentCount = 0
    }
}
