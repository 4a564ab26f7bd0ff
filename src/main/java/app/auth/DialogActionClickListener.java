/*
 * One click listener serves three unrelated screens, and tag picks which one. Tag 0 builds an
 * AppAuth authorization-code request and starts it through the LoginActivity's result launcher.
 * Tag 1 shows a notice dialog for a FreightDetailFragment. Any other tag shows an operation-ended
 * dialog through a FreightAdapter's activity. The constructor does not check that target has the
 * type its tag expects, so a mismatched pair fails with ClassCastException on click.
 */
package app.auth;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.freight.FreightAdapter;

import app.ui.MessageDialogFragment;

import it.openprojects.ralrinix.LoginActivity;
import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;

import app.auth.session.AuthHelper;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import api.auth.TbkConfig;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on each click to choose the branch.
     */
    public final int tag;
    /**
     * Must be a LoginActivity for tag 0, a FreightDetailFragment for tag 1 and a FreightAdapter
     * for any other tag.
     */
    public final Object target;

    public DialogActionClickListener(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    // tag 0: start the login flow, 1: push notice dialog, otherwise: operation-ended dialog
    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                AuthHelper.clearAuthPrefs(loginActivity);
                AuthorizationServiceConfiguration serviceConfig = TbkConfig.authConfig;
                // The browser returns here after login, and LogoutMenuItemListener uses the same
                // URI as its post-logout redirect, so the two must stay in step.
                Uri redirectUri = Uri.parse("com.example.cargo://auth.example");
                AuthorizationRequest.Builder requestBuilder = new AuthorizationRequest.Builder(serviceConfig, TbkConfig.clientId, ResponseTypeValues.CODE, redirectUri);
                String scope = TbkConfig.scope;
                // A null or empty scope leaves the request without scopes. Otherwise runs of
                // spaces separate entries, so "openid  profile" becomes [openid, profile] with no
                // empty entry between them.
                if (TextUtils.isEmpty(scope)) {
                    requestBuilder.setScope(null);
                } else {
                    String[] scopes = scope.split(" +");
                    requestBuilder.setScopes(Arrays.asList(scopes == null ? new String[0] : scopes));
                }
                // The client secret stays out of this browser request; the token request sends it.
                AuthorizationRequest authRequest = requestBuilder.build();
                AuthorizationService service = new AuthorizationService(loginActivity);
                Intent startIntent = service.getAuthorizationRequestIntent(authRequest);
                // The browser's result comes back through the callback registered with the
                // activity's resultLauncher.
                loginActivity.resultLauncher.launch(startIntent);
                return;
            case 1:
                FreightDetailFragment freightDetailFragment = (FreightDetailFragment) target;
                Intrinsics.checkNotNullParameter(freightDetailFragment, "this$0");
                String title = freightDetailFragment.getString(R.string.push_active_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.push_active_title)");
                String message = freightDetailFragment.getString(R.string.push_active_msg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.push_active_msg)");
                // The child fragment manager ties the dialog to this fragment rather than to its
                // activity.
                new MessageDialogFragment(title, message).show(freightDetailFragment.getChildFragmentManager(), "AlertDialogFragment");
                return;
            default:
                FreightAdapter freightAdapter = (FreightAdapter) target;
                Intrinsics.checkNotNullParameter(freightAdapter, "this$0");
                FragmentActivity titleActivity = freightAdapter.activity;
                // activity is a lateinit property, so an unset value throws
                // UninitializedPropertyAccessException. The following throw null is never reached.
                if (titleActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                String endedTitle = titleActivity.getString(R.string.dialog_operation_ended_title);
                Intrinsics.checkNotNullExpressionValue(endedTitle, "activity.getString(R.str…og_operation_ended_title)");
                // The property is read and checked again before each use, three times in all.
                FragmentActivity messageActivity = freightAdapter.activity;
                if (messageActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                String endedMessage = messageActivity.getString(R.string.dialog_operation_ended_message);
                Intrinsics.checkNotNullExpressionValue(endedMessage, "activity.getString(R.str…_operation_ended_message)");
                MessageDialogFragment messageDialogFragment = new MessageDialogFragment(endedTitle, endedMessage);
                FragmentActivity dialogActivity = freightAdapter.activity;
                if (dialogActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Unlike tag 1, the dialog is shown on the activity's support fragment manager.
                messageDialogFragment.show(dialogActivity.getSupportFragmentManager(), "AlertDialogFragment");
                return;
        }
    }
}
