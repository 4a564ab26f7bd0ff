/*
 * Feeds each freight list emission to FreightResultObserver with type 0, which refills the adapter
 * and clears its loading flag.
 */
package app.freight

import androidx.recyclerview.widget.RecyclerView
import it.openprojects.ralrinix.ui.search.FreightResultFragment

suspend fun freightResultListJob(fragment: FreightResultFragment, recycler_view: RecyclerView): Nothing = fragment.viewModelResult
    .freights
    .collect(
        FreightResultObserver(
            recycler_view,
            fragment,
            0
        )
    )
