/*
 * Runs the community and page search. Typed text goes to the activity-wide SearchViewModel, which
 * answers through debouncedTerm with a paged result list and through filters with the chips to
 * draw. The chosen filters live in this fragment and go back through onFiltersSelected on each
 * tap. Result rows open through the host activity, which must implement SearchClickListener.
 */
package searchlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.TimelinePresenter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.search.SearchViewModel
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import evtaria.SearchClickListener

/**
 * The result list of the community and page search: the query field, the category filters (a
 * tap toggles one; "ALL" drops the others) and the paged results; a tap opens the result.
 */
class SearchListFragment : TimelinePresenter(R.layout.fragment_search_list) {

    /**
     * This view model is scoped to the activity, so every fragment of that activity shares the
     * same term, filters and results.
     */
    private val viewModel: SearchViewModel by activityViewModels()

    val adapter = ResultsAdapter()

    /**
     * It starts empty, so no chip is checked before the first tap.
     */
    private var chosen = listOf<SearchFilter>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.searchListRecyclerView)
        val noResults = view.findViewById<TextView>(R.id.searchListNoResults)
        val filterRow = view.findViewById<LinearLayout>(R.id.searchListFilters)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        view.findViewById<EditText>(R.id.searchListInput).doAfterTextChanged { viewModel.onSearchTermChanged(it?.toString().orEmpty()) }
        // Each emission is a whole new paged list, which the adapter diffs against the one it
        // shows.
        viewModel.debouncedTerm.observe(viewLifecycleOwner) { results ->
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(results as PagedList<Any>)
            // The no-results text shows only while the delivered list holds no items.
            noResults.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        }
        // Every new filter list rebuilds all the chips in order, so chip i always stands for
        // filters[i].
        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            filterRow.removeAllViews()
            filters.forEach { filter ->
                filterRow.addView(CheckedTextView(requireContext()).apply {
                    text = if (filter.id == "ALL") getString(R.string.search_filter_all) else filter.name
                    setPadding(24, 16, 24, 16)
                    setOnClickListener {
                        // For example, with [A] chosen, tapping B gives [A, B] and tapping A then
                        // gives [B]. Tapping ALL gives [ALL], and tapping C afterwards drops ALL
                        // and gives [C].
                        chosen = when {
                            filter.id == "ALL" -> listOf(filter)
                            filter in chosen -> chosen - filter
                            else -> chosen.filter { it.id != "ALL" } + filter
                        }
                        // All chips are rechecked by index after each tap, because a single tap
                        // can untick others, as ALL does.
                        for (i in 0 until filterRow.childCount) (filterRow.getChildAt(i) as CheckedTextView).isChecked = filters[i] in chosen
                        viewModel.onFiltersSelected(chosen)
                    }
                })
            }
        }
    }

    /** The found communities and pages by name. */
    inner class ResultsAdapter : PagedListAdapter<Any, ResultsAdapter.Row>(DIFF) {

        inner class Row(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = getItem(position)
            // The host is looked up on each bind, and this cast throws if the activity is not a
            // SearchClickListener.
            val listener = requireActivity() as SearchClickListener
            // Items that are neither a Community nor a Page get no text and do nothing on a tap.
            holder.textView.text = (item as? Community)?.name ?: (item as? Page)?.name
            holder.textView.setOnClickListener {
                when (item) {
                    is Community -> listener.onCommunityClicked(item)
                    is Page -> listener.onPageClicked(item)
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Plain equality decides both identity and content here.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
