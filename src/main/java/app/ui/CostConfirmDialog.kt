/*
 * Confirmation dialog for a cost push that shows its expiry, description and cost in euros. The OK
 * and KO buttons get DismissClickListener with modes 0 and 1, and the switch gets
 * FreightCheckListener with mode 16, all offsets of DEFAULT_MODE and all bound to this dialog.
 * Views are bound in onCreateView, but texts and listeners are set only when push is present, and
 * without it the dialog dismisses itself.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import api.auth.TransportLookups

import app.freight.insert.FreightCheckListener
import app.freight.OfferPushAction

import it.openprojects.ralrinix.R
import it.ralrinix.tbk.offers.ResultCostPush

// The defaults give the no-argument constructor with which the system restores the dialog
class CostConfirmDialog(val push: ResultCostPush? = null, callback: OfferPushAction? = null) :
        DialogFragment() {



    lateinit var tvMsgDatetime: TextView
    lateinit var tvMsgTargetDescription: TextView
    lateinit var tvMsgCost: TextView
    lateinit var btnDialogOk: Button
    lateinit var btnDialogKo: Button
    lateinit var swConfirm: Switch
    @JvmField
    val callback: () -> Unit = callback ?: {}

    // A dialog that the system restores has no push nor callback, so it goes at once
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (push == null) dismiss()
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.push_confirmation_dialog_layout, container ,false)

        tvMsgDatetime = view.findViewById(R.id.push_confirmation_dialog_message_datetime)
        tvMsgTargetDescription = view.findViewById(R.id.push_confirmation_dialog_message_target)
        tvMsgCost = view.findViewById(R.id.push_confirmation_dialog_message_cost)
        swConfirm = view.findViewById(R.id.dialog_push_confirmation_switch)
        btnDialogOk = view.findViewById(R.id.btn_dialog_ok)
        btnDialogKo = view.findViewById(R.id.btn_dialog_ko)

        if (push != null) {
            // A null expire is not formatted and the template shows the text null; the same holds
            // for description and cost below.
            tvMsgDatetime.text =
                "${push.expire?.format(TransportLookups.dateTimeFormat)}"
            tvMsgTargetDescription.text = "${push.description}"
            tvMsgCost.text = "${push.cost} €"
            btnDialogOk.setOnClickListener(
                DismissClickListener(
                    this,
                    DEFAULT_MODE
                )
            )
            btnDialogKo.setOnClickListener(
                DismissClickListener(
                    this,
                    DEFAULT_MODE + 1
                )
            )
            swConfirm.setOnCheckedChangeListener(
                FreightCheckListener(DEFAULT_MODE + 16, this)
            )
        }
        return view
    }



    /**
     * Any view teardown, including a configuration change, also dismisses the dialog; state may
     * already be saved then, and the restored copy dismisses itself in onCreate.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissAllowingStateLoss()
    }
    companion object {

        /**
         * Base for the mode codes passed to the listeners: 0 for OK, 1 for KO and 16 for the
         * switch.
         */
        const val DEFAULT_MODE = 0
    }

}
