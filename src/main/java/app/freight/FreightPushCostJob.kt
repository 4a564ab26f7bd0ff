package app.freight

import kotlin.jvm.internal.Ref.ObjectRef
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.ralrinix.tbk.offers.Offer

/**
 * Each push cost emission goes to a collector bound to this offer and auth state holder.
 */
suspend fun freightPushCostJob(pushCostViewModel: GenericNullOrValueViewModel<*>, fragment: FreightDetailFragment, authStateHolder: ObjectRef<*>, offer: Offer): Nothing = pushCostViewModel.state.collect(
ResultUpdateCollector(fragment, authStateHolder, offer)
)
