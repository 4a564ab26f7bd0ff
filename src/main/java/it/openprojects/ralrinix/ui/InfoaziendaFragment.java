/*
 * Builds a company detail screen from the fragment's arguments. onCreateView inflates the layout
 * and checks that the nested company-info layout is present. It then binds the views and launches
 * a CompanyInfoLoader on the fragment's lifecycle scope with seventeen of that layout's text
 * views. When the fragment has arguments and a stored auth state exists, the state is deserialized
 * and AuthHelper is asked to fetch the company with the argument's id into this fragment's own
 * CompanyViewModel. onDestroyView drops the binding so the next onCreateView starts from a fresh
 * one.
 */
package it.openprojects.ralrinix.ui;

import androidx.lifecycle.LifecycleOwnerKt;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import it.openprojects.ralrinix.databinding.FragmentInfoaziendaBinding;

import app.auth.session.AuthHelper;

import net.openid.appauth.AuthState;

import it.openprojects.ralrinix.databinding.LayoutInfoaziendaBinding;

import app.ui.CompanyViewModel;
import app.ui.CompanyInfoLoader;

/**
 * Shows one company's details, chosen by the "companyId" argument. The binding exists only between
 * onCreateView and onDestroyView, so it must not be read outside that window.
 */
public final class InfoaziendaFragment extends Fragment {
    /**
     * Assigned exactly once, to 0, in the static block below; it is not a compile-time constant
     * because the value is not given in the declaration.
     */
    public static final int VERSION;
    /**
     * Assigned only after the nested layout lookup succeeds. If onCreateView throws for a missing
     * view, this keeps whatever it held before, which is null on first creation or after
     * onDestroyView.
     */
    public FragmentInfoaziendaBinding _binding;
    /**
     * Scoped to this fragment through ViewModelProvider(this), not to the activity. Another
     * fragment of the same activity asking the same way gets a different instance.
     */
    public CompanyViewModel companyViewModel;

    static {
        VERSION = 0;
    }

