package app.freight.list;

import android.view.View;

import l1.e1_2;

/**
 * Common base that lets the adapter bind offer rows and the progress row through one type.
 */
public abstract class BaseViewHolder extends e1_2 {
    protected BaseViewHolder() {
        super(null);
    }

    protected BaseViewHolder(View view) {
        super(view);
    }
}
