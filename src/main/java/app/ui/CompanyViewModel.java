/*
 * Holds the current Company in a MutableStateFlow that starts at null, so getCompany returns null
 * until a value is set.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import it.ralrinix.tbk.company.Company;

public final class CompanyViewModel extends ViewModel {
    public final MutableStateFlow<Company> companyState = StateFlowKt.MutableStateFlow(null);

    public final Company getCompany() {
        return this.companyState.getValue();
    }
}
