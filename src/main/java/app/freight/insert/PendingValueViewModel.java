package app.freight.insert;

import androidx.lifecycle.ViewModel;

public final class PendingValueViewModel extends ViewModel {
    public final d7.u_2 holder;

    /**
     * The holder starts out null, so readers must handle having no value yet.
     */
    public PendingValueViewModel() {
        holder = m4.g_2.a(null);
    }
}
