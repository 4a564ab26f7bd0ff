/*
 * Builds and queues three kinds of freight requests once AppAuth provides a token: kind 0 pages
 * through freights using search criteria, kind 1 changes an offer's status, and any other kind
 * pages through offers. The two constructors fill the same fields. The first fixes kind 1 and
 * stores the offer status and updater, and the second takes the kind and stores a search view
 * model and a result view model. Execute casts field and field2 to the types its kind needs, turns
 * blank filters into null, and enqueues the call with a paging or status callback that writes back
 * to the view models or the updater. Authorization errors go to the activity and stop the request.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import net.openid.appauth.AuthState.AuthStateAction;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;

import app.freight.FreightListViewModel;
import app.freight.OfferListViewModel;
import app.freight.OfferFormViewModel;
import app.freight.SearchCriteriaViewModel;
import app.freight.OfferStatusUpdater;

import it.openprojects.ralrinix.data.offers.OfferStatus;

import kotlin.jvm.functions.Function0;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import app.auth.session.AuthHelper;

import util.LogMessageBuilder;

public final class FreightRequestCallback implements AuthStateAction {

    /**
     * Branch selector for execute; kind 1 should come from the first constructor, because that
     * branch casts to OfferStatus and Function0.
     */
    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    /**
     * Page index for the two listing kinds and the offer id for kind 1; it is passed both to the
     * request and to its callback.
     */
    public final int number;

    /**
     * First payload: SearchCriteriaViewModel for kind 0, OfferStatus for kind 1,
     * OfferFormViewModel otherwise.
     */
    public final Object field;

    /**
     * Second payload: FreightListViewModel for kind 0, the updater read as Function0 for kind 1,
     * OfferListViewModel otherwise.
     */
    public final Object field2;

    /**
     * This constructor always sets kind 1. The updater is later read back as a Function0, so
     * it must also implement that type.
     */
    public FreightRequestCallback(int number, FragmentActivity activity, OfferStatus offerStatus, OfferStatusUpdater updater, AuthState authState) {
        this.kind = 1;
        this.authState = authState;
        this.activity = activity;
        this.number = number;
        this.field = offerStatus;
        this.field2 = updater;
    }

    /**
     * Any kind works here except 1, for which non-null view models fail the casts to OfferStatus
     * and Function0 in execute.
     */
    public FreightRequestCallback(AuthState authState, FragmentActivity activity, ViewModel viewModelSearch, int number, ViewModel viewModelResult, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.activity = activity;
        this.field = viewModelSearch;
        this.number = number;
        this.field2 = viewModelResult;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        // Both listing requests ask for 20 items per page; kind 1 does not use this value.
        Integer pageSize = 20;
        switch (kind) {
            case 0:
                // A wrong view model type throws ClassCastException here, before any check or
                // request.
                SearchCriteriaViewModel viewModelSearch = (SearchCriteriaViewModel) field;
                FreightListViewModel viewModelResult = (FreightListViewModel) field2;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(viewModelSearch, "$viewModelSearch");
                Intrinsics.checkNotNullParameter(viewModelResult, "$viewModelResult");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    // The auth state is stored only on the success path, before the filters are
                    // read.
                    AuthHelper.storeAuthState(activity, authState);
                    // Empty filters are sent as null so the server ignores them.
                    String pickupNation;
                    // A filter that is already null is copied as null, because the empty-string
                    // comparison is false for null; only the empty string needs the special case.
                    if (!"".equals(viewModelSearch.getCurrentState().fromCountry)) {
                        pickupNation = viewModelSearch.getCurrentState().fromCountry;
                    } else {
                        pickupNation = null;
                    }
                    String deliveryNation;
                    if (!"".equals(viewModelSearch.getCurrentState().toCountry)) {
                        deliveryNation = viewModelSearch.getCurrentState().toCountry;
                    } else {
                        deliveryNation = null;
                    }
                    String pickupArea;
                    if (!"".equals(viewModelSearch.getCurrentState().fromArea)) {
                        pickupArea = viewModelSearch.getCurrentState().fromArea;
                    } else {
                        pickupArea = null;
                    }
                    String deliveryArea;
                    if (!"".equals(viewModelSearch.getCurrentState().toArea)) {
                        deliveryArea = viewModelSearch.getCurrentState().toArea;
                    } else {
                        deliveryArea = null;
                    }
                    String pickupRegion;
                    if (!"".equals(viewModelSearch.getCurrentState().fromRegion)) {
                        pickupRegion = viewModelSearch.getCurrentState().fromRegion;
                    } else {
                        pickupRegion = null;
                    }
                    String deliveryRegion;
                    if (!"".equals(viewModelSearch.getCurrentState().toRegion)) {
                        deliveryRegion = viewModelSearch.getCurrentState().toRegion;
                    } else {
                        deliveryRegion = null;
                    }
                    String pickupDistrict;
                    if (!"".equals(viewModelSearch.getCurrentState().fromProv)) {
                        pickupDistrict = viewModelSearch.getCurrentState().fromProv;
                    } else {
                        pickupDistrict = null;
                    }
                    String deliveryDistrict;
                    if (!"".equals(viewModelSearch.getCurrentState().toProv)) {
                        deliveryDistrict = viewModelSearch.getCurrentState().toProv;
                    } else {
                        deliveryDistrict = null;
                    }
                    Integer weight;
                    // A weight class of 0 means no weight filter; any other value, negatives
                    // included, is sent. Example: class 3 sends 3, class 0 sends null.
                    if (viewModelSearch.getCurrentState().weightClass != 0) {
                        weight = Integer.valueOf(viewModelSearch.getCurrentState().weightClass);
                    } else {
                        weight = null;
                    }
                    Integer pickupDate;
                    // Unlike weight, 0 is sent as a filter; only negative offsets become null. For
                    // example, an offset of 0 sends 0 and an offset of -1 sends null.
                    if (viewModelSearch.getCurrentState().pickupDayOffset >= 0) {
                        pickupDate = Integer.valueOf(viewModelSearch.getCurrentState().pickupDayOffset);
                    } else {
                        pickupDate = null;
                    }
                    TbkService api = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(\n       \u2026ava\n                    )");
                    // The Authorization value is built from the "Bearer " prefix and the access
                    // token.
                    String authorization = LogMessageBuilder.concat("Bearer ", accessToken);
                    String clientVersion = TbkConfig.clientVersion;
                    // The request takes the pickup filters as nation, area, region and district,
                    // then the same four for delivery. That is not the order the locals were
                    // computed in, so keep this argument order when editing.
                    Call call = api.freightsByDirection(authorization, clientVersion, pageSize, number, pickupNation, pickupArea, pickupRegion, pickupDistrict, deliveryNation, deliveryArea, deliveryRegion, deliveryDistrict, weight, pickupDate);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.freightsByDir\u2026ate\n                    )");
                    // Enqueue returns at once; FreightPageCallback later receives the response
                    // together with the page number and both view models.
                    call.enqueue(new FreightPageCallback(number, activity, viewModelResult, viewModelSearch));
                }
                return;
            case 1:
                // Kind 1: number is the offer id here, and the status object is sent with the
                // request.
                OfferStatus offerStatus = (OfferStatus) field;
                Function0 callback = (Function0) field2;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(offerStatus, "$offerStatus");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // On error the callback is never called and the status is not sent.
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    TbkService tbkService = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(tbkService, "retrofit.create(\n       \u2026ava\n                    )");
                    // The status is written to the debug log as JSON after the call is built and
                    // before it is queued.
                    Call call = tbkService.setOfferStatus(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, number, offerStatus);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.setOfferStatu\u2026             offerStatus)");
                    Log.d("OFFER_STATUS", TbkConfig.gson.toJson(offerStatus));
                    // The result goes to the caller's callback through OfferStatusCallback.
                    call.enqueue(new OfferStatusCallback(offerStatus, callback, activity));
                }
                return;
            default:
                // The default kind lists offers and filters only on search text, status and pickup date.
                OfferFormViewModel offerFormViewModel = (OfferFormViewModel) field;
                OfferListViewModel offerListViewModel = (OfferListViewModel) field2;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(offerFormViewModel, "$viewModelSearch");
                Intrinsics.checkNotNullParameter(offerListViewModel, "$viewModelResult");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    String search;
                    String status;
                    // As in kind 0, empty strings become null and null stays null. Example: search
                    // "abc" with status "" sends "abc" and null.
                    if (!"".equals(offerFormViewModel.getState().search)) {
                        search = offerFormViewModel.getState().search;
                    } else {
                        search = null;
                    }
                    if (!"".equals(offerFormViewModel.getState().status)) {
                        status = offerFormViewModel.getState().status;
                    } else {
                        status = null;
                    }
                    String pickupDate;
                    if (!"".equals(offerFormViewModel.getState().pickupDate)) {
                        pickupDate = offerFormViewModel.getState().pickupDate;
                    } else {
                        pickupDate = null;
                    }
                    TbkService api = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(\n       \u2026ava\n                    )");
                    String authorization = LogMessageBuilder.concat("Bearer ", accessToken);
                    String clientVersion = TbkConfig.clientVersion;
                    // The pageSize and number arguments come before the three offer filters, in
                    // that order.
                    Call call = api.getOffers(authorization, clientVersion, pageSize, number, search, status, pickupDate);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.getOffers(\"Be\u2026              pickupDate)");
                    // OfferPageCallback gets the page number and the list view model; the form
                    // view model is not passed on.
                    call.enqueue(new OfferPageCallback(number, offerListViewModel, activity));
                }
                return;
        }
    }
}
