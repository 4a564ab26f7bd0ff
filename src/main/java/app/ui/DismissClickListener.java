package app.ui;

import android.view.View;

/**
 * Click listener for CostConfirmDialog buttons. Kind 0 invokes owner.callback after dismissing the
 * dialog, and any other kind only dismisses it.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final int kind;
    public final CostConfirmDialog owner;

    public DismissClickListener(CostConfirmDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                owner.dismiss();
                owner.callback.invoke();
                return;
            default:
                owner.dismiss();
                return;
        }
    }
}
