/*
 * Holds search results as a state flow that starts from an empty list paired with false, for
 * observers to collect.
 */
package app.freight;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import api.auth.ListResult;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OfferListViewModel extends ViewModel {

    public final MutableStateFlow searchResults = StateFlowKt.MutableStateFlow(new ListResult(new ArrayList<>(), Boolean.FALSE));
}
