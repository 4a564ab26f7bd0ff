package app.freight;

import androidx.lifecycle.ViewModel;

import flow.operators.FormStateFlow;
import state.StateFlows;

public final class OfferFormViewModel extends ViewModel {
    public final FormStateFlow state = StateFlows.create(new OfferFormState());

    /**
     * Casts the current flow value, so anything other than an OfferFormState held by the flow
     * throws here.
     */
    public final OfferFormState getState() {
        return (OfferFormState) state.getValue();
    }
}
