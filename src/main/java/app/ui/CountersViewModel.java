/*
 * Holds the current Counters in a MutableStateFlow that starts at null, so getCounters returns
 * null until a value is set.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import it.ralrinix.tbk.profile.Counters;

public final class CountersViewModel extends ViewModel {
    public final MutableStateFlow<Counters> countersState = StateFlowKt.MutableStateFlow(null);

    public final Counters getCounters() {
        return this.countersState.getValue();
    }
}
