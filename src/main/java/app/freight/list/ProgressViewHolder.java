/*
 * Holder for the list's trailing row. It keeps the progress bar so OfferAdapter can show or hide
 * it after binding.
 */
package app.freight.list;

import android.view.View;
import android.widget.ProgressBar;

import it.openprojects.ralrinix.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewHolder extends BaseViewHolder {
    public final ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        View barView = view.findViewById(R.id.list_item_progress_bar);
        // Fails at creation if the inflated layout lacks the bar.
        Intrinsics.checkNotNullExpressionValue(barView, "itemView.findViewById(R.id.list_item_progress_bar)");
        this.progressBar = (ProgressBar) barView;
    }
}
