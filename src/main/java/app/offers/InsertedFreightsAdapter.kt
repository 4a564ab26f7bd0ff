package app.offers

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The tabs of InsertedFreightFragment: one tab, the list of the user's offers.
 */
class InsertedFreightsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment = OfferListFragment()
}
