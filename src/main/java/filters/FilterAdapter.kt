/*
 * Draws each filter option as a checkable label, read straight from the filters list.
 */
package filters

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The rows of the filter options, one checkable label each.
 */
class FilterAdapter : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    /**
     * Callers edit this list in place and the adapter is not told, so they must notify it of
     * changes themselves.
     */
    val filters: MutableList<FilterUiModel> = ArrayList()

    class FilterViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Rows are plain CheckedTextViews built in code, with no layout file.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterViewHolder(CheckedTextView(parent.context))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        holder.view.text = filter.label
        holder.view.isChecked = filter.selected
    }

    override fun getItemCount() = filters.size
}
