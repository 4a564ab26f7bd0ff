package recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.AuthHelper
import app.freight.list.OfferAdapter
import app.offers.OfferListFragment

/**
 * Asks for the next page of the offers when the list is scrolled to its bottom. kind 1 is the
 * offers list, the only one.
 */
class ListScrollListener(kind: Int, private val fragment: OfferListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as OfferAdapter
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Not while a page is on its way; a list shorter than a page (20) has no next page
        if (!adapter.loading && firstVisibleItem >= 0 &&
            firstVisibleItem + layoutManager.childCount >= layoutManager.itemCount && adapter.offers.size >= 20) {
            adapter.loading = true
            OfferListFragment.page++
            AuthHelper.fetchOffers(fragment.requireActivity(), fragment.viewModelOfferList, fragment.viewModelOfferSearch, OfferListFragment.page)
        }
    }
}
