package app.freight.insert;

import androidx.lifecycle.ViewModel;
import flow.operators.FormStateFlow;
import stateflow.StateFlows;

/**
 * ViewModel che espone uno stato osservabile, inizialmente vuoto.
 */
public final class FreightStateViewModel extends ViewModel {
    /**
     * Starts out holding null, so observers must cope with an empty value until the first update.
     */
    public final FormStateFlow state = StateFlows.create(null);
}
