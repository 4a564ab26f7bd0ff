package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.session.AuthHelper
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.ui.search.FreightResultFragment
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 * Pull-to-refresh of the search results (kind 17, the only one used): runs the search again from
 * the first page and stops the spinner.
 */
class SearchRefreshListener(private val kind: Int, private val fragment: FreightSearchFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        FreightResultFragment.fragmentCount = 0
        AuthHelper.executeSearch(
            FreightResultFragment.fragmentCount,
            fragment.requireActivity(),
            fragment.freightViewModel,
            fragment.viewModelSearch
        )
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.search_result_list_refresh_container)?.isRefreshing = false
    }
}
