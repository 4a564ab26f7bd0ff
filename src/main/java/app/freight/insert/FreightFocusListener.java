package app.freight.insert;

import android.view.View;

import it.openprojects.ralrinix.ui.insert.InsertFreightFragment;

/**
 * Listens to focus change
 */
public final class FreightFocusListener implements View.OnFocusChangeListener {
    public final InsertFreightFragment fragment;
    public final int kind;

    public FreightFocusListener(InsertFreightFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Kind 0 checks the pickup input, and every other kind checks the delivery input. The form is
        // refreshed only when focus leaves an input that is invalid.
        switch (kind) {
            case 0:
                if (!hasFocus && !fragment.isPickupInputValid()) {
                    fragment.refreshForm();
                }
                break;
            default:
                if (!hasFocus && !fragment.isDeliveryInputValid()) {
                    fragment.refreshForm();
                }
                break;
        }
    }
}
