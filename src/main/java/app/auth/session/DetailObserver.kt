/*
 * Turns values emitted by flows into session data or screen updates, and the constructor's kind
 * picks which of four behaviours runs. Kind 0 reads the session id from stored preferences and
 * passes a FirebaseSessionsData on to the collector held in target. Kinds 1 and 2 hide menu
 * entries or show the company name, using MainActivity's view models. Any other kind draws an
 * Offer onto a FreightDetailFragment and wires its buttons. When a stored auth state exists, that
 * branch also requests the push cost with fresh tokens and starts a job that collects it. target
 * and extra are cast to the type each branch expects, so a mismatch throws ClassCastException.
 */
package app.auth.session

import android.util.Log
import android.view.View
import android.widget.TextView
import net.openid.appauth.AuthorizationService
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.datastore.preferences.core.Preferences
import app.freight.freightPushCostJob
import net.openid.appauth.AuthState
import net.openid.appauth.ClientSecretBasic
import app.auth.DialogActionClickListener
import app.freight.OfferClickListener
import app.heartbeat.AppUtils
import app.offers.FreightActionClickListener
import api.auth.TbkConfig
import api.auth.FreightActionCallback
import api.auth.TransportLookups
import api.auth.VehicleLabelFunction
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
     * Each call runs only the branch chosen by kind and keeps nothing between calls, so every
     * emission rebuilds its effects from scratch.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {

            0 -> {
                // maps the stored preferences to the session data
                var collector = target as FlowCollector<FirebaseSessionsData>
                var preferences = value as Preferences
                // This cast only checks the type; anything other than a SessionDatastoreImpl throws
                // ClassCastException before anything is emitted.
                extra as SessionDatastoreImpl
                // A missing stored value gives null, and a FirebaseSessionsData is still emitted with it.
                var sessionId = preferences.get(FirebaseSessionDataKeys.SESSION_ID) as String?
                collector.emit(FirebaseSessionsData(sessionId))
            }
            1 -> {
                // The emitted features are cast but not read further; the checks below use the
                // activity's profileFeaturesViewModel instead.
                var features = value as Features?

                var mainActivity = target as MainActivity
                // With no features loaded, nothing is hidden; a flag that is null or false counts
                // as off, so layoutOffer = null hides both offer entries.
                if (mainActivity.profileFeaturesViewModel.features != null) {
                    if (mainActivity.profileFeaturesViewModel.features!!.layoutOffer != true) {
                        // extra is cast to NavigationView only when something must be hidden, so a
                        // wrong extra fails only in that case.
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
                // As in kind 1, the emitted company is only type-checked; the name comes from
                // companyViewModel, and a null company or name leaves the TextView unchanged.
                val company = value as Company?
                var mainActivity = target as MainActivity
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

                if (offer != null) {
                    Log.d("FreightDetail-type", "" + offer.type)
                    Log.d("FreightDetail-payments", "" + offer.payments)

                    // target is cast only after a non-null offer arrives, so null emissions never
                    // touch the fragment.
                    val fragment = target as FreightDetailFragment
                    var placeholder = fragment.getString(R.string.no_content_placeholder)


                    FreightDetailFragment.setPushColorBackground(fragment, offer)

                    // A non-push offer only hides the active button here; btnPush keeps its
                    // current visibility until the push-layout check further down may show it.
                    if (offer.isPush == true) {
                        fragment.btnPush.setVisibility(View.GONE)
                        fragment.btnPushActive.setVisibility(View.VISIBLE)
                    } else
                        fragment.btnPushActive.setVisibility(View.GONE)
                    // A status other than these three leaves all buttons and tags as they were.
                    // OFFLINE also hides both push buttons, overriding the choice made just above.
                    when (offer.status) {
                        "OFFLINE" -> {
                            fragment.btnPutOffline.setVisibility(View.GONE)
                            fragment.btnDelete.setVisibility(View.VISIBLE)
                            fragment.btnPush.setVisibility(View.GONE)
                            fragment.btnPushActive.setVisibility(View.GONE)
                            fragment.tagOnline.setVisibility(View.GONE)
                            fragment.tagOffline.setVisibility(View.VISIBLE)
                            fragment.tagWaiting.setVisibility(View.GONE)
                            fragment.tagDeleted.setVisibility(View.GONE)
                        }
                        "ONLINE" -> {
                            fragment.btnDelete.setVisibility(View.GONE)
                            fragment.btnPutOffline.setVisibility(View.VISIBLE)
                            fragment.tagOnline.setVisibility(View.VISIBLE)
                            fragment.tagOffline.setVisibility(View.GONE)
                            fragment.tagWaiting.setVisibility(View.GONE)
                            fragment.tagDeleted.setVisibility(View.GONE)
                        }
                        "WAITING" -> {
                            fragment.btnDelete.setVisibility(View.GONE)
                            fragment.btnPutOffline.setVisibility(View.VISIBLE)
                            fragment.tagOnline.setVisibility(View.GONE)
                            fragment.tagOffline.setVisibility(View.GONE)
                            fragment.tagWaiting.setVisibility(View.VISIBLE)
                            fragment.tagDeleted.setVisibility(View.GONE)
                        }
                    }

                    fragment.tvFrom.setText(offer.pickup.fullName)
                    fragment.tvTo.setText(offer.delivery.fullName)
                    if (offer.pickup.date != null)
                        // The date is rebuilt from its millisecond time before formatting; a null
                        // date leaves the earlier text in place.
                        fragment.tvPickupDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.pickup.date!!.getTime())))
                    if (offer.delivery.date != null)
                        fragment.tvDeliveryDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.delivery.date!!.getTime())))

                    // The placeholder is shown first and then replaced below only if a description
                    // can be built.
                    fragment.tvVehicleType.setText(placeholder)
                    //type
                    var vehicleDescription = ""
                    if (offer.vehicleRequestedType != null)
                        // The description is assembled as type labels, then ", " and then subtype
                        // text. For example, type giving "Van" and subtype formatting to "Box"
                        // gives "Van, Box". A null type with subtype "Box" gives just "Box". Both
                        // missing falls back to the placeholder.
                        vehicleDescription += TransportLookups.joinCodes(
                            offer.vehicleRequestedType!!,
                            VehicleLabelFunction(1, TransportLookups.instance)
                        )
                    // The separator is added only when the type text and the formatted subtype are
                    // both non-empty, so no leading or trailing comma appears.
                    if ((offer.vehicleRequestedSubtype != null) && ("" != vehicleDescription)) if ("" != TransportLookups.instance.formatMultiKey(
                            offer.vehicleRequestedSubtype!!
                        )
                    ) vehicleDescription = vehicleDescription + ", "
                    //subtype
                    if (offer.vehicleRequestedSubtype != null)
                        vehicleDescription += TransportLookups.instance.formatMultiKey(offer.vehicleRequestedSubtype!!)
                    //if empty
                    if ("" == vehicleDescription)
                        fragment.tvVehicleType.setText(placeholder)
                    else
                        fragment.tvVehicleType.setText(vehicleDescription)

                    placeholder = fragment.getString(R.string.no_content_placeholder)
                    // The placeholder string is passed along with length, weight and volume to
                    // AppUtils.formatDimensions.
                    fragment.tvDimens.setText(
                        AppUtils.formatDimensions(
                            offer.length,
                            offer.weight,
                            offer.volume,
                            placeholder
                        )
                    )

                    // Distance is given the placeholder and hidden.
                    fragment.tvDistance.setText(placeholder)
                    fragment.tvDistance.setVisibility(View.GONE)

                    if (offer.dateOnlineStop != null)
                        fragment.tvExpirDate.setText(TransportLookups.legacyDayMonthFormat.format(Date(offer.dateOnlineStop!!.getTime())))

                    // Null or empty type, payments or contact leave the matching view's existing
                    // text unchanged.
                    if (offer.type != null && "" != offer.type) {
                        fragment.tvType.setText(
                            TransportLookups.lookupLabel(
                                offer.type!!,
                                TransportLookups.cargoTypes
                            )
                        )
                    }

                    if (offer.payments != null && "" != offer.payments) {
                        fragment.tvPaymentInfo.setText(
                            TransportLookups.getPaymentLabel(
                                fragment.requireActivity(),
                                offer.payments!!
                            )
                        )
                    }

                    if (offer.contactName != null && "" != offer.contactName) {
                        fragment.tvContact.setText(offer.contactName)
                    }


                    // && binds tighter than ||, so this holds when either note is non-empty. Each
                    // missing side becomes "", so public "A" with private null shows "A - ".
                    if (offer.notesPublic != null && "" != offer.notesPublic || offer.notesPrivate != null && "" != offer.notesPrivate) {
                        val allNotes =
                            (if (offer.notesPublic != null) offer.notesPublic!! else "") + " - " + if (offer.notesPrivate != null) offer.notesPrivate!! else ""
                        fragment.tvNote.setText(allNotes)
                    }

                    // Republish gets action code 1; the active-push button opens the dialog with
                    // code 1.
                    fragment.republishButton.setOnClickListener(FreightActionClickListener(offer, 1, fragment))
                    fragment.btnPushActive.setOnClickListener(
                        DialogActionClickListener(
                            1,
                            fragment
                        )
                    )

                    // Without a stored auth state, the put-offline and delete buttons get no new
                    // listeners and no push cost is requested.
                    var storedState = AuthHelper.loadAuthState(fragment.requireActivity())
                    if (storedState != null) {
                        // One ObjectRef holds the auth state and is handed to the push cost job
                        // and both OfferClickListeners. A new AuthState stored in its element by
                        // any of them is seen by the others.
                        var authHolder = Ref.ObjectRef<AuthState>()
                        authHolder.element = AuthState.jsonDeserialize(storedState)
                        val freightId = offer.freightId

                        if (fragment.profileFeaturesViewModel.features != null) {
                            if (fragment.profileFeaturesViewModel.features!!.layoutPush == true) {
                                if (offer.isPush != true)
                                    fragment.btnPush.setVisibility(View.VISIBLE);
                                // extra must be an ObjectRef whose element is a
                                // ViewModelStoreOwner. The fixed key returns the same view model
                                // for the same owner, so the callback and the job below share it.
                                val owner = (extra as Ref.ObjectRef<*>).element as ViewModelStoreOwner
                                var pushCostViewModel = ViewModelProvider(owner).get(
                                    "OFFER_PUSH_COST_VIEW_MODEL_KEY",
                                    GenericNullOrValueViewModel::class.java
                                ) as GenericNullOrValueViewModel<ResultCostPush>
                                val activity = fragment.requireActivity()
                                val currentAuthState = authHolder.element
                                // A new AuthorizationService is created on each emission, and the
                                // client is authenticated with TbkConfig.apiKey. Once tokens are
                                // fresh, FreightActionCallback runs with this freight id, the
                                // shared view model and mode 0.
                                currentAuthState.performActionWithFreshTokens(
                                    AuthorizationService(activity),
                                    ClientSecretBasic(TbkConfig.apiKey),
                                    FreightActionCallback(
                                        currentAuthState,
                                        activity,
                                        freightId,
                                        pushCostViewModel,
                                        0
                                    )
                                )

                                // launchWhenStarted runs the job only while the fragment is at
                                // least STARTED and pauses it otherwise; each emission that
                                // reaches here launches another job.
                                fragment.lifecycleScope.launchWhenStarted { freightPushCostJob(pushCostViewModel, fragment, authHolder, offer) }
                            }
                        }
                        // Put-offline and delete share the same offer, fragment and auth holder
                        // and differ only by action code, 0 and 1.
                        fragment.btnPutOffline.setOnClickListener(
                            OfferClickListener(
                                offer,
                                fragment,
                                authHolder,
                                0
                            )
                        )
                        fragment.btnDelete.setOnClickListener(
                            OfferClickListener(
                                offer,
                                fragment,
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
