package app.ui;

import android.content.DialogInterface;

/**
 * Listener for dialog buttons with no action of their own. Kind 0 is the message dialog's OK
 * button, and any other value is the confirm dialog's negative button.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kind 0 belongs to MessageDialogFragment, any other kind to ConfirmDialogFragment. Neither
        // runs anything: the dialog closes itself.
    }
}
