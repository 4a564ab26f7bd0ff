/*
 * Single click handler shared by two lists: kind chooses the behaviour and fixes how the three
 * payload objects are cast. Kind 0 is the offer-row button set up by OfferAdapter.onBindViewHolder
 * with the adapter, the offer and the row holder. It puts the offer into the activity-scoped
 * OfferViewModel, then navigates to the detail screen. Any other kind treats the payload as a
 * search direction item, its adapter and a view model, and runs an authorized request for that
 * direction with fresh tokens.
 */
package app.freight.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.detail.OfferViewModel;
import searches.SearchDirectionItem;
import searches.SearchDirectionsAdapter;

import app.auth.session.AuthHelper;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel;
import it.ralrinix.tbk.freight.SearchDirectionList;
import it.ralrinix.tbk.offers.Offer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientSecretBasic;

import org.json.JSONException;

import api.auth.TbkConfig;
import api.auth.SearchCallback;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch and so the types first, second and third are cast to. A mismatch
     * fails with ClassCastException on click, not at construction.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                OfferAdapter adapter = (OfferAdapter) this.first;
                Offer offer = (Offer) this.second;
                RecyclerView.ViewHolder holder = (BaseViewHolder) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                FragmentActivity activity = adapter.activity;
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                // Set before navigating, so the offer is already in the shared model when the
                // detail destination starts.
                new ViewModelProvider(activity).get(OfferViewModel.class).state.setValue(offer);
                // Pops back to nav_freight_added but keeps it, so repeated clicks leave only one
                // detail screen above it.
                NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.nav_freight_added, false).build();
                Bundle bundle = BundleKt.bundleOf(new Pair("DETAIL_TYPE", "OFFER_DETAIL"));
                View itemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
                Navigation.findNavController(itemView).navigate(R.id.action_nav_freight_added_to_nav_freight_detail, bundle, navOptions);
                return;
            }
            default: {
                SearchDirectionItem item = (SearchDirectionItem) this.first;
                SearchDirectionsAdapter adapter = (SearchDirectionsAdapter) this.second;
                GenericNullOrValueViewModel bookmarkViewModel = (GenericNullOrValueViewModel) this.third;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bookmarkViewModel, "$bookmarkViewModel");
                SearchDirectionList direction = item.direction;
                Log.d("TOGGLE-BOOKMARK", "" + direction.getId());
                Fragment fragment = adapter.fragment;
                // With no stored auth state the click does nothing. Malformed JSON is rethrown as
                // IllegalStateException.
                String storedState = AuthHelper.loadAuthState(fragment.requireActivity());
                if (storedState != null) {
                    AuthState authState;
                    try {
                        authState = AuthState.jsonDeserialize(storedState);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    FragmentActivity activity = fragment.requireActivity();
                    long id = direction.getId();
                    AuthorizationService service = new AuthorizationService(activity);
                    // Tokens are refreshed first if needed. SearchCallback then receives the
                    // state, the activity, the direction id and the view model, with 1 as its last
                    // argument.
                    authState.performActionWithFreshTokens(service, new ClientSecretBasic(TbkConfig.apiKey),
                            new SearchCallback(authState, activity, id, bookmarkViewModel, 1));
                }
                return;
            }
        }
    }
}
