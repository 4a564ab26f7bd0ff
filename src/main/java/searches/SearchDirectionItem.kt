package searches

import it.ralrinix.tbk.freight.SearchDirectionList

// One row of the saved searches, with its number of results once counted
data class SearchDirectionItem(@JvmField val direction: SearchDirectionList) {
    var count: Int? = null
}
