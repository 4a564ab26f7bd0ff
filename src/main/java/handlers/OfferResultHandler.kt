package handlers

import android.view.View
import androidx.fragment.app.Fragment
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.ralrinix.tbk.offers.Offer

/**
 * Receives the reply of a successful push (PUT v1/offers/push/set/{id}; kind 2, the only one used):
 * the offer shown is now pushed, so the detail swaps Push for "push active" and takes the push
 * background.
 */
class OfferResultHandler(
    private val fragment: Fragment,
    private val kind: Int,
    private val offer: Offer
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        val fragment = fragment as FreightDetailFragment
        offer.isPush = true
        fragment.btnPush.visibility = View.GONE
        fragment.btnPushActive.visibility = View.VISIBLE
        FreightDetailFragment.setPushColorBackground(fragment, offer)
    }
}
