/*
 * Common supertype of the offer-row and progress-row holders; OfferAdapter casts every holder it
 * binds to this type.
 */
package app.freight.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    protected BaseViewHolder() {
        super(null);
    }

    protected BaseViewHolder(View view) {
        super(view);
    }
}
