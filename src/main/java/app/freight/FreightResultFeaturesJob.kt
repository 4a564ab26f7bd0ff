/*
 * Sends each profile features emission to ResultUpdateCollector with selector 1, where the
 * counters job passes 0; the collect suspends until its coroutine is cancelled.
 */
package app.freight

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.ObjectRef
import it.openprojects.ralrinix.ui.search.FreightResultFragment

suspend fun freightResultFeaturesJob(fragment: FreightResultFragment, fragmentHolder: ObjectRef<*>, recycler_view: RecyclerView): Nothing = fragment
    .profileFeaturesViewModel
    .featuresState
    .collect(
        ResultUpdateCollector(fragmentHolder, fragment, recycler_view, 1)
    )
