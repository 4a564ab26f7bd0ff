package app.ui;

import androidx.lifecycle.v0_2;

import flow.StateFlows;
import flow.operators.FormStateFlow;

import it.ralrinix.tbk.profile.Counters;

public final class CountersViewModel extends v0_2 {
    /**
     * Starts as null, so getCounters returns null until a value is published.
     */
    public final FormStateFlow countersState = StateFlows.create(null);

    public final Counters getCounters() {
        return (Counters) this.countersState.getValue();
    }
}
