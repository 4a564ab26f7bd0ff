package app.freight

import android.view.View
import android.widget.AdapterView
import it.openprojects.ralrinix.ui.search.FreightSearchFragment

/**
 * kind picks the branch in onItemSelected, but both branches read the item the same way, so
 * updateReminders runs for any kind.
 */
class FreightSpinnerListener(
    private val fragment: FreightSearchFragment,
    private val kind: Int
) : AdapterView.OnItemSelectedListener {

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    override fun onItemSelected(
        parent: AdapterView<*>,
        view: View?,
        pos: Int,
        id: Long
    ) {

        // the selected item is only checked to be a pair, the fragment does the update
        when(kind) {
            0 -> {
                val current = parent.getItemAtPosition(pos) as Pair<String, String>
            }
            else -> {

                val current = parent.getItemAtPosition(pos) as Pair<String, String>

            }

        }

        fragment.updateReminders()

    }

}
