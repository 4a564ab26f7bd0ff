/*
 * Collects profile counters (kind 0) and features (kind 1) for the freight search screen and loads
 * the search form once both are available. Either kind first checks that the held fragment has
 * both profile view models set, then that the fragment's counters and features are non-null, and
 * calls loadSearchForm only when all checks pass. Kind 1 first logs the limit area and limit
 * weight from the features view model.
 */
package app.freight;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Ref.ObjectRef;
import it.openprojects.ralrinix.ui.search.FreightSearchFragment;
import it.ralrinix.tbk.profile.Counters;
import it.ralrinix.tbk.profile.Features;
import kotlin.jvm.internal.Intrinsics;
import app.ui.CountersViewModel;
import app.ui.FeaturesViewModel;

public final class SearchProfileCollector implements FlowCollector {
    /**
     * 0 handles counters; any other value takes the features path in the default branch.
     */
    public final int kind;
    public final FreightSearchFragment fragment;
    /**
     * Holds the fragment whose view model fields decide whether the gate starts at all; the checks
     * after it read the fragment field instead.
     */
    public final ObjectRef fragmentHolder;

    /**
     * Argument order picks the kind: fragment first gives 1 (features), holder first gives 0
     * (counters).
     */
    public SearchProfileCollector(FreightSearchFragment fragment, ObjectRef fragmentHolder) {
        this.kind = 1;
        this.fragment = fragment;
        this.fragmentHolder = fragmentHolder;
    }

    public SearchProfileCollector(ObjectRef fragmentHolder, FreightSearchFragment fragment) {
        this.kind = 0;
        this.fragmentHolder = fragmentHolder;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The emitted value is ignored. The form loads only when both view models exist on
                // the held fragment and both hold data, and each later emission from either
                // stream loads it again.
                Counters counters = (Counters) value;
                FreightSearchFragment heldFragment = (FreightSearchFragment) fragmentHolder.element;
                if (heldFragment.profileCountersViewModel != null && heldFragment.profileFeaturesViewModel != null) {
                    // Past the holder check, an unset view model on the fragment throws instead of
                    // skipping the load.
                    CountersViewModel countersViewModel = fragment.profileCountersViewModel;
                    if (countersViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileCountersViewModel");
                        throw null;
                    }
                    // Counters are checked before features, and both must be non-null for the form
                    // to load.
                    if (countersViewModel.getCounters() != null) {
                        FeaturesViewModel featuresViewModel = fragment.profileFeaturesViewModel;
                        if (featuresViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                            throw null;
                        }
                        if (featuresViewModel.getFeatures() != null) {
                            fragment.loadSearchForm();
                        }
                    }
                }
                return unit;
            }
            default: {
                // The emitted Features are not read; both logs and the gate go through the view
                // model instead.
                Features features = (Features) value;
                StringBuilder limitAreaText = new StringBuilder("limitArea: ");
                // Unlike the gate below, these log steps need the features view model to be set
                // already and throw if it is not, even when the holder check would have skipped.
                FeaturesViewModel featuresViewModel = fragment.profileFeaturesViewModel;
                if (featuresViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                    throw null;
                }
                Features featuresForArea = featuresViewModel.getFeatures();
                // When the view model holds no features, the appended value is null, so the line
                // reads limitArea: null.
                Log.d("profileFeaturesViewModel",
                        limitAreaText.append(featuresForArea != null ? featuresForArea.getLimitArea() : null).toString());

                // A second, separate read of the view model for the weight limit, logged under the
                // same tag.
                StringBuilder limitWeightText = new StringBuilder("limitWeight: ");
                FeaturesViewModel featuresViewModel2 = fragment.profileFeaturesViewModel;
                if (featuresViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                    throw null;
                }
                Features featuresForWeight = featuresViewModel2.getFeatures();
                Log.d("profileFeaturesViewModel",
                        limitWeightText.append(featuresForWeight != null ? featuresForWeight.getLimitWeight() : null).toString());

                // The same gate as kind 0 follows, so a features emission can also trigger the
                // form load.
                FreightSearchFragment heldFragment = (FreightSearchFragment) fragmentHolder.element;
                if (heldFragment.profileCountersViewModel != null && heldFragment.profileFeaturesViewModel != null) {
                    CountersViewModel countersViewModel = fragment.profileCountersViewModel;
                    if (countersViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileCountersViewModel");
                        throw null;
                    }
                    if (countersViewModel.getCounters() != null) {
                        FeaturesViewModel featuresViewModel3 = fragment.profileFeaturesViewModel;
                        if (featuresViewModel3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("profileFeaturesViewModel");
                            throw null;
                        }
                        if (featuresViewModel3.getFeatures() != null) {
                            fragment.loadSearchForm();
                        }
                    }
                }
                return unit;
            }
        }
    }
}
