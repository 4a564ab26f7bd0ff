package app.freight.insert;

import androidx.lifecycle.ViewModel;

/**
 * Holds one FreightForm created along with the view model; getFormState casts the holder's current
 * value.
 */
public final class InsertFreightFormViewModel extends ViewModel {
    public final d7.u_2 formStateHolder = m4.g_2.a(new FreightForm());

    public final FreightForm getFormState() {
        return (FreightForm) this.formStateHolder.getValue();
    }
}
