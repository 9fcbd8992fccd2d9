/*
 * Runs the global search screen. Each edit of the query field goes to the view model's search, and
 * each value of its grouped list replaces the adapter's rows. The adapter draws every row as a
 * plain text view and routes taps back to open. open either asks the view model for a section's
 * full list or opens the tapped result through the activity navigator, chosen by the result's
 * type.
 */
package app.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.globalsearch.GlobalSearchResult
import app.search.filter.GroupHeaderItem
import app.search.filter.MarkHeaderReadItem
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.globalsearch.GlobalSearchViewModel
import com.quaranix.messenger.android.feature.globalsearch.model.GlobalSearchGroupedUiModel
import qc.BaseFragment
import repository.Resource

/**
 * The global search: a query field, the results in sections by kind, a section's "show all", and a
 * tap on a result opens it.
 */
open class SearchFragment : BaseFragment(R.layout.fragment_global_search) {

    val viewModel: GlobalSearchViewModel by viewModels()

    /**
     * The adapter gets this fragment so that its row taps call open.
     */
    private val adapter = GlobalSearchAdapter(this)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val input = view.findViewById<EditText>(R.id.globalSearchInput)
        val list = view.findViewById<RecyclerView>(R.id.globalSearchRecyclerView)
        val noResults = view.findViewById<TextView>(R.id.globalSearchNoResults)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Fires on every edit, clearing included; a null text becomes an empty query.
        input.doAfterTextChanged { viewModel.search(it?.toString().orEmpty()) }
        // Bound to the view's lifecycle, so updates stop once the view is destroyed.
        viewModel.groupedList.observe(viewLifecycleOwner) { resource ->
            adapter.rows = resource.data.orEmpty()
            // The empty message shows only after a successful search that returns no rows for a
            // non-blank query. While loading, on error, or with a blank field, it stays hidden.
            noResults.visibility = if (resource is Resource.Success && adapter.rows.isEmpty() && input.text.isNotBlank()) View.VISIBLE else View.GONE
        }
    }

    /** Puts the cursor into the query field. */
    fun focusSearch() {
        // Does nothing once the view is gone; MainActivityRunnable calls this once the screen is
        // shown.
        view?.findViewById<EditText>(R.id.globalSearchInput)?.requestFocus()
    }

    /**
     * Section headers, other row kinds and result types not listed here do nothing; an article
     * with no sender or app id passes empty strings.
     */
    fun open(row: GlobalSearchGroupedUiModel) {
        val navigator = activityNavigator
        when (row) {
            is MarkHeaderReadItem -> viewModel.showAll(row.filter)
            is GlobalSearchResult -> when (row.type) {
                "user" -> navigator.openProfile(row.id, false)
                "page" -> navigator.openPage(row.id)
                "workspace" -> navigator.openCommunity(row.id)
                "blog-article" -> navigator.openArticle(true, row.id, row.senderId.orEmpty(), row.appId.orEmpty(), row.title)
                "timeline-item" -> navigator.openPostDetail(row.id)
                "event" -> navigator.openEvent(row.id)
            }
        }
    }
}

/** The rows of the global search: section headers, results and "show all" entries. */
class GlobalSearchAdapter(private val fragment: SearchFragment) : RecyclerView.Adapter<GlobalSearchAdapter.Row>() {

    class Row(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var rows: List<GlobalSearchGroupedUiModel> = emptyList()
        set(value) {
            field = value
            /**
             * Each new list redraws every row.
             */
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(TextView(parent.context).apply { setPadding(32, 24, 32, 24) })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val row = rows[position]
        val context = holder.textView.context
        // A header reads as its title followed by its count, for example "(3)" for three results.
        // Any row other than the three handled kinds fails the cast.
        holder.textView.text = when (row) {
            is GroupHeaderItem -> context.getString(row.headerTitle) + " (" + row.listSize + ")"
            is MarkHeaderReadItem -> context.getString(R.string.global_search_show_all)
            else -> (row as GlobalSearchResult).title
        }
        // Set on every bind because holders are reused; otherwise a result drawn in a former
        // header's view would stay bold.
        holder.textView.setTypeface(null, if (row is GroupHeaderItem) Typeface.BOLD else Typeface.NORMAL)
        holder.textView.setOnClickListener { fragment.open(row) }
    }

    override fun getItemCount() = rows.size
}
