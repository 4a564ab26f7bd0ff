package app.freight

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref.ObjectRef as AuthHolder
import it.openprojects.ralrinix.ui.search.FreightResultFragment

/**
 *
 * Freight result Counters related
 * Freight result Profile related
 *
 */

suspend fun freightResultCountersJob(fragment: FreightResultFragment, helper: AuthHolder<*>, recycler_view: RecyclerView): Nothing =
    fragment.profileCountersViewModel.countersState.collect(ResultUpdateCollector(helper, fragment, recycler_view, 0))
