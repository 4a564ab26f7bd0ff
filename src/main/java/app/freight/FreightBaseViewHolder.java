/*
 * Common abstract base that lets the adapter treat freight rows and the progress footer alike.
 */
package app.freight;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public abstract class FreightBaseViewHolder extends ViewHolder {

    protected FreightBaseViewHolder(View view) {
        super(view);
    }
}
