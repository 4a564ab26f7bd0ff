package app.auth.session

import android.util.Log
import android.view.View
import android.widget.TextView
import net.openid.appauth.AuthorizationService as s_2
import androidx.lifecycle.ViewModelStoreOwner as a1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.freight.freightOfferSubmitJob
import net.openid.appauth.AuthState
import net.openid.appauth.ClientSecretBasic
import app.auth.DialogActionClickListener
import app.freight.OfferClickListener
import app.heartbeat.AppUtils
import app.offers.FreightActionClickListener
import api.auth.ApiConfig2
import api.auth.FreightActionCallback
import api.auth.TransportLookups
import api.auth.VehicleLabelFunction
import com.google.android.gms.internal.measurement.q0_2
import com.google.android.material.navigation.NavigationView
import it.openprojects.ralrinix.MainActivity
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel
import it.openprojects.ralrinix.ui.search.FreightDetailFragment
import it.ralrinix.tbk.company.Company
import it.ralrinix.tbk.offers.Offer
import it.ralrinix.tbk.offers.ResultCostPush
import it.ralrinix.tbk.profile.Features
import java.sql.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector shared by several observers; [kind] selects which of them this instance is.
 */
class DetailObserver(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?
) : FlowCollector<Any?> {

    /**
     * Any kind other than 0, 1 or 2 is treated as the offer-detail observer, so the emitted value
     * must then be an Offer or null.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {

            0 -> {
                // maps the stored preferences to the saved auth state
                var collector = target as FlowCollector<AuthRequest>
                var preferences = value as t0.f_2
                // This cast only checks the type; anything other than a Session throws
                // ClassCastException before anything is emitted.
                extra as Session
                // A missing stored value gives null, and an AuthRequest is still emitted with it.
                var authState = preferences.a(q0_2.d) as String?
                collector.emit(AuthRequest(authState))
            }
            1 -> {
                var features = value as Features?

                var mainActivity = target as MainActivity
                // The emitted value is not used; the features held by the view model are read
                // instead, and nothing changes while they are null.
                if (mainActivity.profileFeaturesViewModel.features != null) {
                    // A false or null flag hides the items. This code never makes them visible
                    // again.
                    if (mainActivity.profileFeaturesViewModel.features!!.layoutOffer != true) {
                        val navView = extra as NavigationView
                        navView.menu.findItem(R.id.nav_freight_add).setVisible(false)
                        navView.menu.findItem(R.id.nav_freight_added).setVisible(false)
                    }
                    if (mainActivity.profileFeaturesViewModel.features!!.layoutSearch != true) {
                        val navView = extra as NavigationView
                        navView.menu.findItem(R.id.nav_search).setVisible(false)
                        navView.menu.findItem(R.id.nav_search_history).setVisible(false)
                    }
                }
            }
            2 -> {
                val company = value as Company?
                var mainActivity = target as MainActivity
                // If the company or its name is null, the text view keeps whatever it showed
                // before.
                if (mainActivity.companyViewModel.company != null) {
                    if (mainActivity.companyViewModel.company!!.companyName != null) {
                        val companyNameView = extra as TextView
                        companyNameView.text = mainActivity.companyViewModel.company!!.companyName
                    }
                }
            }
            else -> {
                val offer = value as Offer?
                Log.d("OBS-OFFER-DETAIL", "VIEW MODEL OBSERVER TRIGGERED")

                // A null offer is only logged, and every view keeps its previous state.
                if (offer != null) {
                    Log.d("FreightDetail-type", "" + offer.type)
                    Log.d("FreightDetail-payments", "" + offer.payments)

                    val binding = target as FreightDetailFragment
                    var placeholder = binding.getString(R.string.no_content_placeholder)


                    binding.bindOffer(offer)

                    // This runs before the status block, so an OFFLINE status hides both push
                    // buttons whatever isPush is.
                    if (offer.isPush == true) {
                        binding.btnPush.setVisibility(View.GONE)
                        binding.btnPushActive.setVisibility(View.VISIBLE)
                    } else
                        binding.btnPushActive.setVisibility(View.GONE)
                    // Any status other than these three leaves the buttons and tags as a previous
                    // binding set them.
                    when (offer.status) {
                        "OFFLINE" -> {
                            binding.btnPutOffline.setVisibility(View.GONE)
                            binding.btnDelete.setVisibility(View.VISIBLE)
                            binding.btnPush.setVisibility(View.GONE)
                            binding.btnPushActive.setVisibility(View.GONE)
                            binding.tagOnline.setVisibility(View.GONE)
                            binding.tagOffline.setVisibility(View.VISIBLE)
                            binding.tagWaiting.setVisibility(View.GONE)
                            binding.tagDeleted.setVisibility(View.GONE)
                        }
                        "ONLINE" -> {
                            binding.btnDelete.setVisibility(View.GONE)
                            binding.btnPutOffline.setVisibility(View.VISIBLE)
                            binding.tagOnline.setVisibility(View.VISIBLE)
                            binding.tagOffline.setVisibility(View.GONE)
                            binding.tagWaiting.setVisibility(View.GONE)
                            binding.tagDeleted.setVisibility(View.GONE)
                        }
                        "WAITING" -> {
                            binding.btnDelete.setVisibility(View.GONE)
                            binding.btnPutOffline.setVisibility(View.VISIBLE)
                            binding.tagOnline.setVisibility(View.GONE)
                            binding.tagOffline.setVisibility(View.GONE)
                            binding.tagWaiting.setVisibility(View.VISIBLE)
                            binding.tagDeleted.setVisibility(View.GONE)
                        }
                    }

                    binding.tvFrom.setText(offer.pickup.fullName)
                    binding.tvTo.setText(offer.delivery.fullName)
                    // Dates are only written when present, so a null date leaves the earlier text
                    // in place.
                    if (offer.pickup.date != null)
                        binding.tvPickupDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.pickup.date!!.getTime())))
                    if (offer.delivery.date != null)
                        binding.tvDeliveryDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.delivery.date!!.getTime())))

                    binding.tvVehicleType.setText(placeholder)
                    //type
                    var vehicleDescription = ""
                    if (offer.vehicleRequestedType != null)
                        vehicleDescription += TransportLookups.mapAndJoin(
                            offer.vehicleRequestedType!!,
                            VehicleLabelFunction(1, TransportLookups.instance)
                        )
                    // The separator is added only when both parts give text. For example, type
                    // text "X" and subtype text "Y" give "X, Y", while an empty type text gives
                    // just "Y".
                    if ((offer.vehicleRequestedSubtype != null) && ("" != vehicleDescription)) if ("" != TransportLookups.joinCodes(
                            offer.vehicleRequestedSubtype!!
                        )
                    ) vehicleDescription = vehicleDescription + ", "
                    //subtype
                    if (offer.vehicleRequestedSubtype != null)
                        vehicleDescription += TransportLookups.joinCodes(offer.vehicleRequestedSubtype!!)
                    //if empty
                    if ("" == vehicleDescription)
                        binding.tvVehicleType.setText(placeholder)
                    else
                        binding.tvVehicleType.setText(vehicleDescription)

                    placeholder = binding.getString(R.string.no_content_placeholder)
                    binding.tvDimens.setText(
                        AppUtils.formatDimensions(
                            offer.length,
                            offer.weight,
                            offer.volume,
                            placeholder
                        )
                    )

                    // The distance is always hidden here, and its placeholder is never replaced.
                    binding.tvDistance.setText(placeholder)
                    binding.tvDistance.setVisibility(View.GONE)

                    if (offer.dateOnlineStop != null)
                        binding.tvExpirDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.dateOnlineStop!!.getTime())))

                    if (offer.type != null && "" != offer.type) {
                        binding.tvType.setText(
                            TransportLookups.lookupLabel(
                                offer.type!!,
                                TransportLookups.cargoTypes
                            )
                        )
                    }

                    if (offer.payments != null && "" != offer.payments) {
                        binding.tvPaymentInfo.setText(
                            TransportLookups.getPaymentLabel(
                                binding.requireActivity(),
                                offer.payments!!
                            )
                        )
                    }

                    if (offer.contactName != null && "" != offer.contactName) {
                        binding.tvContact.setText(offer.contactName)
                    }


                    // The notes are shown if either one is non-empty. They are always joined with
                    // " - ", so a public "A" with no private note shows "A - ".
                    if (offer.notesPublic != null && "" != offer.notesPublic || offer.notesPrivate != null && "" != offer.notesPrivate) {
                        val allNotes =
                            (if (offer.notesPublic != null) offer.notesPublic!! else "") + " - " + if (offer.notesPrivate != null) offer.notesPrivate!! else ""
                        binding.tvNote.setText(allNotes)
                    }

                    // The republish and active-push listeners are set even when no auth state is
                    // stored.
                    binding.republishButton.setOnClickListener(FreightActionClickListener(offer, 1, binding))
                    binding.btnPushActive.setOnClickListener(
                        DialogActionClickListener(
                            1,
                            binding
                        )
                    )

                    // The push cost request and the offline and delete listeners are only set up
                    // when an auth state is stored.
                    var authState = AuthHelper.loadAuthState(binding.requireActivity())
                    if (authState != null) {
                        // The holder is passed to the submit job and both click listeners, so they
                        // all share one mutable reference.
                        var authHolder = Ref.ObjectRef<AuthState>()
                        authHolder.element = AuthState.jsonDeserialize(authState)
                        val freightId = offer.freightId

                        if (binding.profileFeaturesViewModel.features != null) {
                            if (binding.profileFeaturesViewModel.features!!.layoutPush == true) {
                                // This runs after the status block, so it can show the push button
                                // again for any status.
                                if (offer.isPush != true)
                                    binding.btnPush.setVisibility(View.VISIBLE);
                                // extra must be a Ref whose element is the view model store owner;
                                // any other type throws here.
                                val owner = (extra as Ref.ObjectRef<*>).element as a1_2
                                // The fixed key makes the same owner get back the same view model
                                // instance on every emission.
                                var bookmarkViewModel = ViewModelProvider(owner).get(
                                    "OFFER_PUSH_COST_VIEW_MODEL_KEY",
                                    GenericNullOrValueViewModel::class.java
                                ) as GenericNullOrValueViewModel<ResultCostPush>
                                val activity = binding.requireActivity()
                                val currentAuthState = authHolder.element
                                // The cost callback and the submit job below are given the same
                                // view model instance.
                                currentAuthState.performActionWithFreshTokens(
                                    s_2(activity),
                                    ClientSecretBasic(ApiConfig2.apiKey),
                                    FreightActionCallback(
                                        currentAuthState,
                                        activity,
                                        freightId,
                                        bookmarkViewModel,
                                        0
                                    )
                                )

                                binding.lifecycleScope.launchWhenStarted { freightOfferSubmitJob(bookmarkViewModel, binding, authHolder, offer) }
                            }
                        }
                        // Both buttons use one listener class, and the last argument selects the
                        // action: 0 for the offline button and 1 for the delete button.
                        binding.btnPutOffline.setOnClickListener(
                            OfferClickListener(
                                offer,
                                binding,
                                authHolder,
                                0
                            )
                        )
                        binding.btnDelete.setOnClickListener(
                            OfferClickListener(
                                offer,
                                binding,
                                authHolder,
                                1
                            )
                        )
                    }
                } else
                    Log.d("IDIDIDID", "freightDetailViewModel: freightDetail null")


            }
        }
    }

}
