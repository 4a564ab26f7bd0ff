package app.freight

import kotlin.jvm.internal.Ref.ObjectRef as AuthHolder
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel as BookmarkViewModel
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.ralrinix.tbk.offers.Offer

/**
 * Each bookmark state emission goes to a collector bound to this offer and helper.
 */
suspend fun freightOfferSubmitJob(bookmarkViewModel: BookmarkViewModel<*>, fragment: FreightDetailFragment, helper: AuthHolder<*>, offer: Offer): Nothing = bookmarkViewModel.state.collect(
ResultUpdateCollector(fragment, helper, offer)
)
