package app.freight.insert;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds one FreightForm created along with the view model; getFormState returns the holder's
 * current value.
 */
public final class InsertFreightFormViewModel extends ViewModel {
    public final MutableStateFlow<FreightForm> formStateHolder = StateFlowKt.MutableStateFlow(new FreightForm());

    public final FreightForm getFormState() {
        return this.formStateHolder.getValue();
    }
}
