/*
 * Loads more freight results when the list is scrolled to its end. It reads the adapter's loading
 * flag and sets it before asking AuthHelper for more, and FreightResultObserver clears it once the
 * new list arrives, so further scrolls start no second request while one is pending.
 */
package app.freight

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.session.AuthHelper
import it.openprojects.ralrinix.ui.search.FreightResultFragment

class FreightResultScrollListener(
    private val recyclerView: RecyclerView,
    private val fragment:FreightResultFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        //LOAD MORE DATA
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem =
            layoutManager.findFirstVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        val visibleItemCount = layoutManager.childCount
        if((this.recyclerView.adapter as FreightAdapter).loading == false) {
            // True when the last visible row reaches the end, e.g. first 15 plus 5 visible against
            // 20 items.
            if (firstVisibleItem + visibleItemCount >= itemCount) {
                // findFirstVisibleItemPosition gives -1 when nothing is shown, so an empty list is
                // skipped.
                if (firstVisibleItem >= 0) {
                    val list = (this.recyclerView.adapter as FreightAdapter).freights
                    Log.d("FREIGHT-ADAPTER", "getContentItemOnlyCount(): ${list.size}")
                    if (list.size >= 20) {
                        (this.recyclerView.adapter as FreightAdapter).loading =
                            true
                        // The counter is static, shared by all FreightResultFragment instances,
                        // and is raised before it goes to executeSearch.
                        FreightResultFragment.fragmentCount++


                        AuthHelper.executeSearch(
                            FreightResultFragment.fragmentCount,
                            fragment.requireActivity(),
                            fragment.viewModelResult,
                            fragment.viewModelSearch
                        )

                        Log.d("SCROLL", ".. TO LOAD MORE...")
                    }
                }
            }
        }


    }

}
