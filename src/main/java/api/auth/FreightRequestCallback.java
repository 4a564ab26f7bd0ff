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

/**
 * Carries three requests. Kind 0 searches freights, kind 1 sets an offer's status, and any other
 * kind lists offers. What number means depends on the kind.
 */
public final class FreightRequestCallback implements AuthStateAction {

    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    public final int number;

    public final Object field;

    public final Object field2;

    /**
     * This constructor always sets kind 1. The updater is later read back as an OfferCallback, so
     * it must also implement that type.
     */
    public FreightRequestCallback(int number, FragmentActivity activity, OfferStatus offerStatus, OfferStatusUpdater updater, AuthState authState) {
        this.kind = 1;
        this.authState = authState;
        this.activity = activity;
        // For kind 1, number is the offer id passed to setOfferStatus.
        this.number = number;
        this.field = offerStatus;
        this.field2 = updater;
    }

    /**
     * Building kind 1 through this constructor would make case 1 cast view models to OfferStatus
     * and throw.
     */
    public FreightRequestCallback(AuthState authState, FragmentActivity activity, ViewModel viewModelSearch, int number, ViewModel viewModelResult, int index) {
        this.kind = index;
        this.authState = authState;
        this.activity = activity;
        this.field = viewModelSearch;
        // For paged kinds, number is the page index passed to the server.
        this.number = number;
        this.field2 = viewModelResult;
    }

