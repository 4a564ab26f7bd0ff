package it.openprojects.ralrinix.ui.common

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One value of type T, null until set; kept per key (BOOKMARK_<id>, SEARCH_<id>, the push cost).
 */
class GenericNullOrValueViewModel<T> : ViewModel() {
    @JvmField
    val state = MutableStateFlow<T?>(null)
}
