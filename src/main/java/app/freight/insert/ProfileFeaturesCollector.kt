/*
 * Collects the features profile view model's features state into a fragment observer running in
 * publish-pay mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun ProfileFeaturesCollector(fragment: InsertFreightFragment) {
    fragment.profileFeaturesViewModel.featuresState.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_PUBLISH_PAY)
    )
}
