/*
 * Shows the inserted-freight screen as a tab strip over a swipeable pager. onCreateView only
 * inflates the layout. onViewCreated runs afterwards with that inflated view: it creates the pages
 * adapter with this fragment, installs it on the pager, and then links the tab layout through a
 * TabLayoutMediator so the tabs follow the pager's pages.
 */
package it.openprojects.ralrinix.ui.inserted;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import it.openprojects.ralrinix.R;

import app.offers.InsertedFreightsAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public final class InsertedFreightFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    public InsertedFreightsAdapter insertedFreightsTabsAdapter;
    public ViewPager2 viewPager;


    public InsertedFreightFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }


    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("INSERTED", "onCreateView()");
        // The layout is inflated without attaching it to the container because the fragment
        // manager adds the returned view itself; attaching it here as well would give the view a
        // second parent.
        View root = inflater.inflate(R.layout.fragment_inserted_freight, container, false);

        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Both fields are reassigned every time a view is created, so they refer to the current
        // view only once this method has run.
        insertedFreightsTabsAdapter = new InsertedFreightsAdapter(this);

        viewPager = view.findViewById(R.id.inserted_freight_view_pager);
        viewPager.setAdapter(insertedFreightsTabsAdapter);

        TabLayout tabLayout = view.findViewById(R.id.inserted_freight_tab_layout);

        // Link the tabs to the pager and keep them in sync with its adapter
        // The pager's adapter is set above and must stay before this point; a null adapter stops
        // attachment here with an exception.
        new TabLayoutMediator(
                        tabLayout, viewPager,
                        (tab, position) -> {
                            // The default label falls through into case 0, so every position, not
                            // just the first, gets the inserted label and the cart icon.
                            switch (position) {
                                default:
                                case 0:
                                    tab.setText(view.getResources().getText(R.string.tab_inserted_label));
                                    tab.setIcon(R.drawable.ic_baseline_shopping_cart_24);
                                    break;
                            }
                        }).attach();

        Log.d("INSERTED", "onViewCreated()");
    }

}
