package searches

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The saved searches by direction; null until loaded.
 */
class SearchesViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow<ArrayList<SearchDirectionItem>?>(null)
}
