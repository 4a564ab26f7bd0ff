package app.freight.insert;

import androidx.lifecycle.ViewModel;

import it.ralrinix.tbk.offers.ResultEditOffer;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PendingValueViewModel extends ViewModel {
    public final MutableStateFlow<ResultEditOffer> holder;

    /**
     * The holder starts out null, so readers must handle having no value yet.
     */
    public PendingValueViewModel() {
        holder = StateFlowKt.MutableStateFlow(null);
    }
}
