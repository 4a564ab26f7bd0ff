/*
 * Runs one of two authenticated requests once AppAuth hands over a fresh access token: kind 0
 * loads a company, and any other kind publishes an edited freight offer. The constructor fixes the
 * kind, the auth state, the activity, an untyped payload and a view model, and execute casts the
 * payload and view model to the types its kind needs. On an authorization error the activity
 * handles it and nothing is sent. Otherwise the auth state is stored, a TbkService is created from
 * the shared Retrofit instance, and the call is enqueued with a MultiResponseCallback that reports
 * into the view model.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;

import app.freight.insert.ResultEditOfferViewModel;

import it.openprojects.ralrinix.data.offers.EditFreight;

import app.ui.CompanyViewModel;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import app.auth.session.AuthHelper;

import util.LogMessageBuilder;

/**
 * Every field is set once in the constructor and read only in execute.
 */
public final class CompanyOfferCallback implements AuthState.AuthStateAction {

    /**
     * Selects the branch in execute: 0 for the company lookup, any other value for publishing an
     * offer.
     */
    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    /**
     * Payload whose type depends on kind: a Long company id, which may be null, for kind 0, and an
     * EditFreight otherwise.
     */
    public final Object field;

    /**
     * CompanyViewModel for kind 0 and ResultEditOfferViewModel otherwise; a mismatch throws
     * ClassCastException in execute before any request.
     */
    public final ViewModel viewModel;

    public CompanyOfferCallback(AuthState authState, FragmentActivity activity, Object field, ViewModel viewModel, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.activity = activity;
        this.field = field;
        this.viewModel = viewModel;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException ex) {
        switch (kind) {
            case 0:
                // A null id passes this cast and is not null-checked below; it selects the
                // own-company request instead.
                Long companyId = (Long) field;
                CompanyViewModel companyViewModel = (CompanyViewModel) viewModel;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(companyViewModel, "$viewModel");
                // On error only the activity is told; no request is made and the view model gets
                // nothing from this call.
                if (ex != null) {
                    ex.printStackTrace();
                    AuthHelper.handleAuthError(activity, ex);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    // The state is saved only on this success path; after an authorization error
                    // nothing is stored.
                    AuthHelper.storeAuthState(activity, authState);
                    TbkService api = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(\n       \u2026ava\n                    )");
                    String authorization = LogMessageBuilder.concat("Bearer ", accessToken);
                    Call call;
                    String message;
                    // Example: a null companyId calls getOwnCompany, while companyId 42 calls
                    // getCompanyById with 42; both send the same header and client version and
                    // share one result callback.
                    if (companyId == null) {
                        call = api.getOwnCompany(authorization, TbkConfig.clientVersion);
                        message = "{\n                      \u2026UE)\n                    }";
                    } else {
                        call = api.getCompanyById(authorization, TbkConfig.clientVersion, companyId);
                        message = "{\n                      \u2026Id)\n                    }";
                    }
                    // The check throws if the service returned a null call; message is only the
                    // error text for that case.
                    Intrinsics.checkNotNullExpressionValue(call, message);
                    // Enqueue returns at once, and the response arrives later on
                    // MultiResponseCallback, which gets the view model, the activity and the
                    // integer 3.
                    call.enqueue(new MultiResponseCallback(companyViewModel, activity, 3));
                }
                return;
            default:
                EditFreight editFreight = (EditFreight) field;
                ResultEditOfferViewModel resultViewModel = (ResultEditOfferViewModel) viewModel;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // Unlike the company id, the offer payload must be non-null or this check throws.
                Intrinsics.checkNotNullParameter(editFreight, "$editFreight");
                Intrinsics.checkNotNullParameter(resultViewModel, "$viewModel");
                if (ex != null) {
                    ex.printStackTrace();
                    AuthHelper.handleAuthError(activity, ex);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    TbkService tbkService = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(tbkService, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = tbkService.publishOffer(LogMessageBuilder.concat("Bearer ", accessToken), TbkConfig.clientVersion, editFreight);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.publishOffer(\u2026             editFreight)");
                    // The whole offer is written to the debug log as JSON before the request is
                    // queued.
                    Log.d("EDIT_FREIGHT", "" + TbkConfig.gson.toJson(editFreight));
                    // Same path as kind 0, but the result callback gets the integer 7.
                    call.enqueue(new MultiResponseCallback(resultViewModel, activity, 7));
                }
                return;
        }
    }
}
