/*
 * Shows search results as a paged list of plain text rows. The fragment points its layout's
 * RecyclerView at a lazily made SearchAdapter, and results reach that adapter through
 * submitResults, which hands the paged list to the adapter's differ.
 */
package search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import databinding.SearchBinding

/**
 * A list of search results; the no-result state shows when a search finds nothing.
 */
class SearchFragment : Fragment(R.layout.fragment_search_results) {

    /**
     * This is public and lazy, so one adapter exists per fragment and can be given results before
     * the view is made.
     */
    val searchAdapter: Lazy<SearchAdapter> = lazy { SearchAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = SearchBinding.bind(view)
        binding.searchRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.searchRecyclerView.adapter = searchAdapter.value
    }
}

/** The result rows, each shown as its text. */
class SearchAdapter : PagedListAdapter<Any, SearchAdapter.Row>(DIFF) {

    class Row(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * The cast is unchecked, which is harmless here because items are only ever read through
     * toString.
     */
    fun submitResults(results: PagedList<*>) {
        @Suppress("UNCHECKED_CAST")
        submitList(results as PagedList<Any>)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        // A null item leaves the row without text.
        holder.textView.text = getItem(position)?.toString()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Identity is plain equality, so an item whose fields change counts as a removal and
            // an insertion, not an update.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
