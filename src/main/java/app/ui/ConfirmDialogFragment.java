/*
 * Builds an AlertDialog with the given title and message, an OK button that runs onConfirm through
 * ConfirmClickListener, and a second button whose listener does nothing, so that choice only
 * closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kotlin.jvm.functions.Function0;

import it.openprojects.ralrinix.R;

public final class ConfirmDialogFragment extends DialogFragment {
    public final String message;
    public final Function0 onConfirm;
    public final String title;

    public ConfirmDialogFragment(String title, String message, Function0 onConfirm) {
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Closes the dialog whenever the fragment pauses, without running onConfirm.
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(this.message);
        builder.setTitle(this.title);
        // Button labels come from the dialog_ok and dialog_ko string resources via getString,
        // which needs the fragment attached.
        final String okText = getString(R.string.dialog_ok);
        ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
        builder.setPositiveButton(okText, confirmClickListener);
        final String koText = getString(R.string.dialog_ko);
        ButtonClickListener buttonClickListener = new ButtonClickListener(1);
        builder.setNegativeButton(koText, buttonClickListener);
        return builder.create();
    }
}
