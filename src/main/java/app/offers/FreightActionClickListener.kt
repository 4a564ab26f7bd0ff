package app.offers

import android.app.DatePickerDialog
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import api.auth.TbkConfig
import api.auth.FreightDetailAuthCallback
import api.auth.TransportLookups
import app.auth.session.AuthHelper
import app.detail.FreightViewModel
import app.freight.FreightAdapter
import app.ui.DateCallbackListener
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.openprojects.ralrinix.ui.search.FreightSearchFragment
import it.ralrinix.tbk.freight.Freight
import it.ralrinix.tbk.offers.Offer
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.ClientSecretBasic
import searches.SearchDirectionItem
import searches.SearchDirectionsAdapter

/**
 * One click listener for several buttons; kind picks the action and the types of first and second:
 * 0 the offer list's pickup-date field (first = OfferListFragment), 1 republish an own offer
 * (first = Offer, second = FreightDetailFragment), 2 the advanced-search switch
 * (first = FreightSearchFragment), 3 a freight row's detail button (first = FreightAdapter,
 * second = Freight), 4 a saved search (first = SearchDirectionItem, second = SearchDirectionsAdapter).
 */
class FreightActionClickListener(private val first: Any?, private val kind: Int, private val second: Any?) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = first as OfferListFragment
                val today = LocalDate.now()
                // The field shows the day as dd/MM/yyyy; the filter keeps it as yyyy-MM-dd
                DatePickerDialog(fragment.requireContext(), DateCallbackListener { picked ->
                    // The picked day comes as a Calendar at its local midnight
                    val date = (picked as Calendar).toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
                    fragment.etOfferPickupDate.setText(date.format(TransportLookups.dateFormat))
                    fragment.viewModelOfferSearch.updateField("pickupDate", date.toString())
                }, today.year, today.monthValue - 1, today.dayOfMonth).show()
            }
            1 -> {
                val offer = first as Offer
                val fragment = second as FreightDetailFragment
                // The insert form opens on this offer: it loads the offer by the id it is given
                fragment.findNavController().navigate(R.id.nav_freight_add, bundleOf("offerId" to offer.freightId.toLong()))
            }
            2 -> (first as FreightSearchFragment).updateAdvancedSearchVisibility()
            3 -> {
                val adapter = first as FreightAdapter
                val freight = second as Freight
                val activity = adapter.activity
                // Without a stored login nothing is requested
                val stored = AuthHelper.loadAuthState(activity) ?: return
                val authState = AuthState.jsonDeserialize(stored)
                val freightViewModel = ViewModelProvider(activity).get(FreightViewModel::class.java)
                // GET v1/freights/{id}; the detail goes to FreightViewModel, then openDetail shows it
                authState.performActionWithFreshTokens(
                    AuthorizationService(activity),
                    ClientSecretBasic(TbkConfig.apiKey),
                    FreightDetailAuthCallback(authState, activity, freight.freightId, freightViewModel, freight, adapter.openDetail)
                )
            }
            else -> {
                val item = first as SearchDirectionItem
                val adapter = second as SearchDirectionsAdapter
                // The search form reads the saved direction back from this JSON
                val data = bundleOf("SEARCH_FORM_DATA_BUNDLE_KEY" to TbkConfig.gson.toJson(item.direction))
                adapter.fragment.findNavController().navigate(R.id.action_nav_search_history_to_nav_search, data)
            }
        }
    }
}
