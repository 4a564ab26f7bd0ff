/*
 * Shows an AlertDialog with the given title and message and a single OK button whose listener does
 * nothing, so tapping it only closes the dialog; the text comes from constructor fields and the
 * label from the dialog_ok resource.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import it.openprojects.ralrinix.R;

public final class MessageDialogFragment extends DialogFragment {
    public final String message;
    public final String title;

    public MessageDialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // As in ConfirmDialogFragment, the dialog closes whenever the fragment pauses.
        dismiss();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(this.message);
        builder.setTitle(this.title);
        final String okText = getString(R.string.dialog_ok);
        ButtonClickListener buttonClickListener = new ButtonClickListener(0);
        builder.setPositiveButton(okText, buttonClickListener);
        return builder.create();
    }
}
