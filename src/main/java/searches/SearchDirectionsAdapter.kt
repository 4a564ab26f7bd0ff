/*
 * Turns a list of search directions into RecyclerView rows. Each row shows pickup and delivery
 * labels, a date and weight label, a result count and one of two bookmark icons. Labels come from
 * looking up the direction's codes in TransportLookups tables. On every bind the adapter fetches
 * two fragment-scoped view models for the direction id, and passes the bookmark one to the
 * toggle's click listener.
 */
package searches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import api.auth.TransportLookups
import app.freight.list.ItemClickListener
import app.heartbeat.AppUtils
import app.offers.FreightActionClickListener
import it.openprojects.ralrinix.databinding.SearchDirectionsResultItemBinding
import it.openprojects.ralrinix.ui.common.GenericNullOrValueViewModel

/**
 * Rows are read straight from items by position, so the row count always equals items.size.
 */
class SearchDirectionsAdapter(@JvmField val fragment: Fragment, val items: ArrayList<SearchDirectionItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before it is first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycleOwner: LifecycleOwner
    /**
     * The prefixes keep the two view model keys apart for the same direction: id 7 gives
     * "BOOKMARK_7" and "SEARCH_7".
     */
    private val bookmarkPrefix = "BOOKMARK_"
    private val searchPrefix = "SEARCH_"

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchDirectionsResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ResultViewHolder.
        val resultHolder = holder as ResultViewHolder
        val item = items.get(position)
        val dir = item.direction

        val pickupNation = TransportLookups.lookupLabel(dir.pickupNation, TransportLookups.nations)
        val pickupArea = TransportLookups.lookupLabel(dir.pickupArea, TransportLookups.areas)
        val pickupRegion = TransportLookups.lookupLabel(dir.pickupRegion, TransportLookups.regions)
        val pickupDistrict = TransportLookups.lookupLabel(dir.pickupDistrict, TransportLookups.provinces)

        val deliveryNation = TransportLookups.lookupLabel(dir.deliveryNation, TransportLookups.nations)
        val deliveryArea = TransportLookups.lookupLabel(dir.deliveryArea, TransportLookups.areas)
        val deliveryRegion = TransportLookups.lookupLabel(dir.deliveryRegion, TransportLookups.regions)
        val deliveryDistrict = TransportLookups.lookupLabel(dir.deliveryDistrict, TransportLookups.provinces)

        // The arguments are passed in nation, area, region, district order, so that order is the
        // priority firstNonEmpty sees.
        resultHolder.fromText.text = AppUtils.firstNonEmpty(pickupNation, pickupArea, pickupRegion, pickupDistrict)
        resultHolder.toText.text = AppUtils.firstNonEmpty(deliveryNation, deliveryArea, deliveryRegion, deliveryDistrict)

        // The lookup key is the integer as text, for example 2 gives "2"; a null deltaDate looks
        // up "-1" instead.
        val deltaValue = if (dir.deltaDate != null) "${dir.deltaDate!!.toInt()}" else "-1"
        resultHolder.dateText.text = TransportLookups.lookupLabel(deltaValue, TransportLookups.dateOptions)

        // A null weight looks up the key "0".
        val weightValue = if (dir.weight != null) "${dir.weight!!.toInt()}" else "0"
        resultHolder.otherInfoText.text = TransportLookups.lookupLabel(weightValue, TransportLookups.weightClasses)

        // Copying to a local val lets the nullable Boolean be smart-cast in the branches below.
        val isPreferred = dir.isPreferred
        if (isPreferred != null) {
            if (isPreferred) { // true
                resultHolder.imgBookmark.visibility = View.VISIBLE
                resultHolder.imgNotBookmark.visibility = View.GONE
            } else {           // false
                resultHolder.imgNotBookmark.visibility = View.VISIBLE
                resultHolder.imgBookmark.visibility = View.GONE
            }
        } else {               // null
            // Se il valore del preferito è null mostro solo l'icona vuota
            resultHolder.imgNotBookmark.visibility = View.VISIBLE
            resultHolder.imgBookmark.visibility = View.GONE
        }

        // The elvis operator shows an empty label for a null count instead of the text "null".
        resultHolder.resultsCounterText.text = "${item.count ?: ""}"

        // view model per gestire lo stato del preferito
        val bookmarkViewModel = ViewModelProvider(fragment).get(
            bookmarkPrefix + dir.id, GenericNullOrValueViewModel::class.java
        ) as GenericNullOrValueViewModel<Boolean>

        // For the same key, ViewModelProvider returns the existing instance from the fragment's
        // store, so rebinding the same direction id reuses both models. The casts are unchecked
        // because get takes the raw class.
        val searchViewModel = ViewModelProvider(fragment).get(
            searchPrefix + dir.id, GenericNullOrValueViewModel::class.java
        ) as GenericNullOrValueViewModel<Int>

        // The listener is replaced on every bind, so a recycled view always acts on the item it
        // currently shows.
        resultHolder.toggleBookmarkContainer.setOnClickListener(ItemClickListener(item, this, bookmarkViewModel, 1))

        resultHolder.itemView.setOnClickListener(FreightActionClickListener(item, 4, this))
    }
}
