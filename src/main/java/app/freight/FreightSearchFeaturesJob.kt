/*
 * Collects profile features into SearchProfileCollector, with fragment and holder in the reverse
 * order from the counters job.
 */
package app.freight

import kotlin.jvm.internal.Ref.ObjectRef
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

suspend fun freightSearchFeaturesJob(fragment: FreightSearchFragment, fragmentHolder: ObjectRef<*>): Nothing = fragment.profileFeaturesViewModel.featuresState.collect(
    SearchProfileCollector(fragment, fragmentHolder)
)