    /**
     * Both onCreate and onCreateView ask ViewModelProvider for the view model with this fragment as owner, so both
     * calls return the same instance and onCreateView's call does not replace state set up here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the fragment's own state is restored before the view model
        // is requested.
        super.onCreate(savedInstanceState);
        this.companyViewModel = new ViewModelProvider(this).get(CompanyViewModel.class);
    }

    /**
     * The company-info views are always wired to the loader, but only when arguments are present.
     * A fetch is added only when a stored auth state also exists. The inflated root is returned on
     * every path that does not throw, even when no arguments were supplied.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fails fast with an exception naming "inflater" when the framework passes null, before
        // any inflation is attempted.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is used only for layout parameters.
        View view = inflater.inflate(it.openprojects.ralrinix.R.layout.fragment_infoazienda, container, false);
        // lookupId holds the id being looked up, so the exception at the end names the view that was
        // missing.
        int lookupId = it.openprojects.ralrinix.R.id.layout_infoazienda;
        // Searches the descendants of the inflated root for the nested layout. A null result sends
        // control to the exception at the end of the method.
        View infoaziendaView = ViewBindings.findChildViewById(view, it.openprojects.ralrinix.R.id.layout_infoazienda);
        if (infoaziendaView != null) {
            // Binding the nested layout looks up each of its child views in turn, so a layout that
            // has the container but lacks an inner view fails here rather than later.
            LayoutInfoaziendaBinding infoaziendaBinding = LayoutInfoaziendaBinding.bind(infoaziendaView);
            // Binds the whole fragment layout, which looks the nested layout up again by its id.
            // This is the binding the rest of the method reads through _binding.
            FragmentInfoaziendaBinding fragmentInfoaziendaBinding = FragmentInfoaziendaBinding.bind(view);
            this._binding = fragmentInfoaziendaBinding;
            FrameLayout frameLayoutRoot = fragmentInfoaziendaBinding.getRoot();
            // The root of this binding is the FrameLayout that is returned at the end, so the
            // value checked here is the view handed to the fragment manager.
            Intrinsics.checkNotNullExpressionValue(frameLayoutRoot, "binding.root");
            // Runs on every onCreateView, including after the view is recreated, so the field is
            // set even on a path that did not pass through onCreate first.
            this.companyViewModel = new ViewModelProvider(this).get(CompanyViewModel.class);
            // Without arguments this branch is skipped whole: no loader is launched, nothing is
            // fetched, and the bare layout is still returned.
            BaseBundle bundle = getArguments();
            if (bundle != null) {
                // Bundle.getLong returns 0 when the "companyId" key is absent, so a bundle without
                // the key yields an id of 0. That id is logged and, if an auth state is stored,
                // passed on to the fetch.
                Long companyId = Long.valueOf(bundle.getLong("companyId"));
                Log.d("INFOAZIENDA_COMPANY_ID", "" + companyId);
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding2 = this._binding;
                // Each of the seventeen reads below fetches _binding again and checks it; the
                // field was set a few steps earlier on this path, so every check passes. The
                // string in each following check only labels the failure.
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding2);
                TextView nameText = fragmentInfoaziendaBinding2.layoutInfoazienda.tvInfoaziendaName;
                Intrinsics.checkNotNullExpressionValue(nameText, "binding.layoutInfoazienda.tvInfoaziendaName");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding3 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding3);
                TextView idText = fragmentInfoaziendaBinding3.layoutInfoazienda.tvInfoaziendaTbkCode;
                Intrinsics.checkNotNullExpressionValue(idText, "binding.layoutInfoazienda.tvInfoaziendaTbkCode");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding4 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding4);
                TextView registeredAddressText = fragmentInfoaziendaBinding4.layoutInfoazienda.tvInfoaziendaSedeLegale;
                Intrinsics.checkNotNullExpressionValue(registeredAddressText, "binding.layoutInfoazienda.tvInfoaziendaSedeLegale");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding5 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding5);
                TextView headAddressText = fragmentInfoaziendaBinding5.layoutInfoazienda.tvInfoaziendaSedeOperativa;
                Intrinsics.checkNotNullExpressionValue(headAddressText, "binding.layoutInfoaziend\u2026vInfoaziendaSedeOperativa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding6 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding6);
                TextView vatText = fragmentInfoaziendaBinding6.layoutInfoazienda.tvInfoaziendaIva;
                Intrinsics.checkNotNullExpressionValue(vatText, "binding.layoutInfoazienda.tvInfoaziendaIva");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding7 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding7);
                TextView taxText = fragmentInfoaziendaBinding7.layoutInfoazienda.tvInfoaziendaCf;
                Intrinsics.checkNotNullExpressionValue(taxText, "binding.layoutInfoazienda.tvInfoaziendaCf");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding8 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding8);
                TextView ciiaaDistrictText = fragmentInfoaziendaBinding8.layoutInfoazienda.tvInfoaziendaCiiaa;
                Intrinsics.checkNotNullExpressionValue(ciiaaDistrictText, "binding.layoutInfoazienda.tvInfoaziendaCiiaa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding9 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding9);
                TextView registerText = fragmentInfoaziendaBinding9.layoutInfoazienda.tvInfoaziendaAlboTrasportatori;
                Intrinsics.checkNotNullExpressionValue(registerText, "binding.layoutInfoaziend\u2026oaziendaAlboTrasportatori");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding10 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding10);
                TextView licenceText = fragmentInfoaziendaBinding10.layoutInfoazienda.tvInfoaziendaLicenzaTerzi;
                Intrinsics.checkNotNullExpressionValue(licenceText, "binding.layoutInfoaziend\u2026tvInfoaziendaLicenzaTerzi");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding11 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding11);
                // What counts for the loader is position, not the local name. This view,
                // tvTbkActivityStatus, is passed as the tenth text view.
                TextView licenceNationalDateText = fragmentInfoaziendaBinding11.layoutInfoazienda.tvTbkActivityStatus;
                Intrinsics.checkNotNullExpressionValue(licenceNationalDateText, "binding.layoutInfoazienda.tvTbkActivityStatus");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding12 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding12);
                TextView tbkExperienceText = fragmentInfoaziendaBinding12.layoutInfoazienda.tvTbkActivityDatetimeStart;
                Intrinsics.checkNotNullExpressionValue(tbkExperienceText, "binding.layoutInfoaziend\u2026vTbkActivityDatetimeStart");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding13 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding13);
                TextView ciiaaDateText = fragmentInfoaziendaBinding13.layoutInfoazienda.tvTbkActivityCiiaa;
                Intrinsics.checkNotNullExpressionValue(ciiaaDateText, "binding.layoutInfoazienda.tvTbkActivityCiiaa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding14 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding14);
                TextView paymentText = fragmentInfoaziendaBinding14.layoutInfoazienda.tvTbkActivityPaymentInfo;
                Intrinsics.checkNotNullExpressionValue(paymentText, "binding.layoutInfoazienda.tvTbkActivityPaymentInfo");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding15 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding15);
                TextView freightsPostedText = fragmentInfoaziendaBinding15.layoutInfoazienda.tvTbkActivityFreightInserted;
                Intrinsics.checkNotNullExpressionValue(freightsPostedText, "binding.layoutInfoaziend\u2026bkActivityFreightInserted");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding16 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding16);
                TextView freightsViewedText = fragmentInfoaziendaBinding16.layoutInfoazienda.tvTbkActivityFreightViewed;
                Intrinsics.checkNotNullExpressionValue(freightsViewedText, "binding.layoutInfoaziend\u2026vTbkActivityFreightViewed");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding17 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding17);
                TextView likeText = fragmentInfoaziendaBinding17.layoutInfoazienda.tvActivityFeedbackOk;
                Intrinsics.checkNotNullExpressionValue(likeText, "binding.layoutInfoazienda.tvActivityFeedbackOk");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding18 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding18);
                TextView unlikeText = fragmentInfoaziendaBinding18.layoutInfoazienda.tvActivityFeedbackKo;
                Intrinsics.checkNotNullExpressionValue(unlikeText, "binding.layoutInfoazienda.tvActivityFeedbackKo");
                // The seventeen views go to the loader directly and in this order, which must
                // match its parameters. Because the loader holds the views themselves, clearing
                // _binding in onDestroyView does not take them away from it. Its body runs only while the
                // lifecycle is at least STARTED and is suspended below that.
                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CompanyInfoLoader(this, nameText, idText, registeredAddressText, headAddressText, vatText, taxText, ciiaaDistrictText, registerText, licenceText, licenceNationalDateText, tbkExperienceText, ciiaaDateText, paymentText, freightsPostedText, freightsViewedText, likeText, unlikeText));
                if (companyId != null) {
                    // A null result means no auth state is stored for the activity. The fetch is
                    // then skipped and the view model gets no new company from this method, while
                    // the loader launched above keeps running.
                    String storedState = AuthHelper.loadAuthState(requireActivity());
                    if (storedState != null) {
                        AuthState authState;
                        try {
                            // Turns the stored JSON string back into an AppAuth AuthState. A
                            // JSONException is rethrown unchecked, so a corrupt stored state makes
                            // onCreateView throw instead of returning a view.
                            authState = AuthState.jsonDeserialize(storedState);
                        } catch (org.json.JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        // requireActivity throws if the fragment is not attached; during
                        // onCreateView the fragment is attached, so this returns the host
                        // activity.
                        FragmentActivity activity = requireActivity();
                        CompanyViewModel companyViewModel = this.companyViewModel;
                        if (companyViewModel == null) {
                            // Kotlin's intrinsic throws an exception naming "companyViewModel"
                            // here. The throw null after it is never reached and only ends the
                            // branch for Java's flow analysis.
                            Intrinsics.throwUninitializedPropertyAccessException("companyViewModel");
                            throw null;
                        }
                        // The company id is passed together with this fragment's view model, the
                        // same one onCreate obtained.
                        AuthHelper.fetchCompany(activity, authState, companyViewModel, companyId);
                    }
                }
            }
            // Returned only from inside the successful lookup branch. Every other way out of this
            // method is the exception below.
            return frameLayoutRoot;
        }
        // lookupId still holds the layout_infoazienda id here, since that is the only lookup in this
        // method.
        String resourceName = view.getResources().getResourceName(lookupId);
        // getResourceName gives the full package:type/entry name, so the message names the missing
        // id in a readable form rather than as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs when the view tree is torn down while the fragment itself may survive, for example on
     * the back stack. onCreateView will then run again with a new layout.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView. From here until the next successful onCreateView, any
        // checkNotNull on _binding would throw.
        this._binding = null;
    }
}
