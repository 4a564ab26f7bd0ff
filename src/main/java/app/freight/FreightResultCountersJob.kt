package app.freight

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.ObjectRef
import it.openprojects.ralrinix.ui.search.FreightResultFragment

/**
 *
 * Freight result Counters related
 * Freight result Profile related
 *
 */

suspend fun freightResultCountersJob(fragment: FreightResultFragment, fragmentHolder: ObjectRef<*>, recycler_view: RecyclerView): Nothing =
    fragment.profileCountersViewModel.countersState.collect(ResultUpdateCollector(fragmentHolder, fragment, recycler_view, 0))
