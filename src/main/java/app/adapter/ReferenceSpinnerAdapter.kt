/*
 * Shows (key, label) string pairs in a spinner by their label, in both the closed spinner and its
 * dropdown: each view comes from the standard simple_spinner_item layout, then its text is
 * replaced.
 */
package app.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner adapter over (key, label) pairs that shows the label.
 */
class ReferenceSpinnerAdapter(activity: Context, items: ArrayList<Pair<String, String>>) :
    ArrayAdapter<Pair<String, String>>(activity, android.R.layout.simple_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        label(super.getDropDownView(position, convertView, parent), position)

    /**
     * The inherited view holds the pair's toString text; this overwrites it with the label, and a
     * null item leaves it empty.
     */
    private fun label(view: View, position: Int): View {
        (view as TextView).text = getItem(position)?.second
        return view
    }
}
