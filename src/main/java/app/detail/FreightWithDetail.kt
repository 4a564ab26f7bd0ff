package app.detail

import it.ralrinix.tbk.freight.Freight
import it.ralrinix.tbk.freight.FreightDetail

// A result row with the detail loaded for it
data class FreightWithDetail(val freight: Freight, val detail: FreightDetail)
