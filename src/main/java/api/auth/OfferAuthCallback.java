/*
 * Runs once AppAuth has a fresh token and sends one of two requests for a freight, chosen by mode.
 * Mode 0 fetches the offer and hands the reply to MultiResponseCallback with the OfferViewModel.
 * Any other mode sends tChiamalo with the car type and hands the reply to ResponseCallback with a
 * Function1. In both branches an auth error stops the request and goes to AuthHelper, while a
 * valid token first has its AuthState saved.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import app.detail.OfferViewModel;

import kotlin.jvm.functions.Function1;

import net.openid.appauth.AuthState.AuthStateAction;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;

import retrofit2.Callback;

import util.LogMessageBuilder;

public final class OfferAuthCallback implements AuthStateAction {
    public final int mode;
    public final AuthState authState;
    public final FragmentActivity activity;
    public final long freightId;
    public final Object extra;

    public OfferAuthCallback(AuthState authState, FragmentActivity activity, long freightId, Object extra, int mode) {
        this.mode = mode;
        this.authState = authState;
        this.activity = activity;
        this.freightId = freightId;
        this.extra = extra;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        switch (mode) {
            // Mode 0 expects extra to be an OfferViewModel. Any other mode expects a
            // Function1, so a wrong pair fails with a ClassCastException at the cast.
            case 0:
                // The cast runs before the auth check, so a mismatched extra throws even when
                // authorization failed.
                OfferViewModel offerViewModel = (OfferViewModel) extra;
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                    return;
                } else {
                    AuthHelper authHelper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    TbkService tbkService = authHelper.getRetrofit().create(TbkService.class);
                    tbkService.getOffer(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, freightId).enqueue((Callback) new MultiResponseCallback(offerViewModel, activity, 1));
                    return;
                }
            default:
                // As in mode 0, extra is cast before authException is looked at.
                Function1 freightCallback = (Function1) extra;
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                    return;
                } else {
                    AuthHelper authHelper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    TbkService tbkService = authHelper.getRetrofit().create(TbkService.class);
                    // Only this branch sends TbkConfig.carType; both branches pass the token as a
                    // bearer header along with the client version.
                    tbkService.tChiamalo(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, freightId, TbkConfig.carType).enqueue((Callback) new ResponseCallback(freightCallback, activity, 1));
                    return;
                }
        }
    }
}
