package homeactions;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import it.openprojects.ralrinix.R;
import it.openprojects.ralrinix.ui.home.HomeFragment;

/**
 * The home buttons: kind 0 opens the freight search, any other kind the insert form.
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
        NavHostFragment.findNavController(fragment).navigate(kind == 0 ? R.id.nav_search : R.id.nav_freight_add);
    }
}
