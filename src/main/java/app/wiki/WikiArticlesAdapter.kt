/*
 * Lists a widget's wiki articles in a RecyclerView. The caller fills items, and each row is
 * inflated from the widget list entry layout. Binding sets the article's title and a subtitle line
 * built from its sender name and date. A tap on a row hands that article to the navigator.
 */
package app.wiki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.ActivityNavigator
import app.translations.TranslationsRepository
import app.widgets.model.WikiArticleEntry
import com.quaranix.JoDi.engage.android.R
import extensions.formatDate

/** A widget's wiki articles: each row its title, page and date; a tap opens the article. */
class WikiArticlesAdapter(
    private val navigator: ActivityNavigator,
    private val translationsRepository: TranslationsRepository,
) : RecyclerView.Adapter<WikiArticlesAdapter.Holder>() {

    /**
     * The caller fills this list, and no method of this adapter calls a notify method itself, so a
     * change to it shows in the rows only after the caller notifies the adapter.
     */
    val items = mutableListOf<WikiArticleEntry>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.entryTitle)
        val subtitle: TextView = view.findViewById(R.id.entrySubtitle)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_widget_list_entry, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = items[position]
        holder.title.text = article.title
        // The subtitle joins sender name and formatted modified date, and drops whichever is null.
        // The separator is the translated dot string with a space on each side. With only a date
        // it is just the date; with both null it is empty.
        holder.subtitle.text = listOfNotNull(article.senderName, article.modified?.let(::formatDate))
            .joinToString(translationsRepository.getString(R.string.dot).let { " $it " })
        // A listener is set on every bind, so a recycled row opens the article it now shows and
        // not the one it showed before.
        holder.itemView.setOnClickListener { navigator.openWikiArticle(article) }
    }
}
