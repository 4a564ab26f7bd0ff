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

import api.auth.TbkConfig;

import it.openprojects.ralrinix.databinding.LayoutInfoaziendaBinding;

import app.ui.CompanyViewModel;
import app.ui.CompanyInfoLoader;

/**
 * Shows one company's details, chosen by the "companyId" argument. The binding exists only between
 * x and y, so it must not be read outside that window.
 */
public final class InfoaziendaFragment extends Fragment {
    public static final int VERSION;
    public FragmentInfoaziendaBinding _binding;
    public CompanyViewModel freightCompanyViewModel;

    static {
        VERSION = 0;
    }

    /**
     * Both t and x ask ViewModelProvider for the view model with this fragment as owner, so both
     * calls return the same instance and x's call does not replace state set up here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.freightCompanyViewModel = (CompanyViewModel) new ViewModelProvider(this).get(CompanyViewModel.class);
    }

    /**
     * Inflates and binds the layout, then starts filling it if arguments are present. Throws
     * NullPointerException naming the resource if the included info layout is not found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(it.openprojects.ralrinix.R.layout.fragment_infoazienda, container, false);
        // i holds the id being looked up, so the exception at the end names the view that was
        // missing.
        int i = it.openprojects.ralrinix.R.id.layout_infoazienda;
        View viewFindChildViewById = ViewBindings.findChildViewById(viewInflate, it.openprojects.ralrinix.R.id.layout_infoazienda);
        if (viewFindChildViewById != null) {
            LayoutInfoaziendaBinding layoutInfoaziendaBindingBind = LayoutInfoaziendaBinding.bind(viewFindChildViewById);
            FragmentInfoaziendaBinding fragmentInfoaziendaBinding = FragmentInfoaziendaBinding.bind(viewInflate);
            this._binding = fragmentInfoaziendaBinding;
            FrameLayout frameLayoutRoot = (FrameLayout) fragmentInfoaziendaBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(frameLayoutRoot, "binding.root");
            // Reads the shared auth helper; the value itself is not used.
            AuthHelper authHelper = TbkConfig.apiClient;
            this.freightCompanyViewModel = (CompanyViewModel) new ViewModelProvider(this).get(CompanyViewModel.class);
            // With no arguments the root is returned unfilled. No loader is launched and no
            // request is sent.
            BaseBundle bundle = getArguments();
            if (bundle != null) {
                // getLong returns 0 when "companyId" is absent, so a missing id is logged as 0 and
                // later sent as 0 rather than skipped.
                Long lValueOf = Long.valueOf(bundle.getLong("companyId"));
                Log.d("INFOAZIENDA_COMPANY_ID", "" + lValueOf);
                // Each view is read through a fresh null check of _binding. That read is valid
                // only because _binding was assigned a few lines above in this same call.
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding2 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding2);
                TextView textView = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding2.layoutInfoazienda).tvInfoaziendaName;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.layoutInfoazienda.tvInfoaziendaName");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding3 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding3);
                TextView textView2 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding3.layoutInfoazienda).tvInfoaziendaTbkCode;
                Intrinsics.checkNotNullExpressionValue(textView2, "binding.layoutInfoazienda.tvInfoaziendaTbkCode");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding4 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding4);
                TextView textView3 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding4.layoutInfoazienda).tvInfoaziendaSedeLegale;
                Intrinsics.checkNotNullExpressionValue(textView3, "binding.layoutInfoazienda.tvInfoaziendaSedeLegale");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding5 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding5);
                TextView textView4 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding5.layoutInfoazienda).tvInfoaziendaSedeOperativa;
                Intrinsics.checkNotNullExpressionValue(textView4, "binding.layoutInfoaziend\u2026vInfoaziendaSedeOperativa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding6 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding6);
                TextView textView5 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding6.layoutInfoazienda).tvInfoaziendaIva;
                Intrinsics.checkNotNullExpressionValue(textView5, "binding.layoutInfoazienda.tvInfoaziendaIva");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding7 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding7);
                TextView textView6 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding7.layoutInfoazienda).tvInfoaziendaCf;
                Intrinsics.checkNotNullExpressionValue(textView6, "binding.layoutInfoazienda.tvInfoaziendaCf");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding8 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding8);
                TextView textView7 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding8.layoutInfoazienda).tvInfoaziendaCiiaa;
                Intrinsics.checkNotNullExpressionValue(textView7, "binding.layoutInfoazienda.tvInfoaziendaCiiaa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding9 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding9);
                TextView textView8 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding9.layoutInfoazienda).tvInfoaziendaAlboTrasportatori;
                Intrinsics.checkNotNullExpressionValue(textView8, "binding.layoutInfoaziend\u2026oaziendaAlboTrasportatori");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding10 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding10);
                TextView textView9 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding10.layoutInfoazienda).tvInfoaziendaLicenzaTerzi;
                Intrinsics.checkNotNullExpressionValue(textView9, "binding.layoutInfoaziend\u2026tvInfoaziendaLicenzaTerzi");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding11 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding11);
                TextView textView10 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding11.layoutInfoazienda).tvTbkActivityStatus;
                Intrinsics.checkNotNullExpressionValue(textView10, "binding.layoutInfoazienda.tvTbkActivityStatus");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding12 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding12);
                TextView textView11 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding12.layoutInfoazienda).tvTbkActivityDatetimeStart;
                Intrinsics.checkNotNullExpressionValue(textView11, "binding.layoutInfoaziend\u2026vTbkActivityDatetimeStart");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding13 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding13);
                TextView textView12 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding13.layoutInfoazienda).tvTbkActivityCiiaa;
                Intrinsics.checkNotNullExpressionValue(textView12, "binding.layoutInfoazienda.tvTbkActivityCiiaa");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding14 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding14);
                TextView textView13 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding14.layoutInfoazienda).tvTbkActivityPaymentInfo;
                Intrinsics.checkNotNullExpressionValue(textView13, "binding.layoutInfoazienda.tvTbkActivityPaymentInfo");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding15 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding15);
                TextView textView14 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding15.layoutInfoazienda).tvTbkActivityFreightInserted;
                Intrinsics.checkNotNullExpressionValue(textView14, "binding.layoutInfoaziend\u2026bkActivityFreightInserted");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding16 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding16);
                TextView textView15 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding16.layoutInfoazienda).tvTbkActivityFreightViewed;
                Intrinsics.checkNotNullExpressionValue(textView15, "binding.layoutInfoaziend\u2026vTbkActivityFreightViewed");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding17 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding17);
                TextView textView16 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding17.layoutInfoazienda).tvActivityFeedbackOk;
                Intrinsics.checkNotNullExpressionValue(textView16, "binding.layoutInfoazienda.tvActivityFeedbackOk");
                FragmentInfoaziendaBinding fragmentInfoaziendaBinding18 = this._binding;
                Intrinsics.checkNotNull(fragmentInfoaziendaBinding18);
                TextView textView17 = ((LayoutInfoaziendaBinding) fragmentInfoaziendaBinding18.layoutInfoazienda).tvActivityFeedbackKo;
                Intrinsics.checkNotNullExpressionValue(textView17, "binding.layoutInfoazienda.tvActivityFeedbackKo");
                // The seventeen views go to the loader directly and in this order, which must
                // match its parameters. Because the loader holds the views themselves, clearing
                // _binding in y does not take them away from it. Its body runs only while the
                // lifecycle is at least STARTED and is suspended below that.
                LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CompanyInfoLoader(this, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17));
                if (lValueOf != null) {
                    // The request goes out only when an auth state was saved. Otherwise nothing is
                    // requested for this company.
                    String strLoadAuthState = AuthHelper.loadAuthState(requireActivity());
                    if (strLoadAuthState != null) {
                        AuthState authState;
                        try {
                            authState = AuthState.jsonDeserialize(strLoadAuthState);
                        } catch (org.json.JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        FragmentActivity fragmentActivityRequireActivity = requireActivity();
                        CompanyViewModel companyViewModel = this.freightCompanyViewModel;
                        // The helper always throws. The throw null after it only tells the Java
                        // compiler that this branch does not continue.
                        if (companyViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("freightCompanyViewModel");
                            throw null;
                        }
                        // The company id is passed together with this fragment's view model, the
                        // same one t obtained.
                        AuthHelper.fetchCompany(fragmentActivityRequireActivity, authState, companyViewModel, lValueOf);
                    }
                }
            }
            return frameLayoutRoot;
        }
        // i still holds the layout_infoazienda id here, since that is the only lookup in this
        // method.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Drops the binding. Any later read of _binding fails its null check, so code that runs after
     * this must not go through the binding.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
