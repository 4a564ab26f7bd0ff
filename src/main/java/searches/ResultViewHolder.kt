/*
 * Holds the views of one saved search row, each read once from the view binding, so that code
 * filling the row reaches them as plain fields.
 */
package searches

import androidx.recyclerview.widget.RecyclerView
import it.openprojects.ralrinix.databinding.SearchDirectionsResultItemBinding

/**
 * The views of one saved search row.
 */
class ResultViewHolder(binding: SearchDirectionsResultItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val fromText = binding.fromText
    val toText = binding.toText
    val dateText = binding.dateText
    val otherInfoText = binding.otherInfoText
    val imgBookmark = binding.imgBookmark
    val imgNotBookmark = binding.imgNotBookmark
    val resultsCounterText = binding.resultsCounterText
    val toggleBookmarkContainer = binding.toggleBookmarkContainer
}
