package app.detail

import androidx.lifecycle.ViewModel
import it.ralrinix.tbk.offers.Offer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The offer being shown or edited; null until one is chosen or loaded.
 */
class OfferViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow<Offer?>(null)
}
