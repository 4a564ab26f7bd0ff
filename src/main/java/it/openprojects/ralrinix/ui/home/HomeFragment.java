/*
 * Builds the home screen from a layout holding two freight buttons, the shared company-info block
 * and a text view. onCreateView fetches three activity-scoped view models and checks the four
 * required views in a fixed order. It then binds the layout and launches a CompanyInfoCollector
 * with seventeen company-info text views and a ProfileFeaturesCollector with only the fragment,
 * both tied to the STARTED state. It also wires both buttons to a HomeClickListener told apart by
 * an integer. A stored auth state is parsed but does not start a fetch here. onDestroyView clears
 * the binding but leaves the button fields set.
 */
package it.openprojects.ralrinix.ui.home;

import androidx.lifecycle.LifecycleOwnerKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.home.coroutines.CompanyInfoCollector;
import homeactions.HomeClickListener;
import app.home.coroutines.ProfileFeaturesCollector;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import app.auth.session.AuthHelper;

import net.openid.appauth.AuthState;

import it.openprojects.ralrinix.databinding.FragmentHomeBinding;

import it.openprojects.ralrinix.databinding.LayoutInfoaziendaBinding;

import app.ui.CompanyViewModel;
import app.ui.CountersViewModel;
import app.ui.FeaturesViewModel;

/**
 * Shares CompanyViewModel and FeaturesViewModel with the host activity, so values posted by other
 * fragments of that activity reach the collectors started here.
 */
public final class HomeFragment extends Fragment {
    /**
     * Set once, to 0, in the static block below.
     */
    public static final int VERSION;
    /**
     * Non-null only between a successful onCreateView and the following onDestroyView. A failed
     * lookup leaves it as it was.
     */
    public FragmentHomeBinding _binding;
    public CompanyViewModel companyViewModel;
    /**
     * Activity-scoped like companyViewModel, so it outlives this fragment's view and any
     * replacement of the fragment within the same activity.
     */
    public FeaturesViewModel profileFeaturesViewModel;
    /**
     * Read back after assignment with a lateinit-style check that throws if it is still null.
     */
    public Button btnFreightSearch;
    public Button btnFreightInsert;

