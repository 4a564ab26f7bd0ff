/*
 * Turns one page of freight search results into the list held by FreightListViewModel. Page 0
 * replaces the list and later pages are appended to it. The total count from each successful page
 * is written into the search criteria's current results. Error replies are logged and passed to
 * AuthHelper, and network failures are only logged.
 */
package api.auth;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;
import app.freight.SearchCriteriaViewModel;
import app.freight.FreightListViewModel;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import okhttp3.ResponseBody;

import it.ralrinix.tbk.Page;
import it.ralrinix.tbk.freight.Freight;

import java.util.ArrayList;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.LogMessageBuilder;

public final class FreightPageCallback implements Callback {
    public final SearchCriteriaViewModel viewModel;
    public final int pageNum;
    public final FreightListViewModel freightListViewModel;
    public final FragmentActivity activity;

    public FreightPageCallback(int pageNum, FragmentActivity activity, FreightListViewModel freightListViewModel, SearchCriteriaViewModel searchCriteriaViewModel) {
        this.viewModel = searchCriteriaViewModel;
        this.pageNum = pageNum;
        this.freightListViewModel = freightListViewModel;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        Log.d("RESP_FAIL", LogMessageBuilder.failureLog(call, "call", t, "t", "").append(t.getMessage()).toString());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Log.d("RESP-FREIGHT", response.message());
        Log.d("RESP-FREIGHT", response.toString());
        if (response.isSuccessful()) {
            Page page = (Page) response.body();
            if (page != null && page.getContent() != null) {
                // The total is taken from every successful page, not only the first, so it follows
                // the server's latest count.
                this.viewModel.currentResults().totalCount = page.getTotalElements();
                // Page 0 starts a new search, so the held list is replaced rather than merged.
                if (pageNum == 0) {
                    ArrayList freights = new ArrayList(page.getContent());
                    // An empty page equals the empty list held before any search, which the flow
                    // would not pass on: null goes first, so that the count of 0 shows
                    if (freights.isEmpty()) freightListViewModel.freights.setValue(null);
                    freightListViewModel.freights.setValue(freights);
                    Log.d("RESP-FREIGHT", "pageNum: " + pageNum);
                    // This loop only logs each freight's id, addresses and viewed flag; a null
                    // entry prints as null.
                    for (Freight freight : (ArrayList<Freight>) freights) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(freight != null ? Integer.valueOf(freight.getFreightId()) : null);
                        builder.append(' ');
                        builder.append(freight != null ? freight.getPickupAddress() : null);
                        builder.append(' ');
                        builder.append(freight != null ? freight.getDeliveryAddress() : null);
                        builder.append(" viewed: ");
                        builder.append(freight != null ? Boolean.valueOf(freight.isViewed()) : null);
                        Log.d("RESP-FREIGHT", builder.toString());
                    }
                } else {
                    // An empty later page changes nothing, since there is nothing to append.
                    if (page.getContent().size() > 0) {
                        Freight freight = (Freight) CollectionsKt.lastOrNull(page.getContent());
                        Freight lastFreight = (Freight) CollectionsKt.lastOrNull((ArrayList) freightListViewModel.freights.getValue());
                        // If the page or the held list has no last element, or that element is
                        // null, the page is dropped.
                        if (freight != null && lastFreight != null) {
                            // A page of exactly one freight whose id matches the held list's last
                            // id is taken as a repeat and dropped. For example, a list ending in
                            // 42 ignores a page [42], but a page [41, 42] is still appended in
                            // full.
                            if (page.getContent().size() == 1 && freight.getFreightId() == lastFreight.getFreightId()) {
                                Log.d("ADAPTER", "lastFreight repeat");
                            } else {
                                // A new list is built because StateFlow skips a value equal to the
                                // one it holds. Adding to the held list in place and setting it
                                // again would emit nothing.
                                ArrayList merged = new ArrayList();
                                MutableStateFlow freightsFlow = freightListViewModel.freights;
                                merged.addAll((ArrayList) freightsFlow.getValue());
                                merged.addAll(new ArrayList(page.getContent()));
                                freightsFlow.setValue(merged);
                            }
                        }
                    }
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
