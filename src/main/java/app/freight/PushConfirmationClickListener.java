/*
 * On click, opens a cost confirmation dialog for a push cost, handing it an OfferPushAction built
 * from the fragment, the shared auth-state holder and the offer.
 */
package app.freight;

import android.view.View;

import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.offers.Offer;
import it.ralrinix.tbk.offers.ResultCostPush;

import app.ui.CostConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class PushConfirmationClickListener implements View.OnClickListener {
    public final ObjectRef authStateHolder;
    public final FreightDetailFragment fragment;
    public final Offer offer;
    public final ResultCostPush pushCost;

    public PushConfirmationClickListener(ResultCostPush resultCostPush, FreightDetailFragment freightDetailFragment, ObjectRef authStateHolder, Offer offer) {
        this.pushCost = resultCostPush;
        this.fragment = freightDetailFragment;
        this.authStateHolder = authStateHolder;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(authStateHolder, "$authState");
        Intrinsics.checkNotNullParameter(offer, "$offer");
        // pushCost is stored as passed; a null value throws here before any dialog appears.
        Intrinsics.checkNotNull(pushCost);
        // The dialog is shown through the fragment's child fragment manager under the tag
        // PushConfirmationDialogFragment, so it belongs to this fragment rather than to the
        // activity.
        new CostConfirmDialog(pushCost, new OfferPushAction(fragment, authStateHolder, offer)).show(fragment.getChildFragmentManager(), "PushConfirmationDialogFragment");
    }
}
