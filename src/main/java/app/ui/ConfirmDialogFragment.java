package app.ui;

import android.app.Dialog;

import androidx.fragment.app.p_2;

import actions.ConfirmAction;

import alert.DialogParams;

import dialog.DialogBuilder;

import functions.OfferCallback;

import it.openprojects.ralrinix.R;

/**
 * Two-button dialog. OK runs onConfirm through ConfirmClickListener, while the negative button
 * gets ButtonClickListener and runs nothing.
 */
public final class ConfirmDialogFragment extends p_2 {
    public static final int DEFAULT_VALUE;
    public final String message;
    public final OfferCallback onConfirm;
    public final String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public ConfirmDialogFragment(String title, String message, ConfirmAction onConfirm) {
        this.title = title;
        this.message = message;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void C() {
        this.R = true;
        R(false, false);
    }

    @Override
    public final Dialog S() {

        DialogBuilder builder = new DialogBuilder(N());
        ((DialogParams) builder.params).message = this.message;
        ((DialogParams) builder.params).title = this.title;
        final String okText = n(R.string.dialog_ok);
        // The listener keeps the fragment and reads onConfirm only when the button is clicked.
        ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
        ((DialogParams) builder.params).positiveText = okText;
        ((DialogParams) builder.params).positiveListener = confirmClickListener;
        final String koText = n(R.string.dialog_ko);
        // Any kind other than 0 selects the confirm-dialog branch of ButtonClickListener. This is
        // the negative button.
        ButtonClickListener buttonClickListener = new ButtonClickListener(1);
        ((DialogParams) builder.params).negativeText = koText;
        ((DialogParams) builder.params).negativeListener = buttonClickListener;
        return builder.create();
    }
}
