package app.freight

import app.auth.session.AuthHolder
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 * The arguments are in reverse order from the counters job, selecting another constructor.
 */
suspend fun freightSearchFeaturesJob(fragment: FreightSearchFragment, uuid: AuthHolder) = fragment.profileFeaturesViewModel.featuresState.collect(
    SearchProfileCollector(fragment, uuid)
)
