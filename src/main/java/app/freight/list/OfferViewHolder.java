package app.freight.list;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.openprojects.ralrinix.R;

import bindings.FreightListItemBinding;

/**
 * Holds the views of one offer row. They are read from the binding once, so each bind does not
 * repeat the lookups.
 */
public final class OfferViewHolder extends BaseViewHolder {

    public final TextView dateText;
    public final TextView freeTag;
    public final TextView fromText;
    public final TextView greenTag;
    public final TextView greyTag;
    public final LinearLayout layoutContainer;
    public final TextView otherInfoText;
    public final TextView publicNoteText;
    public final LinearLayout publicNoteContainer;
    public final TextView redTag;
    public final TextView toText;
    /**
     * Not final, and it starts as the same Button as detailButton. OfferAdapter points it at
     * detailButton again on every bind before attaching the click listener.
     */
    public Button actionButton;
    public final Button detailButton;

    public OfferViewHolder(FreightListItemBinding binding) {
        super(binding.root);
        TextView freightListItemFrom = binding.freightListItemFrom;
        i6.e_2.r(freightListItemFrom, "binding.freightListItemFrom");
        this.fromText = freightListItemFrom;
        TextView freightListItemTo = binding.freightListItemTo;
        i6.e_2.r(freightListItemTo, "binding.freightListItemTo");
        this.toText = freightListItemTo;
        TextView freightListItemDate = binding.freightListItemDate;
        i6.e_2.r(freightListItemDate, "binding.freightListItemDate");
        this.dateText = freightListItemDate;
        TextView freightListItemOtherInfo = binding.freightListItemOtherInfo;
        i6.e_2.r(freightListItemOtherInfo, "binding.freightListItemOtherInfo");
        this.otherInfoText = freightListItemOtherInfo;
        LinearLayout freightListItemPublicNoteContainer = binding.freightListItemPublicNoteContainer;
        i6.e_2.r(freightListItemPublicNoteContainer, "binding.freightListItemPublicNoteContainer");
        this.publicNoteContainer = freightListItemPublicNoteContainer;
        TextView freightListItemPublicNote = binding.freightListItemPublicNote;
        i6.e_2.r(freightListItemPublicNote, "binding.freightListItemPublicNote");
        this.publicNoteText = freightListItemPublicNote;
        TextView freightListItemFreeTag = binding.freightListItemFreeTag;
        i6.e_2.r(freightListItemFreeTag, "binding.freightListItemFreeTag");
        this.freeTag = freightListItemFreeTag;
        TextView freightListItemGreenTag = binding.freightListItemGreenTag;
        i6.e_2.r(freightListItemGreenTag, "binding.freightListItemGreenTag");
        this.greenTag = freightListItemGreenTag;
        TextView freightListItemRedTag = binding.freightListItemRedTag;
        i6.e_2.r(freightListItemRedTag, "binding.freightListItemRedTag");
        this.redTag = freightListItemRedTag;
        TextView freightListItemGreyTag = binding.freightListItemGreyTag;
        i6.e_2.r(freightListItemGreyTag, "binding.freightListItemGreyTag");
        this.greyTag = freightListItemGreyTag;
        LinearLayout freightListItemLayoutContainer = binding.freightListItemLayoutContainer;
        i6.e_2.r(freightListItemLayoutContainer, "binding.freightListItemLayoutContainer");
        this.layoutContainer = freightListItemLayoutContainer;
        // The binding has no field for the detail button, so it is looked up on the root by id.
        // The cast fails if that view is not a Button.
        View findViewById = binding.root.findViewById(R.id.btn_freight_detail);
        i6.e_2.r(findViewById, "binding.root.findViewByI…(R.id.btn_freight_detail)");
        Button button = (Button) findViewById;
        this.detailButton = button;
        this.actionButton = button;
    }

    public final String toString() {
        return a2.c_2.p(new StringBuilder(), super.toString(), " aaa");
    }
}
