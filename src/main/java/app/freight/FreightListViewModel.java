package app.freight;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class FreightListViewModel extends ViewModel {

    public final d7.u_2 freights;

    public FreightListViewModel() {
        // Starts from an empty list, so there are no freights until one is set.
        this.freights = m4.g_2.a(new ArrayList<>());
    }

}
