package it.openprojects.ralrinix.ui.inserted;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.openprojects.ralrinix.R;

import java.util.ArrayList;
import java.util.List;

import l1.y0_2;

import app.offers.InsertedFreightsAdapter;

import u3.j_2;
import u3.k_2;
import u3.l_2;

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
    public final void w(Bundle savedInstance) {
        super.w(savedInstance);
    }


    @Override
    public final View x(
            LayoutInflater inflater, ViewGroup container) {
        Log.d("INSERTED", "onCreateView()");
        // attachToRoot is false because the fragment returns this view and the host attaches it;
        // attaching here as well would add it to the container twice.
        View root = inflater.inflate(R.layout.fragment_inserted_freight, container, false);

        return root;
    }

    @Override
    public final void I(View view) {

        insertedFreightsTabsAdapter = new InsertedFreightsAdapter(this);

        viewPager = view.findViewById(R.id.inserted_freight_view_pager);
        viewPager.setAdapter(insertedFreightsTabsAdapter);

        TabLayout tabLayout = view.findViewById(R.id.inserted_freight_tab_layout);

        View root = view;
        l_2 tabLayoutMediator =
                new l_2(
                        tabLayout, viewPager,
                        (tab, position) -> {
                            // Every position, expected or not, falls through to the case 0 branch,
                            // so each tab gets the same label and icon.
                            switch (position) {
                                default:
                                case 0:
                                    tab.setText(root.getResources().getText(R.string.tab_inserted_label));
                                    tab.setIcon(R.drawable.ic_baseline_shopping_cart_24);
                                    break;
                            }
                        });

        // Link the tabs to the pager and keep them in sync with its adapter
        if (tabLayoutMediator.e) {
            // Guards against attaching the same mediator twice.
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        // The pager's adapter is set above and must stay before this point; a null adapter stops
        // attachment here with an exception.
        if ((tabLayoutMediator.d = viewPager.getAdapter()) == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        tabLayoutMediator.e = true;
        ((List) viewPager.q.b).add(new j_2(tabLayout));
        k_2 tabSelectedListener = new k_2(viewPager, true);
        ArrayList tabSelectedListeners = tabLayout.V;
        // The listener is added only if the list holds no equal listener, so repeated setup does
        // not stack duplicate listeners.
        if (!tabSelectedListeners.contains(tabSelectedListener)) {
            tabSelectedListeners.add(tabSelectedListener);
        }
        tabLayoutMediator.d.a.registerObserver(new y0_2(2, tabLayoutMediator));
        tabLayoutMediator.a();
        tabLayout.h(viewPager.getCurrentItem(), 0.0F, true, true);

        Log.d("INSERTED", "onViewCreated()");
    }

}
