package app.ui;

import android.app.Dialog;

import androidx.fragment.app.p_2;

import alert.DialogParams;

import dialog.DialogBuilder;

import it.openprojects.ralrinix.R;

/**
 * Dialog with a fixed title and message and a single OK button. Both texts are set at
 * construction, and there is no negative button.
 */
public final class MessageDialogFragment extends p_2 {
    public static final int DEFAULT_VALUE;
    public final String message;
    public final String title;

    static {
        DEFAULT_VALUE = 0;
    }

    public MessageDialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    @Override
    public final void C() {
        this.R = true;
        R(false, false);
    }

    /**
     * Builds the dialog from the stored texts. OK gets ButtonClickListener kind 0, so pressing it
     * runs no callback.
     */
    @Override
    public final Dialog S() {

        DialogBuilder builder = new DialogBuilder(N());
        ((DialogParams) builder.params).message = this.message;
        ((DialogParams) builder.params).title = this.title;
        final String okText = n(R.string.dialog_ok);
        ButtonClickListener buttonClickListener = new ButtonClickListener(0);
        ((DialogParams) builder.params).positiveText = okText;
        ((DialogParams) builder.params).positiveListener = buttonClickListener;
        return builder.create();
    }
}
