/*
 * Collects the company profile view model's company state into a fragment observer running in
 * company mode.
 */
package app.freight.insert

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment

suspend fun ProfileCompanyCollector(fragment: InsertFreightFragment) {
    fragment.profileCompanyViewModel.companyState.collect(
        InsertFreightFragmentObserver(fragment, InsertFreightFragmentObserver.MODE_COMPANY)
    )
}
