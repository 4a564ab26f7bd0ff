package app.offers

import android.view.View
import androidx.core.view.isVisible
import app.auth.session.AuthHelper

/**
 * The buttons of the offer search form: 0 clears the search text, 1 clears the pickup date, 2 shows
 * or hides the form, 3 searches from the first page.
 */
class OfferSearchClickListener(private val fragment: OfferListFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.etOfferSearch.setText("")
                fragment.viewModelOfferSearch.updateField("search", "")
            }
            1 -> {
                fragment.etOfferPickupDate.setText("")
                fragment.viewModelOfferSearch.updateField("pickupDate", "")
            }
            2 -> {
                val show = !fragment.searchOfferFormContainer.isVisible
                fragment.searchOfferFormContainer.isVisible = show
                // The arrow points up while the form is open
                fragment.toggleOfferSearchImg.rotation = if (show) 180f else 0f
            }
            else -> {
                fragment.viewModelOfferSearch.updateField("search", fragment.etOfferSearch.text.toString())
                OfferListFragment.page = 0
                AuthHelper.fetchOffers(fragment.requireActivity(), fragment.viewModelOfferList, fragment.viewModelOfferSearch, OfferListFragment.page)
            }
        }
    }
}
