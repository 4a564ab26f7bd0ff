/*
 * Caches the views of one freight result row from its view binding and manages which of four
 * action buttons the row shows. The text, image and container views come from binding fields. The
 * detail, pay, free and viewed buttons are instead looked up by id under the binding root and cast
 * to Button. selectedButton starts as the detail button; selectButton records a new choice, hides
 * the other three buttons and makes the chosen one visible.
 */
package app.freight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.openprojects.ralrinix.databinding.FragmentFreightResultItemBinding;
import kotlin.jvm.internal.Intrinsics;
import it.openprojects.ralrinix.R;

public final class FreightViewHolder extends FreightBaseViewHolder {

    public final TextView fromView;
    public final TextView toView;
    public final TextView dateView;
    public final TextView otherInfoView;
    public final LinearLayout publicNoteContainer;
    public final TextView publicNoteView;
    public final ImageView internationalImgTag;
    public final ImageView pushImgTag;
    public final ImageView fridgeImgTag;
    public final LinearLayout layoutContainer;
    public final LinearLayout vehicleTypeContainer;
    public final TextView vehicleTypeView;
    public final TextView dateInsView;
    public final Button detailButton;
    public final Button payButton;
    public final Button freeButton;
    public final Button viewedButton;
    /**
     * The only mutable field: it holds the last button passed to selectButton, or the detail
     * button before any call.
     */
    public Button selectedButton;

    public FreightViewHolder(FragmentFreightResultItemBinding binding) {
        super(binding.getRoot());

        LinearLayout root = binding.getRoot();

        // Each checkNotNullExpressionValue makes construction fail at once if the binding lacks
        // that view, rather than failing later when the row is bound.
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.fromView = binding.freightListItemFrom;

        Intrinsics.checkNotNullExpressionValue(fromView, "binding.freightListItemFrom");
        this.toView = binding.freightListItemTo;

        Intrinsics.checkNotNullExpressionValue(toView, "binding.freightListItemTo");
        this.dateView = binding.freightListItemDate;

        Intrinsics.checkNotNullExpressionValue(dateView, "binding.freightListItemDate");
        this.otherInfoView = binding.freightListItemOtherInfo;

        Intrinsics.checkNotNullExpressionValue(otherInfoView, "binding.freightListItemOtherInfo");
        this.publicNoteContainer = binding.freightListItemPublicNoteContainer;

        Intrinsics.checkNotNullExpressionValue(publicNoteContainer, "binding.freightListItemPublicNoteContainer");
        this.publicNoteView = binding.freightListItemPublicNote;

        Intrinsics.checkNotNullExpressionValue(publicNoteView, "binding.freightListItemPublicNote");
        this.internationalImgTag = binding.freightListItemInternationalImgTag;

        Intrinsics.checkNotNullExpressionValue(internationalImgTag, "binding.freightListItemInternationalImgTag");
        this.pushImgTag = binding.freightListItemPushImgTag;

        Intrinsics.checkNotNullExpressionValue(pushImgTag, "binding.freightListItemPushImgTag");
        this.fridgeImgTag = binding.freightListItemFridgeImgTag;

        Intrinsics.checkNotNullExpressionValue(fridgeImgTag, "binding.freightListItemFridgeImgTag");
        this.layoutContainer = binding.freightListItemLayoutContainer;

        Intrinsics.checkNotNullExpressionValue(layoutContainer, "binding.freightListItemLayoutContainer");
        this.vehicleTypeContainer = binding.freightListItemVehicleTypeContainer;

        Intrinsics.checkNotNullExpressionValue(vehicleTypeContainer, "binding.freightListItemVehicleTypeContainer");
        this.vehicleTypeView = binding.freightListItemVehicleType;

        Intrinsics.checkNotNullExpressionValue(vehicleTypeView, "binding.freightListItemVehicleType");
        this.dateInsView = binding.freightListItemDateIns;

        Intrinsics.checkNotNullExpressionValue(dateInsView, "binding.freightListItemDateIns");
        // The four buttons are found by id rather than read from binding fields; if an id is
        // absent or its view is not a Button, the check or the cast fails during construction.
        View detailButtonView = binding.getRoot().findViewById(R.id.btn_freight_detail);

        Intrinsics.checkNotNullExpressionValue(detailButtonView, "binding.root.findViewByI\u2026(R.id.btn_freight_detail)");
        this.detailButton = (Button) detailButtonView;

        View payButtonView = binding.getRoot().findViewById(R.id.btn_freight_detail_pay);
        Intrinsics.checkNotNullExpressionValue(payButtonView, "binding.root.findViewByI\u2026d.btn_freight_detail_pay)");
        this.payButton = (Button) payButtonView;

        View freeButtonView = binding.getRoot().findViewById(R.id.btn_freight_detail_free);
        Intrinsics.checkNotNullExpressionValue(freeButtonView, "binding.root.findViewByI\u2026.btn_freight_detail_free)");
        this.freeButton = (Button) freeButtonView;

        View viewedButtonView = binding.getRoot().findViewById(R.id.btn_freight_detail_viewed);
        Intrinsics.checkNotNullExpressionValue(viewedButtonView, "binding.root.findViewByI\u2026tn_freight_detail_viewed)");
        this.viewedButton = (Button) viewedButtonView;

        // Defaults to the detail button, but no visibility is changed until selectButton is
        // called, so before that call all four buttons keep the visibility the constructor found
        // them with.
        this.selectedButton = detailButton;

    }

    /**
     * Hides the other action buttons and shows only the given one.
     */
    public final void selectButton(Button btn) {
        Intrinsics.checkNotNullParameter(btn, "btn");
        selectedButton = btn;
        // Matching uses equals against the four held buttons; a button that is none of them
        // matches no branch, so nothing is hidden and it is only stored and shown.
        if (selectedButton.equals(detailButton)) {
            payButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            viewedButton.setVisibility(View.GONE);
        } else if (selectedButton.equals(freeButton)) {
            detailButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
            viewedButton.setVisibility(View.GONE);
        } else if (selectedButton.equals(payButton)) {
            detailButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            viewedButton.setVisibility(View.GONE);
        } else if (selectedButton.equals(viewedButton)) {
            detailButton.setVisibility(View.GONE);
            freeButton.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        }
        // Runs after every branch, so a button hidden by an earlier call becomes visible again
        // when it is selected: choosing pay after free hides free and shows pay.
        selectedButton.setVisibility(View.VISIBLE);
    }

    /**
     * Appends a fixed suffix to the superclass's description of the holder.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        return sb.append(super.toString()).append(" aaa").toString();
    }
}
