package app.freight

import app.auth.session.AuthHolder
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 *
 * FREIGHT SEARCH FRAGMENT CALLED JOBS
 *
 */

suspend fun freightSearchCountersJob(fragment: FreightSearchFragment, uuid: AuthHolder) = fragment.profileCountersViewModel.countersState.collect(
    SearchProfileCollector(uuid, fragment)
)
