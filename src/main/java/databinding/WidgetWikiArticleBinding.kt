/*
 * Binds a wiki article widget: the article card with its title, sender and date, and a not-found
 * text. inflate builds the root without attaching it, and the property initialisers look up all
 * five views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R

/**
 * Binding of adapter_item_widget_wiki_article: one wiki article's card, or the not-found text.
 */
class WidgetWikiArticleBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * These properties are typed non-null, so a layout missing any of these ids throws while the
     * binding is being created.
     */
    val articleCard: View = rootView.findViewById(R.id.articleCard)
    val notFoundView: TextView = rootView.findViewById(R.id.notFoundView)
    val articleTitle: TextView = rootView.findViewById(R.id.articleTitle)
    val articleSender: TextView = rootView.findViewById(R.id.articleSender)
    val articleDate: TextView = rootView.findViewById(R.id.articleDate)

    fun setNotFoundText(text: LiveData<String>) {
        // Copies the value once, so later changes to the LiveData are not shown, and a null value
        // empties the text.
        notFoundView.text = text.value
    }

    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WidgetWikiArticleBinding(inflater.inflate(R.layout.adapter_item_widget_wiki_article, parent, false))
    }
}
