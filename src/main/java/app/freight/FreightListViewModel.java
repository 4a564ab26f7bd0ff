/*
 * Holds the freight list in a state flow seeded with an empty list, so collectors never start from
 * null.
 */
package app.freight;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FreightListViewModel extends ViewModel {

    public final MutableStateFlow freights;

    public FreightListViewModel() {
        this.freights = StateFlowKt.MutableStateFlow(new ArrayList<>());
    }

}
