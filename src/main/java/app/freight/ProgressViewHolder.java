/*
 * Holds the footer row's progress bar, looked up once at construction so the adapter can show or
 * hide it on each bind.
 */
package app.freight;

import android.view.View;
import android.widget.ProgressBar;

import it.openprojects.ralrinix.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewHolder extends FreightBaseViewHolder {

    public final ProgressBar progressBar;

    public ProgressViewHolder(View view) {
        super(view);
        // A layout without list_item_progress_bar fails the following null check at construction.
        View progressView = view.findViewById(R.id.list_item_progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressView, "itemView.findViewById(R.id.list_item_progress_bar)");
        this.progressBar = (ProgressBar) progressView;
    }
}
