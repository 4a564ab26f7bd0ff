package app.ui

import android.widget.TextView

import it.openprojects.ralrinix.ui.InfoaziendaFragment
import kotlinx.coroutines.CoroutineScope

class FreightInfoLoader(
    private val fragment: InfoaziendaFragment,
    private val infoView1: TextView,
    private val infoView2: TextView,
    private val infoView3: TextView,
    private val infoView4: TextView,
    private val infoView5: TextView,
    private val infoView6: TextView,
    private val infoView7: TextView,
    private val infoView8: TextView,
    private val infoView9: TextView,
    private val infoView10: TextView,
    private val infoView11: TextView,
    private val infoView12: TextView,
    private val infoView13: TextView,
    private val infoView14: TextView,
    private val infoView15: TextView,
    private val infoView16: TextView,
    private val infoView17: TextView,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as companyState keeps emitting, or until the calling coroutine is
     * cancelled; every emitted value goes to the binder.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The argument order must match the CompanyViewBinder parameters, with the fragment placed
        // between infoView13 and infoView14.
        fragment.freightCompanyViewModel.companyState.collect(
            CompanyViewBinder
                (
                infoView1,
                infoView2,
                infoView3,
                infoView4,
                infoView5,
                infoView6,
                infoView7,
                infoView8,
                infoView9,
                infoView10,
                infoView11,
                infoView12,
                infoView13,
                fragment,
                infoView14,
                infoView15,
                infoView16,
                infoView17,
                0
            )
        )
    }

}
