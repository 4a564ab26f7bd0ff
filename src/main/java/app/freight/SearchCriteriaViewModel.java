package app.freight;

import androidx.lifecycle.ViewModel;


import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SearchCriteriaViewModel extends ViewModel {

    public final MutableStateFlow state;

    public SearchCriteriaViewModel() {
        // Defaults are "IT" for the first two fields, empty strings elsewhere, 0 and -1 for the
        // two numeric fields, and null for the last.
        this.state = StateFlowKt.MutableStateFlow(new FreightSearchCriteria("IT", "IT", "", "", "", "", "", "", 0, -1, "", "", "", "", null));
    }

    public final FreightSearchCriteria getCurrentState() {
        return (FreightSearchCriteria) this.state.getValue();
    }

    // The result count of the last search (FreightPageCallback writes it, the search screen shows it)
    private final PagingState pagingState = new PagingState();

    public final PagingState currentResults() {
        return pagingState;
    }

    public static final class PagingState {
        // Page.totalElements of the last page received; null before any search
        public Integer totalCount;
    }
}
