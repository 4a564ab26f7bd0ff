package shared

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * A spinner over (key, label) entries that shows the labels.
 */
class LabelAdapter(activity: Context, items: ArrayList<Pair<String, String>>) :
    ArrayAdapter<Pair<String, String>>(activity, android.R.layout.simple_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        showLabel(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        showLabel(super.getDropDownView(position, convertView, parent), position)

    private fun showLabel(view: View, position: Int): View {
        (view as TextView).text = getItem(position)!!.second
        return view
    }
}
