package app.freight

import kotlin.jvm.internal.Ref.ObjectRef as AuthHolder
import app.auth.session.DetailObserver
import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 * Offer state goes to DetailObserver with type 3 and the helper.
 */
suspend fun freightDetailOfferJob(fragment: FreightDetailFragment, helper: AuthHolder<*>): Nothing = fragment.offerViewModel.state.collect(
DetailObserver(fragment, 3, helper)
)
