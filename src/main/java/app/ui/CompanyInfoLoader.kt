/*
 * Binds the company screen's text views to the company state. When invoked with a coroutine scope,
 * it collects the fragment's companyViewModel.companyState and passes each emitted value to one
 * CompanyViewBinder, built from the views, the fragment and kind 0. The loader keeps no state
 * beyond the references it was given.
 */
package app.ui

import android.widget.TextView

import it.openprojects.ralrinix.ui.InfoaziendaFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the fragment and 17 text views as given. It is typed as a suspending function of a
 * CoroutineScope, so it can serve as a coroutine body.
 */
class CompanyInfoLoader(
    private val fragment: InfoaziendaFragment,
    private val nameText: TextView,
    private val idText: TextView,
    private val registeredAddressText: TextView,
    private val headAddressText: TextView,
    private val vatText: TextView,
    private val taxText: TextView,
    private val ciiaaDistrictText: TextView,
    private val registerText: TextView,
    private val licenceText: TextView,
    private val licenceNationalDateText: TextView,
    private val tbkExperienceText: TextView,
    private val ciiaaDateText: TextView,
    private val paymentText: TextView,
    private val freightsPostedText: TextView,
    private val freightsViewedText: TextView,
    private val likeText: TextView,
    private val unlikeText: TextView,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. The binder is built once per call, so every emitted company
     * value goes through that same binder instance.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The argument order must match the CompanyViewBinder parameters, with the fragment placed
        // between paymentText and freightsPostedText.
        fragment.companyViewModel.companyState.collect(
            CompanyViewBinder
                (
                nameText,
                idText,
                registeredAddressText,
                headAddressText,
                vatText,
                taxText,
                ciiaaDistrictText,
                registerText,
                licenceText,
                licenceNationalDateText,
                tbkExperienceText,
                ciiaaDateText,
                paymentText,
                fragment,
                freightsPostedText,
                freightsViewedText,
                likeText,
                unlikeText,
                0
            )
        )
    }

}
