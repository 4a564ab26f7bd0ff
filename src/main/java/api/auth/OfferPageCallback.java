/*
 * Turns one page of offers into the ListResult held by OfferListViewModel, pairing the offer list
 * with the page's last flag. Page 0 replaces the held result, and later pages are merged onto it
 * unless they only repeat the final offer. Error replies are logged and go to AuthHelper. Network
 * failures log the call and, when present, the request URL.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;
import app.freight.OfferListViewModel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

import it.ralrinix.tbk.Page;
import it.ralrinix.tbk.offers.Offer;

import java.util.ArrayList;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.LogMessageBuilder;

public final class OfferPageCallback implements Callback {
    public final int pageNum;
    public final OfferListViewModel offerListViewModel;
    public final FragmentActivity activity;

    public OfferPageCallback(int pageNum, OfferListViewModel offerListViewModel, FragmentActivity activity) {
        this.pageNum = pageNum;
        this.offerListViewModel = offerListViewModel;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        String urlText;
        Log.d("RESP_FAIL", LogMessageBuilder.failureLog(call, "call", t, "t", "").append(t.getMessage()).toString());
        StringBuilder builder = new StringBuilder();
        builder.append("");
        Request request = call.request();
        // With no request or no URL, the second failure line logs the text null.
        HttpUrl httpUrl = request != null ? request.url() : null;
        if (httpUrl != null) {
            urlText = httpUrl.toString();
        } else {
            urlText = null;
        }
        builder.append(urlText);
        Log.d("RESP_FAIL", builder.toString());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("RESP-OFFERS", response.message());
        Log.d("RESP-OFFERS", response.toString());
        if (response.isSuccessful()) {
            Page page = (Page) response.body();
            if (page != null && page.getContent() != null) {
                if (pageNum == 0) {
                    ArrayList offers = new ArrayList(page.getContent());
                    Boolean last = page.getLast();
                    // The first page replaces any earlier result, and its last flag is stored with
                    // it.
                    offerListViewModel.searchResults.setValue(new ListResult(offers, last));
                    Log.d("RESP-OFFERS", "pageNum: " + pageNum);
                    return;
                }
                if (page.getContent().size() > 0) {
                    Offer offer = (Offer) CollectionsKt.lastOrNull(page.getContent());
                    Offer lastOffer = (Offer) CollectionsKt.lastOrNull(((ListResult) offerListViewModel.searchResults.getValue()).content);
                    if (offer != null && lastOffer != null) {
                        // Merging goes ahead unless the page is a single offer with the same
                        // freight id as the held last offer. A held list ending in id 7 appends
                        // [7, 8] but skips [7].
                        if (page.getContent().size() != 1 || offer.getFreightId() != lastOffer.getFreightId()) {
                            ArrayList merged = new ArrayList();
                            MutableStateFlow resultsFlow = offerListViewModel.searchResults;
                            // A new list and ListResult are built so the StateFlow gets a value
                            // unequal to the one it holds and emits it.
                            merged.addAll(((ListResult) resultsFlow.getValue()).content);
                            merged.addAll(new ArrayList(page.getContent()));
                            // The merged result carries the newest page's last flag, replacing the
                            // earlier one.
                            Boolean last = page.getLast();
                            resultsFlow.setValue(new ListResult(merged, last));
                            return;
                        }
                        Log.d("ADAPTER", "lastOffer repeat");
                    }
                }
            }
            // A successful reply with no body, no content, an empty later page or a repeat leaves
            // the held result unchanged.
            return;
        }
        ResponseBody errorBody = response.errorBody();
        String errorText = null;
        try {
            errorText = errorBody != null ? errorBody.string() : null;
        } catch (IOException e) {
            // an unreadable body is logged and shown as no text
        }
        Log.d("RESP", "error response");
        Log.d("RESP", response.headers().toString());
        Log.d("RESP", String.valueOf(response.code()));
        Log.d("RESP", String.valueOf(response.body()));
        Log.d("RESP", errorText == null ? "null" : errorText);
        Log.d("RESP-WOW", errorText != null ? errorText : "null");
        // When AuthHelper reports that it handled the status, the generic API error is skipped.
        if (AuthHelper.handleHttpStatus(activity, response.code())) {
            return;
        }
        AuthHelper.showApiError(activity, response.code(), errorText, false);
    }
}
