/*
 * Collects three kinds of flow emissions for the freight result and detail screens, with the kind
 * picking the branch. Kinds 0 and 1 receive profile counters and features; each emission checks
 * that both profile view models are set and loaded, and only then builds the result list into the
 * given RecyclerView. Kind 2 receives a push cost for an offer, logs it as JSON, and sets the
 * detail fragment's push button to a confirmation listener that carries the cost, the auth state
 * holder and the offer.
 */
package app.freight;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api.auth.TbkConfig;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Ref.ObjectRef;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.openprojects.ralrinix.ui.search.FreightResultFragment;
import it.ralrinix.tbk.offers.Offer;
import it.ralrinix.tbk.offers.ResultCostPush;
import it.ralrinix.tbk.profile.Counters;
import it.ralrinix.tbk.profile.Features;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CountersViewModel;
import app.ui.FeaturesViewModel;

public final class ResultUpdateCollector implements FlowCollector {
    /**
     * The first constructor fixes 2; the second takes the caller's value.
     */
    public final int kind;
    public final Fragment fragment;
    /**
     * Holds the auth state for kind 2 and the result fragment for kinds 0 and 1.
     */
    public final ObjectRef holder;

    /**
     * An Offer for kind 2 or the RecyclerView to fill for kinds 0 and 1, cast back to the right
     * type in emit.
     */
    public final Object target;

    public ResultUpdateCollector(FreightDetailFragment detailFragment, ObjectRef authStateHolder, Offer offer) {
        this.kind = 2;
        this.fragment = detailFragment;
        this.holder = authStateHolder;
        this.target = offer;
    }

    /**
     * Pass 0 or 1 here: any other kind takes the cost branch of emit, which needs a
     * FreightDetailFragment and an Offer.
     */
    public ResultUpdateCollector(ObjectRef fragmentHolder, FreightResultFragment fragment, RecyclerView target, int kind) {
        this.kind = kind;
        this.holder = fragmentHolder;
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The emitted value is not used, and readiness is judged from the view models
                // instead. Results show only once both view models exist on the held fragment and
                // both hold data. Every later emission from either stream shows them again.
                Counters counters = (Counters) value;
                FreightResultFragment heldFragment = (FreightResultFragment) holder.element;
                if (heldFragment.profileCountersViewModel != null && heldFragment.profileFeaturesViewModel != null) {
                    // The view models are then read from this collector's own fragment, and an
                    // unset one throws instead of skipping.
                    FreightResultFragment resultFragment = (FreightResultFragment) fragment;
                    CountersViewModel countersViewModel = resultFragment.profileCountersViewModel;
                    if (countersViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileCountersViewModel");
                        throw null;
                    }
                    if (countersViewModel.getCounters() != null) {
                        FeaturesViewModel featuresViewModel = resultFragment.profileFeaturesViewModel;
                        if (featuresViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                            throw null;
                        }
                        if (featuresViewModel.getFeatures() != null) {
                            resultFragment.setupList((RecyclerView) target);
                        }
                    }
                }
                return unit;
            }
            case 1: {
                // Same gate and list setup as kind 0; only the cast of the unused value differs,
                // so a value that is not Features fails here with a ClassCastException.
                Features features = (Features) value;
                FreightResultFragment heldFragment = (FreightResultFragment) holder.element;
                if (heldFragment.profileCountersViewModel != null && heldFragment.profileFeaturesViewModel != null) {
                    FreightResultFragment resultFragment = (FreightResultFragment) fragment;
                    CountersViewModel countersViewModel = resultFragment.profileCountersViewModel;
                    if (countersViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileCountersViewModel");
                        throw null;
                    }
                    if (countersViewModel.getCounters() != null) {
                        FeaturesViewModel featuresViewModel = resultFragment.profileFeaturesViewModel;
                        if (featuresViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                            throw null;
                        }
                        if (featuresViewModel.getFeatures() != null) {
                            resultFragment.setupList((RecyclerView) target);
                        }
                    }
                }
                return unit;
            }
            default: {
                ResultCostPush costPush = (ResultCostPush) value;
                // A null cost changes nothing, so the button keeps whatever listener it had
                // before.
                if (costPush != null) {
                    // Logs the cost under the tag RESULT_PUSH_COST, serialized with the shared
                    // Gson instance.
                    Log.d("RESULT_PUSH_COST", TbkConfig.gson.toJson(costPush));
                    FreightDetailFragment freightDetailFragment = (FreightDetailFragment) fragment;
                    View btnPush = freightDetailFragment.btnPush;
                    if (btnPush != null) {
                        // Each non-null cost replaces the previous listener, so a tap confirms
                        // against the latest cost received.
                        btnPush.setOnClickListener(
                            new PushConfirmationClickListener(costPush, freightDetailFragment, holder, (Offer) target));
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("btnPush");
                        throw null;
                    }
                }
                return unit;
            }
        }
    }
}
