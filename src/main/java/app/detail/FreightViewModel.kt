package app.detail

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The freight opened from the results, with its detail; null until one is loaded.
 */
class FreightViewModel : ViewModel() {
    @JvmField
    val freightDetail = MutableStateFlow<FreightWithDetail?>(null)
}
