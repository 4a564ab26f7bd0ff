/*
 * Holds direct references to the views of one offer row, taken from the view binding once at
 * creation, so OfferAdapter can fill them on every bind without new lookups. Each binding field
 * goes through a null check that throws with the field's name. The detail button is found by id on
 * the root, not through the binding, and actionButton starts as that same button. OfferAdapter
 * later reassigns actionButton and sets its icon and click listener.
 */
package app.freight.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.databinding.FragmentInsertedFreightResultItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class OfferViewHolder extends BaseViewHolder {

    public final TextView dateText;
    public final TextView freeTag;
    public final TextView fromText;
    public final TextView greenTag;
    public final TextView greyTag;
    /**
     * Row background target. OfferAdapter replaces its background from the theme and from the
     * offer's push color.
     */
    public final LinearLayout layoutContainer;
    public final TextView otherInfoText;
    public final TextView publicNoteText;
    /**
     * OfferAdapter shows or hides it depending on whether the public note text is empty.
     */
    public final LinearLayout publicNoteContainer;
    public final TextView redTag;
    public final TextView toText;
    /**
     * The only mutable view field. OfferAdapter sets it to detailButton on each bind before
     * styling it and attaching the listener.
     */
    public Button actionButton;
    public final Button detailButton;

    public OfferViewHolder(FragmentInsertedFreightResultItemBinding binding) {
        super(binding.getRoot());
        TextView freightListItemFrom = binding.freightListItemFrom;
        Intrinsics.checkNotNullExpressionValue(freightListItemFrom, "binding.freightListItemFrom");
        this.fromText = freightListItemFrom;
        TextView freightListItemTo = binding.freightListItemTo;
        Intrinsics.checkNotNullExpressionValue(freightListItemTo, "binding.freightListItemTo");
        this.toText = freightListItemTo;
        TextView freightListItemDate = binding.freightListItemDate;
        Intrinsics.checkNotNullExpressionValue(freightListItemDate, "binding.freightListItemDate");
        this.dateText = freightListItemDate;
        TextView freightListItemOtherInfo = binding.freightListItemOtherInfo;
        Intrinsics.checkNotNullExpressionValue(freightListItemOtherInfo, "binding.freightListItemOtherInfo");
        this.otherInfoText = freightListItemOtherInfo;
        LinearLayout freightListItemPublicNoteContainer = binding.freightListItemPublicNoteContainer;
        Intrinsics.checkNotNullExpressionValue(freightListItemPublicNoteContainer, "binding.freightListItemPublicNoteContainer");
        this.publicNoteContainer = freightListItemPublicNoteContainer;
        TextView freightListItemPublicNote = binding.freightListItemPublicNote;
        Intrinsics.checkNotNullExpressionValue(freightListItemPublicNote, "binding.freightListItemPublicNote");
        this.publicNoteText = freightListItemPublicNote;
        TextView freightListItemFreeTag = binding.freightListItemFreeTag;
        Intrinsics.checkNotNullExpressionValue(freightListItemFreeTag, "binding.freightListItemFreeTag");
        this.freeTag = freightListItemFreeTag;
        TextView freightListItemGreenTag = binding.freightListItemGreenTag;
        Intrinsics.checkNotNullExpressionValue(freightListItemGreenTag, "binding.freightListItemGreenTag");
        this.greenTag = freightListItemGreenTag;
        TextView freightListItemRedTag = binding.freightListItemRedTag;
        Intrinsics.checkNotNullExpressionValue(freightListItemRedTag, "binding.freightListItemRedTag");
        this.redTag = freightListItemRedTag;
        TextView freightListItemGreyTag = binding.freightListItemGreyTag;
        Intrinsics.checkNotNullExpressionValue(freightListItemGreyTag, "binding.freightListItemGreyTag");
        this.greyTag = freightListItemGreyTag;
        LinearLayout freightListItemLayoutContainer = binding.freightListItemLayoutContainer;
        Intrinsics.checkNotNullExpressionValue(freightListItemLayoutContainer, "binding.freightListItemLayoutContainer");
        this.layoutContainer = freightListItemLayoutContainer;
        // findViewById returns null on a miss, and the check below turns that into an exception
        // before the cast.
        View detailView = binding.getRoot().findViewById(R.id.btn_freight_detail);
        Intrinsics.checkNotNullExpressionValue(detailView, "binding.root.findViewByI…(R.id.btn_freight_detail)");
        Button button = (Button) detailView;
        this.detailButton = button;
        this.actionButton = button;
    }

    public final String toString() {
        // The default holder description with a fixed suffix appended.
        return super.toString() + " aaa";
    }
}
