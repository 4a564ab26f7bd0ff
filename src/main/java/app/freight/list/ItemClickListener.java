package app.freight.list;

import a7.w_2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.v_2;
import androidx.fragment.app.y_2;

import com.google.android.gms.internal.measurement.a6_2;

import d1.i0_2;

import directions.SearchDirectionAdapter;
import f6.SearchDirectionItem;

import app.auth.session.AuthHelper;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.search.FreightDetailFragment;
import it.ralrinix.tbk.freight.SearchDirectionList;
import it.ralrinix.tbk.offers.Offer;

import j7.q_2;

import l1.e1_2;

import api.auth.ApiConfig2;
import api.auth.SearchCallback;

import viewmodels.BookmarkViewModel;
import viewmodels.OfferViewModel;

/**
 * One listener class serves two call sites. kind picks how first, second and third are cast, so
 * callers must pass the three objects in the order the chosen branch expects.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // kind 0 comes from OfferAdapter as (adapter, offer, holder). The offer goes into the
            // activity-scoped OfferViewModel before navigating, because the bundle below carries
            // only DETAIL_TYPE.
            case 0: {
                OfferAdapter adapter = (OfferAdapter) this.first;
                Offer offer = (Offer) this.second;
                e1_2 holder = (BaseViewHolder) this.third;
                i6.e_2.s(adapter, "this$0");
                i6.e_2.s(holder, "$holder");
                y_2 activity = adapter.activity;
                if (activity == null) {
                    i6.e_2.e0("activity");
                    throw null;
                }
                ((OfferViewModel) new f.c_2(activity).t(OfferViewModel.class)).selectedOffer.g(offer);
                i0_2 navOptions = new i0_2(false, false, R.id.nav_freight_added, false, false, -1, -1, -1, -1);
                int marker = FreightDetailFragment.INIT_MARKER;
                Bundle bundle = w_2.b(new h6.d_2("DETAIL_TYPE", "OFFER_DETAIL"));
                View itemView = holder.a;
                i6.e_2.r(itemView, "holder.itemView");
                a6_2.d(itemView).l(R.id.action_nav_freight_added_to_nav_freight_detail, bundle, navOptions);
                return;
            }
            // Every kind other than 0 lands here and expects (item, adapter, bookmarkViewModel) in
            // that order.
            default: {
                SearchDirectionItem item = (SearchDirectionItem) this.first;
                SearchDirectionAdapter adapter = (SearchDirectionAdapter) this.second;
                BookmarkViewModel bookmarkViewModel = (BookmarkViewModel) this.third;
                i6.e_2.s(item, "$item");
                i6.e_2.s(adapter, "this$0");
                i6.e_2.s(bookmarkViewModel, "$bookmarkViewModel");
                SearchDirectionList direction = item.direction;
                Log.d("TOGGLE-BOOKMARK", "" + direction.getId());
                AuthHelper authHelper = ApiConfig2.authHelper;
                v_2 fragment = adapter.fragment;
                String storedState = AuthHelper.readAuthState(fragment.L());
                // With no stored auth state the click does nothing: no request is sent and nothing
                // is shown.
                if (storedState != null) {
                    j7.c_2 authState = j7.c_2.d(storedState);
                    y_2 activity = fragment.L();
                    long id = direction.getId();
                    androidx.emoji2.text.s_2 service = new androidx.emoji2.text.s_2(activity);
                    String clientSecret = ApiConfig2.clientSecret;
                    // The direction id and the view model go to the callback with 1 as its last
                    // argument, so any result is handled there.
                    authState.f(service, new q_2(clientSecret),
                            new SearchCallback(authState, activity, id, bookmarkViewModel, 1));
                }
                return;
            }
        }
    }
}
