package app.freight.insert;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class LocationSuggestionsViewModel extends ViewModel {
    public final d7.u_2 suggestions;

    /**
     * The suggestion holder starts as an empty ArrayList rather than null.
     */
    public LocationSuggestionsViewModel() {
        List initial = new ArrayList();

        suggestions = m4.g_2.a(initial);
    }
}
