package app.freight;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class OfferFormViewModel extends ViewModel {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new OfferFormState());

    /**
     * Casts the current flow value, so anything other than an OfferFormState held by the flow
     * throws here.
     */
    public final OfferFormState getState() {
        return (OfferFormState) state.getValue();
    }

    /**
     * Publishes a copy of the filters with one of them ("search", "status" or "pickupDate") set to
     * value; any other key publishes an unchanged copy.
     */
    public final void updateField(String key, String value) {
        OfferFormState current = getState();
        OfferFormState next = new OfferFormState();
        next.search = "search".equals(key) ? value : current.search;
        next.status = "status".equals(key) ? value : current.status;
        next.pickupDate = "pickupDate".equals(key) ? value : current.pickupDate;
        state.setValue(next);
    }
}
