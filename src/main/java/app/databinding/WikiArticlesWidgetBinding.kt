/*
 * Looks up the wiki article widget's views once, when the binding is made, and keeps them in
 * properties for the caller to fill. Only notFoundText writes to a view on its own: setting it
 * stores the string and puts it into the not-found text view, and null clears that text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.quaranix.JoDi.engage.android.R

/** Binding of adapter_item_widget_wiki_articles: a wiki article's card with its teaser, or the not-found text. */
class WikiArticlesWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val articlePanel: View = rootView.findViewById(R.id.articlePanel)
    val articleNotFoundView: TextView = rootView.findViewById(R.id.articleNotFoundView)
    val articleImage: ImageView = rootView.findViewById(R.id.articleImage)
    val articleTitle: TextView = rootView.findViewById(R.id.articleTitle)
    val spaceText: TextView = rootView.findViewById(R.id.spaceText)
    val userName: TextView = rootView.findViewById(R.id.userName)
    val creationDate: TextView = rootView.findViewById(R.id.creationDate)
    val body: TextView = rootView.findViewById(R.id.body)
    val walkedTimeLayout: View = rootView.findViewById(R.id.walkedTimeLayout)
    val walkedTimeInMins: TextView = rootView.findViewById(R.id.walkedTimeInMins)

    var notFoundText: String? = null
        set(value) {
            field = value
            articleNotFoundView.text = value
        }

    override fun getRoot() = rootView

    companion object {
        /**
         * The layout is inflated unattached. The binding is built first, and its root is then
         * added to parent when asked; a null parent means nothing is added.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            WikiArticlesWidgetBinding(inflater.inflate(R.layout.adapter_item_widget_wiki_articles, parent, false))
                .also { if (attachToParent) parent?.addView(it.getRoot()) }
    }
}
