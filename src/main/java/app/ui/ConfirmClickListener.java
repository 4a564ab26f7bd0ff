/*
 * Positive-button handler for ConfirmDialogFragment: each click runs the owner's onConfirm
 * function, ignoring dialog and which.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment owner;

    public ConfirmClickListener(ConfirmDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.onConfirm.invoke();
    }
}
