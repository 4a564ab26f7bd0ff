package app.home.coroutines

import app.flow.UiFlowCollector
import it.openprojects.ralrinix.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that observes the profile features and feeds each emission into [UiFlowCollector].
 */
internal class ProfileFeaturesCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends while collecting; the state flow collection only ends by cancellation.
     *
     * @throws UninitializedPropertyAccessException if the fragment's profileFeaturesViewModel has not been initialised yet.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        val vm = fragment.profileFeaturesViewModel
        // One collector receives every emission. Since collection ends only by cancellation,
        // nothing after this line runs.
        vm.featuresState.collect(UiFlowCollector(2, fragment))
    }
}
