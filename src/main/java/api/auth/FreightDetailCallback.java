/*
 * Handles the freight detail reply. A freight still online is paired with its detail in the view
 * model and passed to the caller's callback, while an expired one brings up a not-available
 * dialog. Error replies have their body read and logged, then go to AuthHelper, which either
 * handles the status itself or shows a general API error. Network failures are only logged.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;

import app.detail.FreightViewModel;
import app.detail.FreightWithDetail;

import app.ui.MessageDialogFragment;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import it.openprojects.ralrinix.R;
import it.ralrinix.tbk.freight.Freight;
import it.ralrinix.tbk.freight.FreightDetail;

import java.time.LocalDateTime;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.LogMessageBuilder;

public final class FreightDetailCallback implements Callback {
    public final FreightViewModel viewModel;
    public final Freight freight;
    public final Function1 callback;
    public final FragmentActivity activity;

    public FreightDetailCallback(FreightViewModel freightViewModel, Freight freight, Function1 freightCallback, FragmentActivity activity) {
        this.viewModel = freightViewModel;
        this.freight = freight;
        this.callback = freightCallback;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Log.d("RESP_FAIL", LogMessageBuilder.failureLog(call, "call", t, "t", "").append(t.getMessage()).toString());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("RESP-FREIGHT-DETAIL", response.message());
        Log.d("RESP-FREIGHT-DETAIL", response.toString());
        if (response.isSuccessful()) {
            FreightDetail freightDetail = (FreightDetail) response.body();
            // A successful reply with no body ends here, with no update and no message.
            if (freightDetail != null) {
                StringBuilder builder = new StringBuilder();
                builder.append(freightDetail.getFreightId());
                Log.d("RESP-FREIGHT-DETAIL", builder.toString());
                // The freight counts as online only while its end time is strictly after now. With
                // an end of 10:00, a reply read at 09:59 shows the detail, and one read at 10:00
                // shows the dialog.
                if (freightDetail.getDateOnlineEnd().isAfter(LocalDateTime.now())) {
                    Freight freight = this.freight;
                    // The detail is set on the view model before the callback runs, so code
                    // started by the callback can already read it.
                    this.viewModel.freightDetail.setValue(new FreightWithDetail(freight, freightDetail));
                    this.callback.invoke(freight);
                    return;
                }
                Log.d("RESP-FREIGHT-DETAIL", "dateOnlineEnd<now: " + freightDetail.getDateOnlineEnd() + " < " + LocalDateTime.now());
                String title = activity.getString(R.string.dialog_freight_not_available_title);
                String message = activity.getString(R.string.dialog_freight_not_available_message);
                new MessageDialogFragment(title, message).show(activity.getSupportFragmentManager(), "AlertDialogFragment");
                return;
            }
            return;
        }
        // An OkHttp response body can be read only once, so its text is kept in errorText for both
        // the logs and the error shown.
        ResponseBody errorBody = response.errorBody();
        String errorText = null;
        try {
            errorText = errorBody != null ? errorBody.string() : null;
        } catch (IOException e) {
            // an unreadable body is logged and shown as no text
        }
        Log.d("RESP", "error response");
        Log.d("RESP-H", response.headers().toString());
        Log.d("RESP-C", String.valueOf(response.code()));
        Log.d("RESP-B", String.valueOf(response.body()));
        Log.d("RESP-EB", errorText == null ? "null" : errorText);
        Log.d("RESP-WOW", errorText != null ? errorText : "null");
        // A true result means AuthHelper dealt with this status, so the generic error is not shown
        // on top.
        if (AuthHelper.handleHttpStatus(activity, response.code())) {
            return;
        }
        AuthHelper.showApiError(activity, response.code(), errorText, false);
    }
}
