package app.home.coroutines

import android.widget.TextView
import it.openprojects.ralrinix.ui.home.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that observes company data and updates the company-info views.
 *
 * Collects the company view model's state into a [CompanyViewBinder] built from
 * the given views and the fragment.
 */
internal class CompanyInfoCollector(
    private val fragment: HomeFragment,
    private val companyName: TextView,
    private val companyLicenceCode: TextView,
    private val companyAddress: TextView,
    private val btnPk: TextView,
    private val tvCompanyPk: TextView,
    private val btnPhone: TextView,
    private val tvCompanyPhone: TextView,
    private val btnMobile: TextView,
    private val tvCompanyMobile: TextView,
    private val btnPec: TextView,
    private val tvCompanyPec: TextView,
    private val btnEcert: TextView,
    private val tvCompanyEcert: TextView,
    private val companyBadgesRow: TextView,
    private val tvCompanyCciaa: TextView,
    private val tvCompanyOrari: TextView,
    private val tvCompanyAutoDesc: TextView,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends while collecting; the state flow collection only ends by cancellation.
     *
     * @throws UninitializedPropertyAccessException if the fragment's companyViewModel has not been initialised yet.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The view model is read once, before collecting, so a missing initialisation fails here
        // before any view is touched.
        val vm = fragment.companyViewModel

        // One binder is built per call and receives every emission. It holds these views and the
        // fragment for as long as collection runs, so cancelling this coroutine is what releases
        // them. Code placed after this call would never run.
        vm.companyState.collect(
            CompanyViewBinder(
                companyName = companyName,
                companyLicenceCode = companyLicenceCode,
                companyAddress = companyAddress,
                btnPk = btnPk,
                tvCompanyPk = tvCompanyPk,
                btnPhone = btnPhone,
                tvCompanyPhone = tvCompanyPhone,
                btnMobile = btnMobile,
                tvCompanyMobile = tvCompanyMobile,
                btnPec = btnPec,
                tvCompanyPec = tvCompanyPec,
                btnEcert = btnEcert,
                tvCompanyEcert = tvCompanyEcert,
                fragment = fragment,
                companyBadgesRow = companyBadgesRow,
                tvCompanyCciaa = tvCompanyCciaa,
                tvCompanyOrari = tvCompanyOrari,
                tvCompanyAutoDesc = tvCompanyAutoDesc,
            )
        )
    }
}

// CompanyViewBinder's home kind (1), with the views named as this panel passes them
private fun CompanyViewBinder(
    companyName: TextView, companyLicenceCode: TextView, companyAddress: TextView, btnPk: TextView,
    tvCompanyPk: TextView, btnPhone: TextView, tvCompanyPhone: TextView, btnMobile: TextView,
    tvCompanyMobile: TextView, btnPec: TextView, tvCompanyPec: TextView, btnEcert: TextView,
    tvCompanyEcert: TextView, fragment: HomeFragment, companyBadgesRow: TextView, tvCompanyCciaa: TextView,
    tvCompanyOrari: TextView, tvCompanyAutoDesc: TextView,
) = app.ui.CompanyViewBinder(
    companyName, companyLicenceCode, companyAddress, btnPk, tvCompanyPk, btnPhone, tvCompanyPhone, btnMobile,
    tvCompanyMobile, btnPec, tvCompanyPec, btnEcert, tvCompanyEcert, fragment, companyBadgesRow, tvCompanyCciaa,
    tvCompanyOrari, tvCompanyAutoDesc, 1
)