    static {
        VERSION = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Keyed by the activity, so this returns the same CompanyViewModel instance on every view
        // recreation and to every fragment that asks the activity for it.
        this.companyViewModel = new ViewModelProvider(requireActivity()).get(CompanyViewModel.class);
        CountersViewModel countersViewModel = new ViewModelProvider(requireActivity()).get(CountersViewModel.class);
        this.profileFeaturesViewModel = new ViewModelProvider(requireActivity()).get(FeaturesViewModel.class);
        // attachToRoot is false; the container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(it.openprojects.ralrinix.R.layout.fragment_home, container, false);
        // lookupId is updated before each lookup, in the order insert, search, layout_infoazienda,
        // text_home. When one lookup fails, lookupId still holds that id and the message names it.
        int lookupId = it.openprojects.ralrinix.R.id.btn_freight_insert;
        // The generic lookup returns the view cast to Button, the type the local expects. The id
        // must therefore belong to a Button in the layout.
        Button insertButtonView = ViewBindings.findChildViewById(view, it.openprojects.ralrinix.R.id.btn_freight_insert);
        if (insertButtonView != null) {
            lookupId = it.openprojects.ralrinix.R.id.btn_freight_search;
            Button searchButtonView = ViewBindings.findChildViewById(view, it.openprojects.ralrinix.R.id.btn_freight_search);
            if (searchButtonView != null) {
                lookupId = it.openprojects.ralrinix.R.id.layout_infoazienda;
                // The same nested layout the company detail screen uses, so the seventeen
                // text-view ids read below exist in both screens.
                View infoaziendaView = ViewBindings.findChildViewById(view, it.openprojects.ralrinix.R.id.layout_infoazienda);
                if (infoaziendaView != null) {
                    // Binding the nested layout checks each of its inner views, so a layout with
                    // the container but without one of its text views fails at this step.
                    LayoutInfoaziendaBinding infoaziendaBinding = LayoutInfoaziendaBinding.bind(infoaziendaView);
                    lookupId = it.openprojects.ralrinix.R.id.text_home;
                    TextView textHome = ViewBindings.findChildViewById(view, it.openprojects.ralrinix.R.id.text_home);
                    if (textHome != null) {
                        // The binding looks the same views up again by their ids.
                        FragmentHomeBinding fragmentHomeBinding = FragmentHomeBinding.bind(view);
                        this._binding = fragmentHomeBinding;
                        LinearLayout linearLayoutRoot = fragmentHomeBinding.getRoot();
                        // The checked root is the LinearLayout returned at the end of the method.
                        Intrinsics.checkNotNullExpressionValue(linearLayoutRoot, "binding.root");
                        FragmentHomeBinding fragmentHomeBinding2 = this._binding;
                        // As with each of the following reads, _binding was assigned just above on
                        // this path, so the null check passes.
                        Intrinsics.checkNotNull(fragmentHomeBinding2);
                        TextView nameText = fragmentHomeBinding2.layoutInfoazienda.tvInfoaziendaName;
                        Intrinsics.checkNotNullExpressionValue(nameText, "binding.layoutInfoazienda.tvInfoaziendaName");
                        FragmentHomeBinding fragmentHomeBinding3 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding3);
                        TextView idText = fragmentHomeBinding3.layoutInfoazienda.tvInfoaziendaTbkCode;
                        Intrinsics.checkNotNullExpressionValue(idText, "binding.layoutInfoazienda.tvInfoaziendaTbkCode");
                        FragmentHomeBinding fragmentHomeBinding4 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding4);
                        TextView registeredAddressText = fragmentHomeBinding4.layoutInfoazienda.tvInfoaziendaSedeLegale;
                        Intrinsics.checkNotNullExpressionValue(registeredAddressText, "binding.layoutInfoazienda.tvInfoaziendaSedeLegale");
                        FragmentHomeBinding fragmentHomeBinding5 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding5);
                        TextView headAddressText = fragmentHomeBinding5.layoutInfoazienda.tvInfoaziendaSedeOperativa;
                        Intrinsics.checkNotNullExpressionValue(headAddressText, "binding.layoutInfoaziend\u2026vInfoaziendaSedeOperativa");
                        FragmentHomeBinding fragmentHomeBinding6 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding6);
                        TextView vatText = fragmentHomeBinding6.layoutInfoazienda.tvInfoaziendaIva;
                        Intrinsics.checkNotNullExpressionValue(vatText, "binding.layoutInfoazienda.tvInfoaziendaIva");
                        FragmentHomeBinding fragmentHomeBinding7 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding7);
                        TextView taxText = fragmentHomeBinding7.layoutInfoazienda.tvInfoaziendaCf;
                        Intrinsics.checkNotNullExpressionValue(taxText, "binding.layoutInfoazienda.tvInfoaziendaCf");
                        FragmentHomeBinding fragmentHomeBinding8 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding8);
                        TextView ciiaaDistrictText = fragmentHomeBinding8.layoutInfoazienda.tvInfoaziendaCiiaa;
                        Intrinsics.checkNotNullExpressionValue(ciiaaDistrictText, "binding.layoutInfoazienda.tvInfoaziendaCiiaa");
                        FragmentHomeBinding fragmentHomeBinding9 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding9);
                        TextView registerText = fragmentHomeBinding9.layoutInfoazienda.tvInfoaziendaAlboTrasportatori;
                        Intrinsics.checkNotNullExpressionValue(registerText, "binding.layoutInfoaziend\u2026oaziendaAlboTrasportatori");
                        FragmentHomeBinding fragmentHomeBinding10 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding10);
                        TextView licenceText = fragmentHomeBinding10.layoutInfoazienda.tvInfoaziendaLicenzaTerzi;
                        Intrinsics.checkNotNullExpressionValue(licenceText, "binding.layoutInfoaziend\u2026tvInfoaziendaLicenzaTerzi");
                        FragmentHomeBinding fragmentHomeBinding11 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding11);
                        // The collector takes its views by position, so this one,
                        // tvTbkActivityStatus, must stay the tenth argument.
                        TextView licenceNationalDateText = fragmentHomeBinding11.layoutInfoazienda.tvTbkActivityStatus;
                        Intrinsics.checkNotNullExpressionValue(licenceNationalDateText, "binding.layoutInfoazienda.tvTbkActivityStatus");
                        FragmentHomeBinding fragmentHomeBinding12 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding12);
                        TextView tbkExperienceText = fragmentHomeBinding12.layoutInfoazienda.tvTbkActivityDatetimeStart;
                        Intrinsics.checkNotNullExpressionValue(tbkExperienceText, "binding.layoutInfoaziend\u2026vTbkActivityDatetimeStart");
                        FragmentHomeBinding fragmentHomeBinding13 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding13);
                        TextView ciiaaDateText = fragmentHomeBinding13.layoutInfoazienda.tvTbkActivityCiiaa;
                        Intrinsics.checkNotNullExpressionValue(ciiaaDateText, "binding.layoutInfoazienda.tvTbkActivityCiiaa");
                        FragmentHomeBinding fragmentHomeBinding14 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding14);
                        TextView paymentText = fragmentHomeBinding14.layoutInfoazienda.tvTbkActivityPaymentInfo;
                        Intrinsics.checkNotNullExpressionValue(paymentText, "binding.layoutInfoazienda.tvTbkActivityPaymentInfo");
                        FragmentHomeBinding fragmentHomeBinding15 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding15);
                        TextView freightsPostedText = fragmentHomeBinding15.layoutInfoazienda.tvTbkActivityFreightInserted;
                        Intrinsics.checkNotNullExpressionValue(freightsPostedText, "binding.layoutInfoaziend\u2026bkActivityFreightInserted");
                        FragmentHomeBinding fragmentHomeBinding16 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding16);
                        TextView freightsViewedText = fragmentHomeBinding16.layoutInfoazienda.tvTbkActivityFreightViewed;
                        Intrinsics.checkNotNullExpressionValue(freightsViewedText, "binding.layoutInfoaziend\u2026vTbkActivityFreightViewed");
                        FragmentHomeBinding fragmentHomeBinding17 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding17);
                        TextView likeText = fragmentHomeBinding17.layoutInfoazienda.tvActivityFeedbackOk;
                        Intrinsics.checkNotNullExpressionValue(likeText, "binding.layoutInfoazienda.tvActivityFeedbackOk");
                        FragmentHomeBinding fragmentHomeBinding18 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding18);
                        TextView unlikeText = fragmentHomeBinding18.layoutInfoazienda.tvActivityFeedbackKo;
                        Intrinsics.checkNotNullExpressionValue(unlikeText, "binding.layoutInfoazienda.tvActivityFeedbackKo");
                        FragmentHomeBinding fragmentHomeBinding19 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding19);
                        Button searchButton = fragmentHomeBinding19.btnFreightSearch;
                        Intrinsics.checkNotNullExpressionValue(searchButton, "binding.btnFreightSearch");
                        // The button fields are not cleared in onDestroyView, so they keep pointing at the
                        // previous views until the next call to onCreateView replaces them.
                        this.btnFreightSearch = searchButton;
                        FragmentHomeBinding fragmentHomeBinding20 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding20);
                        Button insertButton = fragmentHomeBinding20.btnFreightInsert;
                        Intrinsics.checkNotNullExpressionValue(insertButton, "binding.btnFreightInsert");
                        this.btnFreightInsert = insertButton;
                        // The argument order matches the company detail screen's loader call, one
                        // text view per position. The collector holds the views themselves, so
                        // clearing _binding does not remove them from it.
                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CompanyInfoCollector(this, nameText, idText, registeredAddressText, headAddressText, vatText, taxText, ciiaaDistrictText, registerText, licenceText, licenceNationalDateText, tbkExperienceText, ciiaaDateText, paymentText, freightsPostedText, freightsViewedText, likeText, unlikeText));
                        // Receives only the fragment, so any view access it makes has to go
                        // through the fragment's own fields.
                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProfileFeaturesCollector(this));
                        Button freightSearchButton = this.btnFreightSearch;
                        // The field was assigned above on this path, so this check cannot fail
                        // here. The throw null only ends the branch for Java's flow analysis.
                        if (freightSearchButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnFreightSearch");
                            throw null;
                        }
                        // The integer tells the shared listener class which button it serves: 0
                        // for the search button here, 1 for the insert button below.
                        freightSearchButton.setOnClickListener(new HomeClickListener(this, 0));
                        Button freightInsertButton = this.btnFreightInsert;
                        if (freightInsertButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnFreightInsert");
                            throw null;
                        }
                        freightInsertButton.setOnClickListener(new HomeClickListener(this, 1));
                        // A null result means nothing is stored, and the parse step is skipped.
                        String storedState = AuthHelper.loadAuthState(requireActivity());
                        if (storedState != null) {
                            try {
                                // Unlike the company detail screen, a parse failure here is
                                // absorbed, so the home view is still returned.
                                AuthState.jsonDeserialize(storedState);
                            } catch (org.json.JSONException e) {
                                // An unreadable state is left to the activity, which checks it on resume
                            }
                        }
                        // Reached only after all four lookups succeed, with both listeners set and
                        // both collectors launched.
                        return linearLayoutRoot;
                    }
                }
            }
        }
        // Reached only through a failed lookup above, with lookupId naming that view.
        String resourceName = view.getResources().getResourceName(lookupId);
        // getResourceName gives the package:type/entry form, so the message names which of the
        // four required views was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called when the view tree is destroyed while the fragment may remain, such as on the back
     * stack. onCreateView then rebuilds everything, including new listeners and new collector
     * launches.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared here. The button fields and the activity-scoped view models
        // keep their references until the next onCreateView replaces them.
        this._binding = null;
    }
}
