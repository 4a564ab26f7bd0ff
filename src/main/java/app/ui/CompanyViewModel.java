package app.ui;

import androidx.lifecycle.v0_2;

import flow.StateFlows;
import flow.operators.FormStateFlow;

import it.ralrinix.tbk.company.Company;

public final class CompanyViewModel extends v0_2 {
    /**
     * Starts as null, so getCompany returns null until a value is published.
     */
    public final FormStateFlow companyState = StateFlows.create(null);

    public final Company getCompany() {
        return (Company) this.companyState.getValue();
    }
}
