package app.freight

import app.auth.session.AuthHolder
import app.ui.BookmarkViewModel
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.ralrinix.tbk.offers.Offer

/**
 * Each bookmark state emission goes to a collector bound to this offer and helper.
 */
suspend fun freightOfferSubmitJob(bookmarkViewModel: BookmarkViewModel, fragment: FreightDetailFragment, helper: AuthHolder, offer: Offer) = bookmarkViewModel.state.collect(
ResultUpdateCollector(fragment, helper, offer)
)
