/*
 * Routes each value from a flow to a kind-specific sink. Kind 0 unwraps a stored state for a
 * downstream collector, and kind 1 records session data. Kind 2 hides home buttons from profile
 * features, and kind 3 replaces the offer list. Kind 4 and all other kinds go through updateList,
 * which switches on kind again. Kind 4 there refreshes the search result counter, and any other
 * kind rebuilds the search directions list and starts per-item collectors and count requests.
 */
package app.flow

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import api.auth.TbkConfig
import app.auth.session.AuthHelper
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import app.auth.session.FirebaseSessionsData
import app.auth.session.SessionDatastoreImpl
import app.offers.OfferListFragment
import api.auth.ListResult
import api.auth.SearchCallback
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel
import it.openprojects.ralrinix.ui.home.HomeFragment
import app.freight.list.OfferAdapter
import it.openprojects.ralrinix.ui.search.FreightSearchFragment
import searches.collectBookmarkState
import searches.SearchDirectionsAdapter
import searches.collectSearchState
import it.openprojects.ralrinix.ui.searches.SearchesFragment
import it.ralrinix.tbk.offers.Offer
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind fixes both the cast applied to target and the cast applied to each emitted value, so a
 * target or value of another type fails with ClassCastException on emit.
 */
class UiFlowCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Unwraps a stored state for the downstream collector, rethrowing stored failures.
                val downstream = target as FlowCollector<Any?>
                // Only a DataState reaches the downstream collector; every other state throws,
                // which ends collection of the upstream flow.
                when (val state = value as State) {
                    is ReadErrorState -> throw state.error
                    is FinalState -> throw state.error
                    is DataState -> downstream.emit(state.value)
                    is UninitializedState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Each emitted value overwrites the stored session, so the holder keeps only the
            // latest one.
            1 -> (target as SessionDatastoreImpl).currentSessionFromDatastore.set(value as FirebaseSessionsData)
            2 -> {
                val fragment = target as HomeFragment
                // The emitted value is ignored and features are read from the view model at emit
                // time; with no features loaded nothing changes, and this code only hides buttons,
                // never shows them again.
                if (fragment.profileFeaturesViewModel.features != null) {
                    val features = fragment.profileFeaturesViewModel.features!!
                    // A null flag counts as disabled, so a null layoutOffer hides the insert
                    // button.
                    val offerEnabled = if (features.layoutOffer != null) features.layoutOffer!! else false
                    if (!offerEnabled) {
                        fragment.btnFreightInsert.setVisibility(View.GONE)
                    }
                    val searchFeatures = fragment.profileFeaturesViewModel.features!!
                    val searchEnabled = if (searchFeatures.layoutSearch != null) searchFeatures.layoutSearch!! else false
                    if (!searchEnabled) {
                        fragment.btnFreightSearch.setVisibility(View.GONE)
                    }
                }
            }
            3 -> {
                // A null result is only logged, leaving the adapter's offers as they were.
                val result = value as ListResult?
                Log.d("OBS-FREIGHT-LIST", "VIEW MODEL OBSERVER TRIGGERED")
                if (result != null) {
                    val offerAdapter = (target as OfferListFragment).offerList.adapter as OfferAdapter
                    val list = result.content as ArrayList<Offer>
                    val items = offerAdapter.offers
                    // Clearing first makes each result replace the shown offers rather than
                    // append; a 20-offer result after 40 shown offers leaves 20.
                    items.clear()
                    Log.d("ADAPTER-APPEND-ORDER-RECEIVED", "" + list.size)
                    // Logged after the clear, so this size is always 0.
                    Log.d("ADAPTER-VALUE-SIZE", "" + items.size)
                    Log.d("ADAPTER-ID", "" + offerAdapter.hashCode())
                    items.addAll(list)
                    for (offer: Offer in items) {
                    }
                    offerAdapter.notifyDataSetChanged()
                    // The loading flag is cleared only after the new list is in place and the
                    // adapter notified.
                    offerAdapter.loading = false
                    val lastPage = result.last
                    // Without a lastPage value in the result, the adapter keeps its previous value.
                    if (lastPage != null) {
                        offerAdapter.endReached = lastPage
                    }
                }
            }
            // The value is cast to a nullable ArrayList before updateList sees the kind again.
            4 -> updateList(value as ArrayList<*>?)
            else -> updateList(value as ArrayList<*>?)
        }
    }

    /**
     * For kind 4 the list argument is unused and the counter comes from the view model; any other
     * kind treats target as SearchesFragment.
     */
    fun updateList(list: ArrayList<*>?) {
        when (kind) {
            4 -> {
                val fragment = target as FreightSearchFragment
                // The counter shows only when both current results and totalCount are non-null;
                // otherwise its container is hidden.
                if (fragment.viewModelSearch.currentResults() != null && fragment.viewModelSearch.currentResults()!!.totalCount != null) {
                    fragment.tvFreightResultCounter.setText("" + fragment.viewModelSearch.currentResults()!!.totalCount)
                    fragment.llFreightResultCounterContainer.setVisibility(View.VISIBLE)
                } else {
                    fragment.llFreightResultCounterContainer.setVisibility(View.GONE)
                }
            }
            else -> {
                Log.d("OBS-FREIGHT-LIST", "VIEW MODEL OBSERVER TRIGGERED")
                // The emitted list only gates the rebuild; the items are copied from the view
                // model's state, not from list.
                if (list != null) {
                    val fragment = target as SearchesFragment
                    if (fragment.searchesByDirectionViewModel.state.value != null) {
                        val searchesAdapter = fragment.rvSearchesList.adapter as SearchDirectionsAdapter
                        val searchesDirectionList = fragment.searchesByDirectionViewModel.state.value!!
                        val items = searchesAdapter.items
                        items.clear()
                        items.addAll(searchesDirectionList)
                        val owner = searchesAdapter.fragment
                        // The item collectors end with the fragment's view.
                        searchesAdapter.lifecycleOwner = owner.viewLifecycleOwner
                        for (item in items) {
                            // ViewModelProvider returns the existing model for a key, so a
                            // direction with id 7 always gets "BOOKMARK_7" and "SEARCH_7" and
                            // repeated emits reuse them.
                            val bookmarkModel = ViewModelProvider(owner).get("BOOKMARK_" + item.direction.id, GenericNullOrValueViewModel::class.java) as GenericNullOrValueViewModel<Boolean>
                            val searchDirection = item.direction
                            val countModel = ViewModelProvider(owner).get("SEARCH_" + searchDirection.id, GenericNullOrValueViewModel::class.java) as GenericNullOrValueViewModel<Int>
                            // Every emit launches fresh collectors for every item;
                            // launchWhenStarted suspends them while the view lifecycle is below
                            // STARTED.
                            searchesAdapter.lifecycleOwner.lifecycleScope.launchWhenStarted { collectSearchState(countModel, item, searchesAdapter) }
                            val storedState = AuthHelper.loadAuthState(owner.requireActivity())
                            // Without a stored login no count request is sent and the count model
                            // keeps its value.
                            if (storedState != null) {
                                // performActionWithFreshTokens refreshes the access token if it
                                // has expired, then calls SearchCallback with the direction id,
                                // count model and 0.
                                val authState = AuthState.jsonDeserialize(storedState)
                                val activity = owner.requireActivity()
                                authState.performActionWithFreshTokens(
                                    AuthorizationService(activity),
                                    ClientSecretBasic(TbkConfig.apiKey),
                                    SearchCallback(authState, activity, searchDirection.id, countModel, 0)
                                )
                            }
                            searchesAdapter.lifecycleOwner.lifecycleScope.launchWhenStarted { collectBookmarkState(bookmarkModel, item, searchesAdapter) }
                        }
                        // A single notify after the loop redraws every row once the whole list is
                        // rebuilt.
                        searchesAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
