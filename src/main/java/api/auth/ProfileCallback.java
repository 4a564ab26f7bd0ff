/*
 * Loads one piece of profile data once AppAuth has a fresh token, picking the endpoint, the view
 * model type and the result callback's integer from kind. Every branch follows the same steps:
 * copy the auth state, cast the stored view model, null-check the inputs, and hand an
 * authorization error to the activity without sending anything. Otherwise the auth state is
 * stored, TbkService is created from the shared Retrofit instance, and the call is built with the
 * bearer header and client version. MultiResponseCallback then delivers the answer to the view
 * model.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import app.freight.insert.ContactsViewModel;

import app.ui.CountersViewModel;
import app.ui.FeaturesViewModel;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import searches.SearchesViewModel;

import app.auth.session.AuthHelper;

import util.LogMessageBuilder;

/**
 * One callback for four profile requests, chosen by kind. Kind 0 expects a FeaturesViewModel, 1 a
 * SearchesViewModel, 2 a CountersViewModel, and any other value a ContactsViewModel. A
 * mismatched view model throws ClassCastException before any request is sent.
 */
public final class ProfileCallback implements AuthState.AuthStateAction {

    /**
     * Set once in the constructor; it alone decides the endpoint, the view model cast and the
     * integer given to MultiResponseCallback.
     */
    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    /**
     * Stored as the base ViewModel type and cast in execute; it is the only receiver of the
     * response.
     */
    public final ViewModel viewModel;

    public ProfileCallback(AuthState authState, FragmentActivity activity, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        switch (kind) {
            case 0:
                // Each branch copies the field into a local before the checks, which throw if the
                // state, the activity or the view model is null.
                AuthState authState = this.authState;
                FeaturesViewModel featuresViewModel = (FeaturesViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(featuresViewModel, "$viewModel");
                // Error text for the null check on the created service, used only if that check
                // fails.
                String str = "retrofit.create(\n       \u2026ava\n                    )";
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    // The state is stored only on the success path; after an authorization error
                    // nothing is saved.
                    AuthHelper.storeAuthState(activity, authState);
                    Object create = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create, str);
                    // The features request carries only the header and the client version, with no
                    // id or body.
                    Call call = ((TbkService) create).profileFeatures(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.profileFeatur\u2026DER_CLIENT_VERSION_VALUE)");
                    // The result goes to MultiResponseCallback with the integer 6.
                    call.enqueue(new MultiResponseCallback(featuresViewModel, activity, 6));
                }
                return;
            case 1:
                AuthState authState2 = this.authState;
                // Kind 1: the searches result goes to a SearchesViewModel.
                SearchesViewModel searchesViewModel = (SearchesViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(authState2, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(searchesViewModel, "$viewModel");
                String str2 = "retrofit.create(\n       \u2026ava\n                    )";
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState2);
                    Object create2 = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create2, str2);
                    // Like the features request, this call takes no id, only the header and the
                    // client version.
                    Call call = ((TbkService) create2).searchesByDirection(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.searchesByDir\u2026DER_CLIENT_VERSION_VALUE)");
                    // The integer 8 is passed for the searches result.
                    call.enqueue(new MultiResponseCallback(searchesViewModel, activity, 8));
                }
                return;
            case 2:
                AuthState authState3 = this.authState;
                // Kind 2 loads counters and reports with the integer 5.
                CountersViewModel countersViewModel = (CountersViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(authState3, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(countersViewModel, "$viewModel");
                String str3 = "retrofit.create(\n       \u2026ava\n                    )";
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState3);
                    Object create3 = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create3, str3);
                    Call call = ((TbkService) create3).profileCounters(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.profileCounte\u2026DER_CLIENT_VERSION_VALUE)");
                    call.enqueue(new MultiResponseCallback(countersViewModel, activity, 5));
                }
                return;
            // Every kind above 2 loads profile contacts into a ContactsViewModel.
            default:
                // The default branch has no separate message variable but runs the same steps,
                // passing the integer 4 to MultiResponseCallback.
                AuthState authState4 = this.authState;
                ContactsViewModel contactsViewModel = (ContactsViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(authState4, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(contactsViewModel, "$viewModel");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState4);
                    Object create4 = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create4, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = ((TbkService) create4).profileContacts(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.profileContac\u2026DER_CLIENT_VERSION_VALUE)");
                    call.enqueue(new MultiResponseCallback(contactsViewModel, activity, 4));
                }
                return;
        }
    }
}
