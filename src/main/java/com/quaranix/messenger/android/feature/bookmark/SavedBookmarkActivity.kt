/*
 * Lists the user's bookmarked timeline items as plain text rows and opens an item's post detail
 * when its row is tapped. onCreate attaches two observers to SavedBookmarkViewModel and then asks
 * it to load. The bookmarks observer replaces the whole adapter on each emission and shows the
 * empty state only for an empty list. The loadFailed observer swaps that same view's text between
 * an error message and the layout's own text.
 */
package com.quaranix.messenger.android.feature.bookmark

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R
import listitems.TimelineItem
import qc.BaseActivity

/**
 * The saved items: the timeline items the user bookmarked, each opening its details. Opened from
 * the More menu's saved items and from the timeline.
 */
class SavedBookmarkActivity : BaseActivity(R.layout.activity_saved_bookmark) {

    val viewModel: SavedBookmarkViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.stories_saved_items)
        val list = findViewById<RecyclerView>(R.id.bookmarksList)
        val emptyState = findViewById<TextView>(R.id.emptyState)
        // The layout's own empty text is kept so that a later successful load can restore it after
        // the error message replaced it.
        val emptyText = emptyState.text
        list.layoutManager = LinearLayoutManager(this)
        // A null list gives an empty adapter and hides the empty state, so nothing shows before
        // the first load.
        viewModel.bookmarks.observe(this) { items ->
            list.adapter = BookmarkAdapter(items.orEmpty())
            emptyState.visibility = if (items?.isEmpty() == true) View.VISIBLE else View.GONE
        }
        viewModel.loadFailed.observe(this) { failed ->
            if (failed) {
                emptyState.setText(R.string.saved_items_load_error)
                emptyState.visibility = View.VISIBLE
            } else {
                emptyState.text = emptyText
            }
        }
        viewModel.loadBookmarks()
    }

    inner class BookmarkAdapter(private val items: List<TimelineItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

        /**
         * Each row shows "sender: text", leaving out whichever part is null, so an item with
         * neither part shows an empty row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text = listOfNotNull(item.sender?.displayName, item.timelineData?.text).joinToString(": ")
            holder.itemView.setOnClickListener { navigator.openPostDetail(item.id) }
        }
    }
}
