package app.home.coroutines

import app.flow.UiFlowCollector
import it.openprojects.ralrinix.ui.home.HomeFragment

/**
 * Coroutine that observes the profile features and feeds each emission into [UiFlowCollector].
 */
internal class ProfileFeaturesCollector(private val fragment: HomeFragment) {

    /**
     * Suspends while collecting; the state flow collection only ends by cancellation.
     *
     * @throws UninitializedPropertyAccessException if the fragment's profileFeaturesViewModel has not been initialised yet.
     */
    suspend operator fun invoke() {
        val vm = fragment.profileFeaturesViewModel
        // One collector receives every emission. Since collection ends only by cancellation,
        // nothing after this line runs.
        vm.featuresState.collect(UiFlowCollector(FeaturesViewDelegate, fragment = fragment))
    }
}
