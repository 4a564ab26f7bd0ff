package app.freight

import kotlin.jvm.internal.Ref.ObjectRef as AuthHolder
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 *
 * FREIGHT SEARCH FRAGMENT CALLED JOBS
 *
 */

suspend fun freightSearchCountersJob(fragment: FreightSearchFragment, uuid: AuthHolder<*>): Nothing = fragment.profileCountersViewModel.countersState.collect(
    SearchProfileCollector(uuid, fragment)
)
