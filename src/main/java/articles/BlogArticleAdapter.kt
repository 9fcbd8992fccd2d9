/*
 * Renders the article screen's rows as vertical LinearLayouts filled in code. Each bind clears the
 * row and adds TextViews: a NewsItem's title and intro, or a WidgetRow by its key, where a poll
 * shows its title and options and any other key shows its HTML text. DIFF tells rows apart by id
 * and by equality. A tap on a poll option reaches linkClickHandler only when it is also a
 * PollWidgetListener.
 */
package articles

import android.text.Html
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.storage.NewsItem
import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import model.ListItem
import poll.PollWidgetListener
import poll.WidgetUiCallback
import web.LinkClickHandler

/**
 * The rows of the article screen: the article itself (its title), then its widgets: a rich text
 * shows its text, a poll its question and answers with their votes, where a tap votes through
 * linkClickHandler when it takes poll votes.
 */
class BlogArticleAdapter(private val linkClickHandler: LinkClickHandler) :
    ListAdapter<ListItem, BlogArticleAdapter.RowHolder>(DIFF) {

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        /**
         * There is a single view type; all of a row's content is built in onBindViewHolder.
         */
        val row = LinearLayout(parent.context)
        row.orientation = LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        // A recycled row still holds the previous item's TextViews, so they are removed before new
        // ones are added.
        row.removeAllViews()
        // Adds a TextView with the value to the row and returns it, so a caller can attach a click
        // listener.
        fun text(value: CharSequence) = TextView(row.context).also { it.text = value; row.addView(it) }
        when (val item = getItem(position)) {
            is NewsItem -> {
                text(item.news.shownTitle.orEmpty())
                // The intro line is added only when it isn't null.
                item.news.shownIntroductionText?.let { text(it) }
            }
            is WidgetRow -> {
                val settings = item.widget.settings
                when (item.widget.key) {
                    "poll" -> {
                        // A missing or non-string title shows as an empty line.
                        text(settings["title"] as? String ?: "")
                        @Suppress("UNCHECKED_CAST")
                        (settings["options"] as? List<Map<String, Any?>>).orEmpty().forEach { option ->
                            val votes = (option["votes"] as? Number)?.toInt() ?: 0
                            // votes may arrive as any Number, and a missing count shows as 0. An
                            // option whose selected is true gets a check mark: answer Yes with 3
                            // votes, selected, shows "✓ Yes (3)".
                            val mark = if (option["selected"] == true) "✓ " else ""
                            // A tap passes the widget id, the option id, null, 0 and NO_CALLBACK,
                            // so no vote result comes back to this adapter.
                            text("$mark${option["answer"]} ($votes)").setOnClickListener {
                                (linkClickHandler as? PollWidgetListener)?.onWidgetOptionSelected(
                                    item.widget.id, option["id"] as String, null, 0, NO_CALLBACK
                                )
                            }
                        }
                    }
                    else -> text(Html.fromHtml(settings["html"] as? String ?: "", Html.FROM_HTML_MODE_COMPACT).trim())
                }
            }
            else -> Unit
        }
    }

    companion object {
        /** The article screen loads the widgets again once a vote is saved. */
        private val NO_CALLBACK = object : WidgetUiCallback {
            override fun onVoteSaved() = Unit
            override fun onVoteFailed() = Unit
        }

        private val DIFF = object : DiffUtil.ItemCallback<ListItem>() {
            // Rows keep their identity by ListItem id; for a WidgetRow that is the wrapped
            // widget's id.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.id == newItem.id

            // Contents compare with equals, which for a data class such as WidgetRow compares the
            // wrapped widget.
            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem == newItem
        }
    }
}

/** A widget of the article, as a row of its screen. */
data class WidgetRow(val widget: DynamicFlyerWidgets) : ListItem() {
    /**
     * Because the id is the widget's id, DIFF matches the same widget across reloads of the list.
     */
    override val id: Any get() = widget.id
}
