/*
 * Runs one of two requests about a saved search, chosen by kind, once AppAuth provides a token:
 * kind 0 fetches its result and any other kind patches it. Both paths check their inputs and send
 * an authorization error to the activity without a request. Otherwise they store the auth state,
 * create TbkService from the shared Retrofit instance, and enqueue the call with a
 * SearchResponseCallback that writes into the view model.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel;

import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import retrofit2.Call;

import app.auth.session.AuthHelper;

import util.LogMessageBuilder;

public final class SearchCallback implements AuthState.AuthStateAction {

    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    /**
     * Id of the search, sent with the request and also passed to the response callback.
     */
    public final long searchId;

    /**
     * Already typed as GenericNullOrValueViewModel, so execute needs no cast and a wrong type
     * cannot reach it.
     */
    public final GenericNullOrValueViewModel viewModel;

    public SearchCallback(AuthState authState, FragmentActivity activity, long searchId, GenericNullOrValueViewModel viewModel, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.activity = activity;
        this.searchId = searchId;
        this.viewModel = viewModel;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // On error nothing is stored or sent, and the view model is left unchanged by this
                // call.
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(this.activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(this.activity, authState);
                    TbkService tbkService = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(tbkService, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = tbkService.getSearchResult(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, searchId);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.searchesByDir\u2026                searchId)");
                    // Kind 0 hands the integer 1 to SearchResponseCallback, while the default kind
                    // hands 0.
                    call.enqueue(new SearchResponseCallback(searchId, viewModel, activity, 1));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(this.activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(this.activity, authState);
                    TbkService tbkService = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(tbkService, "retrofit.create(\n       \u2026ava\n                    )");
                    // Any kind other than 0, negatives included, sends the patch request for this
                    // search id.
                    Call call = tbkService.patchSearchDirection(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, searchId);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.searchesByDir\u2026                searchId)");
                    call.enqueue(new SearchResponseCallback(searchId, viewModel, activity, 0));
                }
                return;
        }
    }
}
