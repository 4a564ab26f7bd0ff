package homeactions;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.home.HomeFragment;

/**
 * The home buttons: kind 0 opens the freight search, any other kind the insert form. Each performs the
 * drawer item's action for its screen, so the screen opens on its own back stack as from the drawer.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NavigationView navView = fragment.requireActivity().findViewById(R.id.nav_view);
        navView.getMenu().performIdentifierAction(kind == 0 ? R.id.nav_search : R.id.nav_freight_add, 0);
    }
}
