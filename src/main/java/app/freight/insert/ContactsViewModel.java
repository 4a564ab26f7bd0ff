/*
 * Holds a list of Contact objects in a MutableStateFlow that observers can collect; the flow
 * starts at null until a list is set.
 */
package app.freight.insert;

import androidx.lifecycle.ViewModel;
import it.ralrinix.tbk.profile.Contact;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * ViewModel che espone uno stato osservabile, inizialmente vuoto.
 */
public final class ContactsViewModel extends ViewModel {
    public final MutableStateFlow<List<Contact>> state = StateFlowKt.MutableStateFlow(null);
}
