/*
 * Confirms a change of offer status: when the server's reply carries the same status that was
 * requested, the caller's Function0 runs. Error replies are logged, including any WWW-Authenticate
 * header, then either handled by AuthHelper or shown as an API error. Network failures are only
 * logged.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import it.openprojects.ralrinix.data.offers.OfferStatus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.LogMessageBuilder;

public final class OfferStatusCallback implements Callback {
    /**
     * This is the status that was requested; only its status text is used, to compare with the
     * reply.
     */
    public final OfferStatus status;
    public final Function0 callback;
    public final FragmentActivity activity;

    public OfferStatusCallback(OfferStatus offerStatus, Function0 offerCallback, FragmentActivity activity) {
        this.status = offerStatus;
        this.callback = offerCallback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Log.d("RESP_FAIL", LogMessageBuilder.failureLog(call, "call", t, "t", "").append(t.getMessage()).toString());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("RESP-OFFERS", response.message());
        Log.d("RESP-OFFERS", response.toString());
        if (response.isSuccessful()) {
            OfferStatus offerStatus = (OfferStatus) response.body();
            if (offerStatus != null) {
                // The comparison is null-safe: two null statuses match, and a null against a value
                // does not. Otherwise the strings must be equal, so a returned "OPEN" matches a
                // requested "OPEN" but not "open".
                String requestedStatus = this.status.getStatus();
                String returnedStatus = offerStatus.getStatus();
                boolean matches = false;
                if (requestedStatus == null) {
                    if (returnedStatus == null) {
                        matches = true;
                    }
                } else {
                    matches = requestedStatus.equals(returnedStatus);
                }
                // On a mismatch, an empty body or a network failure, callback is never called
                // and the user sees nothing.
                if (matches) {
                    this.callback.invoke();
                }
            }
        } else {
            ResponseBody errorBody = response.errorBody();
            String errorText = null;
            try {
                errorText = errorBody != null ? errorBody.string() : null;
            } catch (IOException e) {
                // an unreadable body is logged and shown as no text
            }
            Log.d("RESP", "error response");
            Log.d("RESP", response.headers().toString());
            // Concatenating with an empty string makes a missing header log as the text null,
            // rather than passing null to Log.d.
            Log.d("RESP", response.headers().get("WWW-Authenticate") + "");
            Log.d("RESP", String.valueOf(response.code()));
            Log.d("RESP", String.valueOf(response.body()));
            Log.d("RESP", errorText == null ? "null" : errorText);
            Log.d("RESP-WOW", errorText != null ? errorText : "null");
            // When AuthHelper reports that it handled the status, the generic API error is
            // skipped.
            if (AuthHelper.handleHttpStatus(activity, response.code())) {
                return;
            }
            AuthHelper.showApiError(activity, response.code(), errorText, false);
        }
    }
}