    @Override
    public final void execute(String receiver, String idToken, AuthorizationException authException) {
        // Page size for the paged listings. Kind 1 does not use it.
        Integer pageSize = 20;
        switch (kind) {
            case 0:
                SearchCriteriaViewModel viewModelSearch = (SearchCriteriaViewModel) field;
                FreightListViewModel viewModelResult = (FreightListViewModel) field2;
                // These checks run before the error branch, so a null argument throws even when
                // authentication failed.
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(viewModelSearch, "$viewModelSearch");
                Intrinsics.checkNotNullParameter(viewModelResult, "$viewModelResult");
                // When authentication fails, nothing is requested and the exception goes to
                // handleAuthError.
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = ApiConfig2.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    // Empty filters are sent as null so the server ignores them.
                    String pickupNation;
                    // A null filter also stays null here, because "".equals(null) is false.
                    if (!"".equals(viewModelSearch.getCurrentState().fromCountry)) {
                        pickupNation = viewModelSearch.getCurrentState().fromCountry;
                    } else {
                        pickupNation = null;
                    }
                    String pickupArea;
                    if (!"".equals(viewModelSearch.getCurrentState().toCountry)) {
                        pickupArea = viewModelSearch.getCurrentState().toCountry;
                    } else {
                        pickupArea = null;
                    }
                    String pickupDate;
                    if (!"".equals(viewModelSearch.getCurrentState().fromArea)) {
                        pickupDate = viewModelSearch.getCurrentState().fromArea;
                    } else {
                        pickupDate = null;
                    }
                    String deliveryNation;
                    if (!"".equals(viewModelSearch.getCurrentState().toArea)) {
                        deliveryNation = viewModelSearch.getCurrentState().toArea;
                    } else {
                        deliveryNation = null;
                    }
                    String deliveryArea;
                    if (!"".equals(viewModelSearch.getCurrentState().fromRegion)) {
                        deliveryArea = viewModelSearch.getCurrentState().fromRegion;
                    } else {
                        deliveryArea = null;
                    }
                    String deliveryDate;
                    if (!"".equals(viewModelSearch.getCurrentState().toRegion)) {
                        deliveryDate = viewModelSearch.getCurrentState().toRegion;
                    } else {
                        deliveryDate = null;
                    }
                    String loadType;
                    if (!"".equals(viewModelSearch.getCurrentState().fromProv)) {
                        loadType = viewModelSearch.getCurrentState().fromProv;
                    } else {
                        loadType = null;
                    }
                    String vehicleType;
                    if (!"".equals(viewModelSearch.getCurrentState().toProv)) {
                        vehicleType = viewModelSearch.getCurrentState().toProv;
                    } else {
                        vehicleType = null;
                    }
                    Integer weight;
                    // A weight of 0 means no filter. Negative weights are still sent.
                    if (viewModelSearch.getCurrentState().weightClass != 0) {
                        weight = Integer.valueOf(viewModelSearch.getCurrentState().weightClass);
                    } else {
                        weight = null;
                    }
                    Integer length;
                    // Unlike weight, 0 is sent as a filter; only negative lengths become null. For
                    // example, a length of 0 sends 0 and a length of -1 sends null.
                    if (viewModelSearch.getCurrentState().pickupDayOffset >= 0) {
                        length = Integer.valueOf(viewModelSearch.getCurrentState().pickupDayOffset);
                    } else {
                        length = null;
                    }
                    Object create = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(\n       \u2026ava\n                    )");
                    TbkService api = (TbkService) create;
                    String authorization = LogMessageBuilder.concat("Bearer ", receiver);
                    String clientVersion = ApiConfig2.clientVersion;
                    TransportLookups instance = TransportLookups.instance;
                    // Arguments are positional, and the filters are not in declaration order.
                    // Their order must match the parameter list of freightsByDirection.
                    Call offersByDirection2 = api.freightsByDirection(authorization, clientVersion, pageSize, number, pickupNation, pickupDate, deliveryArea, loadType, pickupArea, deliveryNation, deliveryDate, vehicleType, weight, length);
                    Intrinsics.checkNotNullExpressionValue(offersByDirection2, "tbkService.freightsByDir\u2026ate\n                    )");
                    // The callback gets the page index and the search model, along with the result
                    // model.
                    offersByDirection2.enqueue(new FreightPageCallback(number, activity, viewModelResult, viewModelSearch));
                }
                return;
            case 1:
                // Kind 1 sets the status of the offer whose id is number.
                OfferStatus offerStatus = (OfferStatus) field;
                Function0 updaterResultCallback = (Function0) field2;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(offerStatus, "$offerStatus");
                Intrinsics.checkNotNullParameter(updaterResultCallback, "$callback");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = ApiConfig2.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    Object create2 = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create2, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = ((TbkService) create2).setOfferStatus(LogMessageBuilder.concat("Bearer ", receiver), ApiConfig2.clientVersion, number, offerStatus);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.setOfferStatu\u2026             offerStatus)");
                    // The status is serialized a second time only for the debug log.
                    String format = ApiConfig2.gson.toJson(offerStatus);
                    Log.d("OFFER_STATUS", format);
                    // The result goes to the caller's OfferCallback through OfferStatusCallback.
                    call.enqueue(new OfferStatusCallback(offerStatus, updaterResultCallback, activity));
                }
                return;
            default:
                // The default kind lists offers and filters only on pickup nation, area and date.
                OfferFormViewModel responseCallback2 = (OfferFormViewModel) field;
                OfferListViewModel offerListViewModel = (OfferListViewModel) field2;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(responseCallback2, "$viewModelSearch");
                Intrinsics.checkNotNullParameter(offerListViewModel, "$viewModelResult");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = ApiConfig2.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    String code2;
                    String substringAfterLast2;
                    // As in the freight search, empty strings become null and null stays null.
                    if (!"".equals(responseCallback2.getState().search)) {
                        code2 = responseCallback2.getState().search;
                    } else {
                        code2 = null;
                    }
                    if (!"".equals(responseCallback2.getState().status)) {
                        substringAfterLast2 = responseCallback2.getState().status;
                    } else {
                        substringAfterLast2 = null;
                    }
                    String name2;
                    if (!"".equals(responseCallback2.getState().pickupDate)) {
                        name2 = responseCallback2.getState().pickupDate;
                    } else {
                        name2 = null;
                    }
                    Object create3 = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create3, "retrofit.create(\n       \u2026ava\n                    )");
                    TbkService api2 = (TbkService) create3;
                    String authorization2 = LogMessageBuilder.concat("Bearer ", receiver);
                    String clientVersion2 = ApiConfig2.clientVersion;
                    TransportLookups instance2 = TransportLookups.instance;
                    // The pageSize and number arguments come before the three pickup filters, in
                    // that order.
                    Call offers = api2.getOffers(authorization2, clientVersion2, pageSize, number, code2, substringAfterLast2, name2);
                    Intrinsics.checkNotNullExpressionValue(offers, "tbkService.getOffers(\"Be\u2026              pickupDate)");
                    // Results are delivered to the offer list model, keyed by page index.
                    offers.enqueue(new OfferPageCallback(number, offerListViewModel, activity));
                }
                return;
        }
    }
}
