package app.freight;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import api.auth.ListResult;
import flow.StateFlows;
import flow.operators.FormStateFlow;

public final class FreightSearchViewModel extends ViewModel {

    /**
     * Starts with an empty list and FALSE, so collectors get a value before any search runs.
     */
    public final FormStateFlow searchResults = StateFlows.create(new ListResult(new ArrayList<>(), Boolean.FALSE));
}
