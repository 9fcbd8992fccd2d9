/*
 * Inflates the bookmarking widget and looks up its title, list and empty-state views while
 * constructing. titleText and emptyText accept either a plain value or a LiveData. Each assignment
 * copies its current text into the matching TextView through textOf.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.ui.recyclerview.EmptyStateRecyclerView

/**
 * Binding of adapter_item_widget_bookmarking: a titled list of links, or its empty text.
 */
class BookmarkingWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val title: TextView = rootView.findViewById(R.id.bookmarksTitle)
    val bookmarks: EmptyStateRecyclerView = rootView.findViewById(R.id.bookmarks)
    val emptyState: TextView = rootView.findViewById(R.id.emptyState)

    /** A text, or a LiveData of one. */
    var titleText: Any? = null
        set(value) {
            field = value
            // Shows only the value present at assignment time. The LiveData is not observed, so
            // later changes appear only after another assignment.
            title.text = textOf(value)
        }

    var emptyText: Any? = null
        set(value) {
            field = value
            emptyState.text = textOf(value)
        }

    override fun getRoot() = rootView

    companion object {
        /**
         * Unwraps a LiveData to its current value and then calls toString. For example, a LiveData
         * holding 5 gives "5", while null or a LiveData with no value gives null.
         */
        fun textOf(value: Any?) = (if (value is LiveData<*>) value.value else value)?.toString()

        /**
         * A null parent goes straight to inflate, and the safe call then skips addView even when
         * attachToParent is true.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            BookmarkingWidgetBinding(inflater.inflate(R.layout.adapter_item_widget_bookmarking, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
