/*
 * Serves the list widgets' layout adapter_item_widget_list. The open base finds its five views
 * when built, and the three subclasses differ only in type, each wrapping the view returned by the
 * base's inflate. Assigning title or emptyTextData writes the text straight into its view, so
 * executePendingBindings has nothing left to apply.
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
 * Binding of adapter_item_widget_list: a widget's title over its list, or the empty text (each a
 * text, or a LiveData of one); they show as they are set, so no binding is left pending.
 */
open class ListWidgetBinding(private val rootView: View) : ViewBinding {
    val container: View = rootView.findViewById(R.id.container)
    val header: View = rootView.findViewById(R.id.header)
    val titleView: TextView = rootView.findViewById(R.id.titleView)
    val recyclerView: EmptyStateRecyclerView = rootView.findViewById(R.id.recyclerView)
    val emptyView: TextView = rootView.findViewById(R.id.emptyView)

    /**
     * Accepts a text, a LiveData or null. For example, "News" shows News, a LiveData holding 3
     * shows 3, and null or a LiveData without a value leaves the view empty.
     */
    var title: Any? = null
        set(value) {
            field = value
            titleView.text = textOf(value)
        }
    /**
     * Delegates to title, so reading or writing titleData runs title's getter and setter.
     * emptyText does the same with emptyTextData.
     */
    var titleData by ::title
    var emptyTextData: Any? = null
        set(value) {
            field = value
            emptyView.text = textOf(value)
        }
    var emptyText by ::emptyTextData
    val noArticleText get() = emptyView

    fun executePendingBindings() = Unit

    /**
     * Reads the LiveData's value only at assignment and does not observe it, so a later change
     * shows only once the property is set again.
     */
    private fun textOf(value: Any?) = (if (value is LiveData<*>) value.value else value)?.toString()

    override fun getRoot() = rootView

    companion object {
        /**
         * Returns the inflated view rather than a binding. Each subclass's inflate wraps that view
         * in its own type.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View =
            inflater.inflate(R.layout.adapter_item_widget_list, parent, false).also { if (attachToParent) parent?.addView(it) }
    }
}

class LatestFilesBinding(root: View) : ListWidgetBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = LatestFilesBinding(ListWidgetBinding.inflate(inflater, parent, attachToParent))
    }
}

class LatestWikiArticlesBinding(root: View) : ListWidgetBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = LatestWikiArticlesBinding(ListWidgetBinding.inflate(inflater, parent, attachToParent))
    }
}

class LatestBlogArticlesBinding(root: View) : ListWidgetBinding(root) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = LatestBlogArticlesBinding(ListWidgetBinding.inflate(inflater, parent, attachToParent))
    }
}
