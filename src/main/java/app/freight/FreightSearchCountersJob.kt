package app.freight

import kotlin.jvm.internal.Ref.ObjectRef
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 *
 * FREIGHT SEARCH FRAGMENT CALLED JOBS
 *
 */

suspend fun freightSearchCountersJob(fragment: FreightSearchFragment, fragmentHolder: ObjectRef<*>): Nothing = fragment.profileCountersViewModel.countersState.collect(
    SearchProfileCollector(fragmentHolder, fragment)
)
