/*
 * Passes each counters emission to FreightResultObserver with type 1, which sets the adapter's
 * counters view model and redraws the list.
 */
package app.freight

import androidx.recyclerview.widget.RecyclerView
import it.openprojects.ralrinix.ui.search.FreightResultFragment

suspend fun freightResultCountersObserverJob(fragment: FreightResultFragment, recycler_view: RecyclerView): Nothing = fragment
    .profileCountersViewModel
    .countersState
    .collect(
        FreightResultObserver(
            recycler_view,
            fragment,
            1
        )
    )
