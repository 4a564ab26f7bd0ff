/*
 * Handles clicks on the freight search screen in one of two modes chosen at construction. Mode 0
 * opens or closes the search form based on the form container's current visibility. Any other mode
 * closes the form, resets FreightResultFragment.fragmentCount to 0 and starts a search through
 * AuthHelper with the fragment's freight list and search criteria view models. Both modes pass the
 * same four views from the fragment to AuthHelper.toggleLayout and throw if any of them is still
 * unset.
 */
package app.freight;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.auth.session.AuthHelper;
import it.openprojects.ralrinix.ui.search.FreightResultFragment;
import it.openprojects.ralrinix.ui.search.FreightSearchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchToggleClickListener implements View.OnClickListener {
    /**
     * 0 toggles the form; every other value closes it and runs a search.
     */
    public final int mode;
    public final FreightSearchFragment fragment;

    public SearchToggleClickListener(FreightSearchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Defaults to false so that a visible form gets closed; only the hidden-form case sets it
        // to true.
        boolean showForm = false;
        switch (mode) {
            case 0: {
                // toggle search layout
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View formView = fragment.searchFormContainer;
                if (formView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchFormContainer");
                    throw null;
                }
                LinearLayout searchFormContainer;
                Button btnSearch;
                ImageView toggleSearchImg;
                LinearLayout llRemindersContainer;
                // Compared only with VISIBLE, so a form that is INVISIBLE or GONE counts as closed
                // and gets opened; for example, GONE leads to showForm being true.
                if (formView.getVisibility() == View.VISIBLE) {
                    // Both branches fetch the same four views and check that each is set; they
                    // differ only in the flag.
                    searchFormContainer = fragment.searchFormContainer;
                    if (searchFormContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchFormContainer");
                        throw null;
                    }
                    btnSearch = fragment.btnSearch;
                    if (btnSearch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
                        throw null;
                    }
                    toggleSearchImg = fragment.toggleSearchImg;
                    if (toggleSearchImg == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toggleSearchImg");
                        throw null;
                    }
                    llRemindersContainer = fragment.llRemindersContainer;
                    if (llRemindersContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llRemindersContainer");
                        throw null;
                    }
                } else {
                    searchFormContainer = fragment.searchFormContainer;
                    if (searchFormContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("searchFormContainer");
                        throw null;
                    }
                    btnSearch = fragment.btnSearch;
                    if (btnSearch == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
                        throw null;
                    }
                    toggleSearchImg = fragment.toggleSearchImg;
                    if (toggleSearchImg == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toggleSearchImg");
                        throw null;
                    }
                    llRemindersContainer = fragment.llRemindersContainer;
                    if (llRemindersContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("llRemindersContainer");
                        throw null;
                    }
                    // The form was not visible, so the call below opens it.
                    showForm = true;
                }
                // All four views are checked before this call, so a missing one throws with
                // nothing changed.
                AuthHelper.toggleLayout(showForm, searchFormContainer, btnSearch, toggleSearchImg, llRemindersContainer);
                return;
            }
            // Search path: the views are checked first, but the two view models are checked only
            // after the form is closed and the counter is reset, so a missing view model throws
            // after those changes.
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                LinearLayout searchFormContainer = fragment.searchFormContainer;
                if (searchFormContainer != null) {
                    Button btnSearch = fragment.btnSearch;
                    if (btnSearch != null) {
                        ImageView toggleSearchImg = fragment.toggleSearchImg;
                        if (toggleSearchImg != null) {
                            LinearLayout llRemindersContainer = fragment.llRemindersContainer;
                            if (llRemindersContainer != null) {
                                // Passes false, the same value mode 0 uses when the form is
                                // visible.
                                AuthHelper.toggleLayout(false, searchFormContainer, btnSearch, toggleSearchImg, llRemindersContainer);
                                // fragmentCount is static on FreightResultFragment, so every user
                                // of that field sees this reset; it has to come before the call
                                // below, which reads it.
                                FreightResultFragment.fragmentCount = 0;
                                FragmentActivity activity = fragment.requireActivity();
                                FreightListViewModel freightViewModel = fragment.freightViewModel;
                                if (freightViewModel != null) {
                                    SearchCriteriaViewModel viewModelSearch = fragment.viewModelSearch;
                                    if (viewModelSearch != null) {
                                        // The search receives the freshly reset count, so it is
                                        // always passed 0, along with the activity and both view
                                        // models.
                                        AuthHelper.executeSearch(FreightResultFragment.fragmentCount, activity, freightViewModel, viewModelSearch);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModelSearch");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModelResult");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("llRemindersContainer");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("toggleSearchImg");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("btnSearch");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("searchFormContainer");
                throw null;
            }
        }
    }
}
