// Stand-in for a library interface and its argument type (unsure which library) that the optimised
// build merged into AppUtils as isEnabledFor/onStateChanged. The app never reaches them.
package ui

class Bundle2

interface ComponentLifecycle {
    fun isEnabledFor(savedInstanceState: Bundle2): Boolean

    fun onStateChanged(savedInstanceState: Bundle2, isLastState: Boolean)
}
