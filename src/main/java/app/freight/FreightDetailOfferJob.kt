package app.freight

import app.auth.session.AuthHolder
import app.auth.session.DetailObserver
import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 * Offer state goes to DetailObserver with type 3 and the helper.
 */
suspend fun freightDetailOfferJob(fragment: FreightDetailFragment, helper: AuthHolder) = fragment.offerViewModel.state.collect(
DetailObserver(fragment, 3, helper)
)
