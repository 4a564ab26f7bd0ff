/*
 * Sends one of three requests that act on a single freight offer, picked by kind, once AppAuth
 * supplies a token: kind 0 asks for the cost of pushing the offer, kind 1 deletes it, and every
 * other kind pushes it. The offer id is fixed at construction and used by every branch, while the
 * untyped field carries whatever receives the result. Each branch checks its inputs and hands an
 * authorization error to the activity without sending anything. Otherwise it stores the auth
 * state, builds TbkService from the shared Retrofit instance and enqueues the call with a response
 * callback.
 */
package api.auth;

import androidx.fragment.app.FragmentActivity;

import net.openid.appauth.AuthState.AuthStateAction;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;

import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

import app.auth.session.AuthHelper;

import util.LogMessageBuilder;

public final class FreightActionCallback implements AuthStateAction {

    /**
     * Branch selector for execute: 0, 1 or any other value, including negatives, which all take
     * the default branch.
     */
    public final int kind;

    public final AuthState authState;

    public final FragmentActivity activity;

    /**
     * Offer id, sent as the last argument of every request this class makes.
     */
    public final int freightId;

    /**
     * The only receiver of the result; execute casts it and hands it on to the response callback.
     */
    public final Object field;

    /**
     * The field argument must be a GenericNullOrValueViewModel for kind 0, a Function0 for kind 1 and a
     * Function1 otherwise, or the cast throws.
     */
    public FreightActionCallback(AuthState authState, FragmentActivity activity, int freightId, Object field, int kind) {
        this.kind = kind;
        this.authState = authState;
        this.activity = activity;
        this.freightId = freightId;
        this.field = field;
    }

    @Override
    public final void execute(String accessToken, String idToken, AuthorizationException authException) {
        switch (kind) {
            case 0:
                // A null field passes the cast and is then rejected by the null check below.
                GenericNullOrValueViewModel resultCostPushViewModel = (GenericNullOrValueViewModel) field;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(resultCostPushViewModel, "$resultCostPushViewModel");
                if (authException != null) {
                    authException.printStackTrace();
                    // No request is sent on error, so the result receiver is never called from
                    // here.
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    // The auth state is stored only on the success path, before the service is
                    // built.
                    AuthHelper.storeAuthState(activity, authState);
                    Object create = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = ((TbkService) create).getOfferPushCost(LogMessageBuilder.concat("Bearer ", accessToken),
                            TbkConfig.clientVersion, freightId);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.getOfferPushC\u2026               freightId)");
                    // The push cost result goes through MultiResponseCallback with the integer 2.
                    call.enqueue(new MultiResponseCallback(resultCostPushViewModel, activity, 2));
                }
                return;
            case 1:
                // Kind 1: the Function0 is handed to MultiResponseCallback with the integer 0
                // after the delete call is queued.
                Function0 listener = (Function0) field;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(listener, "$callback");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    Object create = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(\n       \u2026ava\n                    )");
                    Call call = ((TbkService) create).deleteOffer(LogMessageBuilder.concat("Bearer ", accessToken),
                            TbkConfig.clientVersion, freightId);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.deleteOffer(\"\u2026               freightId)");
                    // Enqueue returns at once; the listener runs later, once the response arrives.
                    call.enqueue(new MultiResponseCallback(listener, activity, 0));
                }
                return;
            default:
                // The default kind is the only one that uses ResponseCallback rather than
                // MultiResponseCallback, and the Function1 receives its result.
                Function1 callback = (Function1) field;
                Intrinsics.checkNotNullParameter(authState, "$authState");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                if (authException != null) {
                    authException.printStackTrace();
                    AuthHelper.handleAuthError(activity, authException);
                } else {
                    AuthHelper helper = TbkConfig.apiClient;
                    AuthHelper.storeAuthState(activity, authState);
                    Object create = helper.getRetrofit().create(TbkService.class);
                    Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(\n       \u2026ava\n                    )");
                    // Example: kind 5 with freightId 12 lands here and sends setOfferPush for
                    // offer 12.
                    Call call = ((TbkService) create).setOfferPush(LogMessageBuilder.concat("Bearer ", accessToken),
                            TbkConfig.clientVersion, freightId);
                    Intrinsics.checkNotNullExpressionValue(call, "tbkService.setOfferPush(\u2026               freightId)");
                    call.enqueue(new ResponseCallback(callback, activity, 0));
                }
                return;
        }
    }
}
