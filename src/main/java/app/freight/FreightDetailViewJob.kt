/*
 * Sends each freight detail emission to FreightDetailCollector with selector 1 until cancelled.
 */
package app.freight

import it.openprojects.ralrinix.ui.search.FreightDetailFragment

suspend fun freightDetailViewJob(fragment: FreightDetailFragment): Nothing = fragment.freightViewModel.freightDetail.collect(FreightDetailCollector(fragment, 1))
