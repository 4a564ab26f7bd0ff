package api.auth;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import app.detail.OfferViewModel;

import callbacks.FreightCallback;

import oauth.AuthCallback;
import oauth.AuthException;
import oauth.AuthState;

import util.LogMessageBuilder;

/**
 * Token callback for two different requests; mode decides which request is sent and what type
 * extra must hold.
 */
public final class OfferAuthCallback implements AuthCallback {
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
    public final void execute(String accessToken, AuthException authException) {
        int mode = this.mode;
        long freightId = this.freightId;
        FragmentActivity activity = this.activity;
        AuthState authState = this.authState;
        Object extra = this.extra;
        switch (mode) {
            // Mode 0 expects extra to be an OfferViewModel. Any other mode expects a
            // FreightCallback, so a wrong pair fails with a ClassCastException at the cast.
            case 0:
                OfferViewModel offerViewModel = (OfferViewModel) extra;
                // On an auth error no request is sent and the new auth state is not stored.
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                    return;
                } else {
                    AuthHelper authHelper = ApiConfig2.apiClient;
                    // The refreshed auth state is stored before the request, so later calls start
                    // from the newest tokens.
                    AuthHelper.storeAuthState(activity, authState);
                    Object create = authHelper.getRetrofit().create(TbkService.class);
                    ((TbkService) create).getOffer(LogMessageBuilder.bearerHeader("Bearer ", accessToken), ApiConfig2.freightType, freightId).enqueue(new MultiResponseCallback(offerViewModel, activity, 1));
                    return;
                }
            // Every mode other than 0 lands here, not only 1.
            default:
                FreightCallback freightCallback = (FreightCallback) extra;
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                    return;
                } else {
                    AuthHelper authHelper2 = ApiConfig2.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    Object create2 = authHelper2.getRetrofit().create(TbkService.class);
                    ((TbkService) create2).tChiamalo(LogMessageBuilder.bearerHeader("Bearer ", accessToken), ApiConfig2.freightType, freightId, ApiConfig2.carType).enqueue(new ResponseCallback(freightCallback, activity, 1));
                    return;
                }
        }
    }
}
