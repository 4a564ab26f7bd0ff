package app.freight

import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 *
 * Freight detail related
 *
*/

suspend fun freightDetailCompanyJob(fragment: FreightDetailFragment) = fragment.freightCompanyViewModel.companyState.collect(FreightDetailCollector(fragment, 0))
