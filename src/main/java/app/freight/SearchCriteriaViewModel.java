package app.freight;

import androidx.lifecycle.ViewModel;

import api.auth.TransportLookups;

public final class SearchCriteriaViewModel extends ViewModel {

    public final d7.u_2 state;

    public SearchCriteriaViewModel() {
        TransportLookups transportLookups = TransportLookups.instance;
        // Defaults are "IT" for the first two fields, empty strings elsewhere, 0 and -1 for the
        // two numeric fields, and null for the last.
        this.state = m4.g_2.a(new FreightSearchCriteria("IT", "IT", "", "", "", "", "", "", 0, -1, "", "", "", "", null));
    }

    public final FreightSearchCriteria getState() {
        return (FreightSearchCriteria) this.state.getValue();
    }
}
