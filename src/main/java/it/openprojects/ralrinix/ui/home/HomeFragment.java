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

import api.auth.TbkConfig;

import it.openprojects.ralrinix.databinding.LayoutInfoaziendaBinding;

import app.ui.CompanyViewModel;
import app.ui.CountersViewModel;
import app.ui.FeaturesViewModel;

/**
 * Home screen: the shared company info panel plus search and insert buttons. Its view models are
 * scoped to the activity, not to this fragment.
 */
public final class HomeFragment extends Fragment {
    public static final int VERSION;
    public FragmentHomeBinding _binding;
    public CompanyViewModel freightCompanyViewModel;
    public FeaturesViewModel profileFeaturesViewModel;
    public Button btnFreightSearch;
    public Button btnFreightInsert;

    static {
        VERSION = 0;
    }

    /**
     * Obtains the view models, inflates and binds the layout, starts two collectors and wires both
     * buttons. Throws NullPointerException naming the first required view that is not found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With the activity as owner, these instances are shared with any other fragment of the
        // same activity that asks for the same class. They outlive this fragment's view.
        this.freightCompanyViewModel = (CompanyViewModel) new ViewModelProvider(requireActivity()).get(CompanyViewModel.class);
        CountersViewModel countersViewModel = (CountersViewModel) new ViewModelProvider(requireActivity()).get(CountersViewModel.class);
        this.profileFeaturesViewModel = (FeaturesViewModel) new ViewModelProvider(requireActivity()).get(FeaturesViewModel.class);
        // Reads the shared auth helper; the value itself is not used.
        AuthHelper authHelper = TbkConfig.apiClient;
        View viewInflate = inflater.inflate(it.openprojects.ralrinix.R.layout.fragment_home, container, false);
        // i is updated before each lookup, in the order insert, search, layout_infoazienda,
        // text_home. When one lookup fails, i still holds that id and the message names it.
        int i = it.openprojects.ralrinix.R.id.btn_freight_insert;
        Button button = (Button) ViewBindings.findChildViewById(viewInflate, it.openprojects.ralrinix.R.id.btn_freight_insert);
        if (button != null) {
            i = it.openprojects.ralrinix.R.id.btn_freight_search;
            Button button2 = (Button) ViewBindings.findChildViewById(viewInflate, it.openprojects.ralrinix.R.id.btn_freight_search);
            if (button2 != null) {
                i = it.openprojects.ralrinix.R.id.layout_infoazienda;
                View viewFindChildViewById = ViewBindings.findChildViewById(viewInflate, it.openprojects.ralrinix.R.id.layout_infoazienda);
                if (viewFindChildViewById != null) {
                    LayoutInfoaziendaBinding layoutInfoaziendaBindingBind = LayoutInfoaziendaBinding.bind(viewFindChildViewById);
                    i = it.openprojects.ralrinix.R.id.text_home;
                    TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, it.openprojects.ralrinix.R.id.text_home);
                    if (textView != null) {
                        // Argument order is root, insert button, search button, info layout, text.
                        // The binding's fields are read by these positions, so keep the order in
                        // step with them.
                        FragmentHomeBinding fragmentHomeBinding = FragmentHomeBinding.bind(viewInflate);
                        this._binding = fragmentHomeBinding;
                        LinearLayout linearLayoutRoot = (LinearLayout) fragmentHomeBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(linearLayoutRoot, "binding.root");
                        // Every field read re-checks _binding, which was set just above in this
                        // same call.
                        FragmentHomeBinding fragmentHomeBinding2 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding2);
                        TextView textView2 = ((LayoutInfoaziendaBinding) fragmentHomeBinding2.layoutInfoazienda).tvInfoaziendaName;
                        Intrinsics.checkNotNullExpressionValue(textView2, "binding.layoutInfoazienda.tvInfoaziendaName");
                        FragmentHomeBinding fragmentHomeBinding3 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding3);
                        TextView textView3 = ((LayoutInfoaziendaBinding) fragmentHomeBinding3.layoutInfoazienda).tvInfoaziendaTbkCode;
                        Intrinsics.checkNotNullExpressionValue(textView3, "binding.layoutInfoazienda.tvInfoaziendaTbkCode");
                        FragmentHomeBinding fragmentHomeBinding4 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding4);
                        TextView textView4 = ((LayoutInfoaziendaBinding) fragmentHomeBinding4.layoutInfoazienda).tvInfoaziendaSedeLegale;
                        Intrinsics.checkNotNullExpressionValue(textView4, "binding.layoutInfoazienda.tvInfoaziendaSedeLegale");
                        FragmentHomeBinding fragmentHomeBinding5 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding5);
                        TextView textView5 = ((LayoutInfoaziendaBinding) fragmentHomeBinding5.layoutInfoazienda).tvInfoaziendaSedeOperativa;
                        Intrinsics.checkNotNullExpressionValue(textView5, "binding.layoutInfoaziend\u2026vInfoaziendaSedeOperativa");
                        FragmentHomeBinding fragmentHomeBinding6 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding6);
                        TextView textView6 = ((LayoutInfoaziendaBinding) fragmentHomeBinding6.layoutInfoazienda).tvInfoaziendaIva;
                        Intrinsics.checkNotNullExpressionValue(textView6, "binding.layoutInfoazienda.tvInfoaziendaIva");
                        FragmentHomeBinding fragmentHomeBinding7 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding7);
                        TextView textView7 = ((LayoutInfoaziendaBinding) fragmentHomeBinding7.layoutInfoazienda).tvInfoaziendaCf;
                        Intrinsics.checkNotNullExpressionValue(textView7, "binding.layoutInfoazienda.tvInfoaziendaCf");
                        FragmentHomeBinding fragmentHomeBinding8 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding8);
                        TextView textView8 = ((LayoutInfoaziendaBinding) fragmentHomeBinding8.layoutInfoazienda).tvInfoaziendaCiiaa;
                        Intrinsics.checkNotNullExpressionValue(textView8, "binding.layoutInfoazienda.tvInfoaziendaCiiaa");
                        FragmentHomeBinding fragmentHomeBinding9 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding9);
                        TextView textView9 = ((LayoutInfoaziendaBinding) fragmentHomeBinding9.layoutInfoazienda).tvInfoaziendaAlboTrasportatori;
                        Intrinsics.checkNotNullExpressionValue(textView9, "binding.layoutInfoaziend\u2026oaziendaAlboTrasportatori");
                        FragmentHomeBinding fragmentHomeBinding10 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding10);
                        TextView textView10 = ((LayoutInfoaziendaBinding) fragmentHomeBinding10.layoutInfoazienda).tvInfoaziendaLicenzaTerzi;
                        Intrinsics.checkNotNullExpressionValue(textView10, "binding.layoutInfoaziend\u2026tvInfoaziendaLicenzaTerzi");
                        FragmentHomeBinding fragmentHomeBinding11 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding11);
                        TextView textView11 = ((LayoutInfoaziendaBinding) fragmentHomeBinding11.layoutInfoazienda).tvTbkActivityStatus;
                        Intrinsics.checkNotNullExpressionValue(textView11, "binding.layoutInfoazienda.tvTbkActivityStatus");
                        FragmentHomeBinding fragmentHomeBinding12 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding12);
                        TextView textView12 = ((LayoutInfoaziendaBinding) fragmentHomeBinding12.layoutInfoazienda).tvTbkActivityDatetimeStart;
                        Intrinsics.checkNotNullExpressionValue(textView12, "binding.layoutInfoaziend\u2026vTbkActivityDatetimeStart");
                        FragmentHomeBinding fragmentHomeBinding13 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding13);
                        TextView textView13 = ((LayoutInfoaziendaBinding) fragmentHomeBinding13.layoutInfoazienda).tvTbkActivityCiiaa;
                        Intrinsics.checkNotNullExpressionValue(textView13, "binding.layoutInfoazienda.tvTbkActivityCiiaa");
                        FragmentHomeBinding fragmentHomeBinding14 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding14);
                        TextView textView14 = ((LayoutInfoaziendaBinding) fragmentHomeBinding14.layoutInfoazienda).tvTbkActivityPaymentInfo;
                        Intrinsics.checkNotNullExpressionValue(textView14, "binding.layoutInfoazienda.tvTbkActivityPaymentInfo");
                        FragmentHomeBinding fragmentHomeBinding15 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding15);
                        TextView textView15 = ((LayoutInfoaziendaBinding) fragmentHomeBinding15.layoutInfoazienda).tvTbkActivityFreightInserted;
                        Intrinsics.checkNotNullExpressionValue(textView15, "binding.layoutInfoaziend\u2026bkActivityFreightInserted");
                        FragmentHomeBinding fragmentHomeBinding16 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding16);
                        TextView textView16 = ((LayoutInfoaziendaBinding) fragmentHomeBinding16.layoutInfoazienda).tvTbkActivityFreightViewed;
                        Intrinsics.checkNotNullExpressionValue(textView16, "binding.layoutInfoaziend\u2026vTbkActivityFreightViewed");
                        FragmentHomeBinding fragmentHomeBinding17 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding17);
                        TextView textView17 = ((LayoutInfoaziendaBinding) fragmentHomeBinding17.layoutInfoazienda).tvActivityFeedbackOk;
                        Intrinsics.checkNotNullExpressionValue(textView17, "binding.layoutInfoazienda.tvActivityFeedbackOk");
                        FragmentHomeBinding fragmentHomeBinding18 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding18);
                        TextView textView18 = ((LayoutInfoaziendaBinding) fragmentHomeBinding18.layoutInfoazienda).tvActivityFeedbackKo;
                        Intrinsics.checkNotNullExpressionValue(textView18, "binding.layoutInfoazienda.tvActivityFeedbackKo");
                        FragmentHomeBinding fragmentHomeBinding19 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding19);
                        Button button3 = (Button) fragmentHomeBinding19.btnFreightSearch;
                        Intrinsics.checkNotNullExpressionValue(button3, "binding.btnFreightSearch");
                        // The button fields are not cleared in y, so they keep pointing at the
                        // previous views until the next call to x replaces them.
                        this.btnFreightSearch = button3;
                        FragmentHomeBinding fragmentHomeBinding20 = this._binding;
                        Intrinsics.checkNotNull(fragmentHomeBinding20);
                        Button button4 = (Button) fragmentHomeBinding20.btnFreightInsert;
                        Intrinsics.checkNotNullExpressionValue(button4, "binding.btnFreightInsert");
                        this.btnFreightInsert = button4;
                        // The two collectors are launched independently, and neither waits for the
                        // other. Each runs only while the lifecycle is at least STARTED and is
                        // suspended below it. The company collector receives the seventeen panel
                        // views in this exact order.
                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new CompanyInfoCollector(this, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18));
                        LifecycleOwnerKt.getLifecycleScope(this).launchWhenStarted(new ProfileFeaturesCollector(this));
                        // The field was assigned a few lines above, so this check cannot fail on
                        // this path. It would only fail if the assignment were moved below it.
                        Button button5 = this.btnFreightSearch;
                        if (button5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnFreightSearch");
                            // The helper always throws. throw null only ends the branch for the
                            // compiler.
                            throw null;
                        }
                        // One listener class serves both buttons, told apart only by this index: 0
                        // for search here, 1 for insert below.
                        button5.setOnClickListener(new HomeClickListener(this, 0));
                        Button button6 = this.btnFreightInsert;
                        if (button6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("btnFreightInsert");
                            throw null;
                        }
                        button6.setOnClickListener(new HomeClickListener(this, 1));
                        // Unlike InfoaziendaFragment, no request is issued here. A saved state is
                        // only parsed, and nothing happens when none is saved.
                        String strLoadAuthState = AuthHelper.loadAuthState(requireActivity());
                        if (strLoadAuthState != null) {
                            try {
                                AuthState.jsonDeserialize(strLoadAuthState);
                            } catch (org.json.JSONException e) {
                                // An unreadable state is left to the activity, which checks it on resume
                            }
                        }
                        return linearLayoutRoot;
                    }
                }
            }
        }
        // Reached only through a failed lookup above, with i naming that view.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the binding is cleared here. The view model and button fields keep their values.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this._binding = null;
    }
}
