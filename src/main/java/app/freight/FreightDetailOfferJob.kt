package app.freight

import kotlin.jvm.internal.Ref.ObjectRef
import app.auth.session.DetailObserver
import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 * Offer state goes to DetailObserver with type 3 and the holder of the view model store owner.
 */
suspend fun freightDetailOfferJob(fragment: FreightDetailFragment, ownerHolder: ObjectRef<*>): Nothing = fragment.offerViewModel.state.collect(
DetailObserver(fragment, 3, ownerHolder)
)
