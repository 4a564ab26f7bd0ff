package app.ui;

import androidx.lifecycle.v0_2;

import flow.StateFlows;
import flow.operators.FormStateFlow;

import it.ralrinix.tbk.profile.Features;

public final class FeaturesViewModel extends v0_2 {
    /**
     * Starts as null, so getFeatures returns null until a value is published.
     */
    public final FormStateFlow featuresState = StateFlows.create(null);

    public final Features getFeatures() {
        return (Features) this.featuresState.getValue();
    }
}
