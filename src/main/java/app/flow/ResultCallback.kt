package app.flow

import app.ui.MessageDialogFragment
import it.openprojects.ralrinix.R
import it.openprojects.ralrinix.ui.search.FreightDetailFragment

/**
 * Receives the call PIN (GET v1/calls/pin) for the freight shown in the detail (kind 2, the only
 * one used) and shows it in a dialog.
 */
class ResultCallback(private val kind: Int, private val target: Any?) : (Any) -> Unit {

    override fun invoke(pin: Any) {
        val fragment = target as FreightDetailFragment
        // The dialog is only shown while the detail is on screen
        if (!fragment.isAdded || fragment.childFragmentManager.isStateSaved) return
        MessageDialogFragment(
            fragment.getString(R.string.btn_tchiamalo),
            fragment.getString(R.string.dialog_call_pin_message, pin)
        ).show(fragment.childFragmentManager, "AlertDialogFragment")
    }
}
