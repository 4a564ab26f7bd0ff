/*
 * Holds the current Features in a MutableStateFlow that starts at null, so getFeatures returns
 * null until a value is set.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import it.ralrinix.tbk.profile.Features;

public final class FeaturesViewModel extends ViewModel {
    public final MutableStateFlow<Features> featuresState = StateFlowKt.MutableStateFlow(null);

    public final Features getFeatures() {
        return this.featuresState.getValue();
    }
}
