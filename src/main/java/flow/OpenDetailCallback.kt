package flow

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.ui.search.FreightResultFragment
import it.ralrinix.tbk.freight.Freight

/**
 * Runs once a freight's detail is in FreightViewModel (FreightDetailCallback): opens the detail
 * screen from the search results. Kind 3 is the only one used.
 */
class OpenDetailCallback(private val kind: Int, private val fragment: FreightResultFragment) : (Freight) -> Unit {

    override fun invoke(freight: Freight) {
        fragment.findNavController().navigate(
            R.id.action_nav_search_to_nav_freight_detail,
            bundleOf("DETAIL_TYPE" to "FREIGHT_DETAIL")
        )
    }
}
