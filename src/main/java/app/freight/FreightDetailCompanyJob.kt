package app.freight

import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 *
 * Freight detail related
 *
*/

suspend fun freightDetailCompanyJob(fragment: FreightDetailFragment): Nothing = fragment.detailViewModel.companyState.collect(FreightDetailCollector(fragment, 0))
