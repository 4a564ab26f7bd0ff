/*
 * Keeps one location field's suggestion list in a state flow that starts out empty. The fragment
 * holds separate instances for the pickup field and the delivery field.
 */
package app.freight.insert;

import androidx.lifecycle.ViewModel;

import it.openprojects.ralrinix.data.locationiq.GeocodingResult;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class LocationSuggestionsViewModel extends ViewModel {
    public final MutableStateFlow<List<GeocodingResult>> suggestions;

    public LocationSuggestionsViewModel() {
        suggestions = StateFlowKt.MutableStateFlow(new ArrayList<>());
    }
}
