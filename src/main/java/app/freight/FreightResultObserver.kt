/*
 * Reacts to view model emissions for the freight results list. Type 0 treats the value as a
 * freight list and refills the adapter, and any other type treats it as counters and rebinds them.
 * A null emission does nothing in either branch.
 */
package app.freight

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import it.openprojects.ralrinix.ui.search.FreightResultFragment
import it.ralrinix.tbk.freight.Freight
import it.ralrinix.tbk.profile.Counters
import kotlinx.coroutines.flow.FlowCollector

class FreightResultObserver(
    private val recyclerView: RecyclerView,
    private val fragment: FreightResultFragment,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(type) {
            0 -> {
                val freightList = value as ArrayList<out Freight>?

                Log.d("OBS-FREIGHT-LIST", "VIEW MODEL OBSERVER TRIGGERED")

                freightList?.let { freightList ->

                    val adapter = recyclerView.adapter as FreightAdapter
                    // The rows come from the view model's current freights value, not the emitted
                    // list; clearing and then adding all replaces the adapter's contents.
                    val newList = fragment.viewModelResult.freights.value as ArrayList<Freight>
                    val all = adapter.freights
                    all.clear()
                    Log.d("ADAPTER-APPEND-ORDER-RECEIVED", "" + newList.size)
                    Log.d("ADAPTER-VALUE-SIZE", "" + all.size)
                    Log.d("ADAPTER-ID", "" + adapter.hashCode())



                    all.addAll(newList)
                    adapter.notifyDataSetChanged()
                    // Resetting loading lets FreightResultScrollListener ask for the next page
                    // again.
                    adapter.loading = false

                }
            }
            else -> {
                val emittedCounters = value as Counters?
                Log.d("OBS-COUNTERS", "VIEW MODEL OBSERVER COUNTERS TRIGGERED")
                emittedCounters?.let { counters ->
                    val adapter = recyclerView.adapter as FreightAdapter
                    // Only the view model reference is stored; the emitted counters are just
                    // checked for null.
                    adapter.countersViewModel = fragment.profileCountersViewModel
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

}
