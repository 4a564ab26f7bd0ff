package app.freight.insert;

import androidx.lifecycle.ViewModel;

import it.ralrinix.tbk.offers.ResultEditOffer;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ResultEditOfferViewModel extends ViewModel {
    public final MutableStateFlow<ResultEditOffer> resultState;

    /**
     * The result starts out null, so readers must handle having no value yet.
     */
    public ResultEditOfferViewModel() {
        resultState = StateFlowKt.MutableStateFlow(null);
    }
}
