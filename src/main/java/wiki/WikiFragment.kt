package wiki

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import com.quaranix.messenger.android.feature.apps.wikis.WikiAppViewModel
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/**
 * A level of a wiki app: the articles below the clicked article (argument "wikiAppClickedWikiId";
 * the top-level articles where it is blank) of the app "appId" of the sender "senderId". A tap
 * on an article tells the host activity, when it is a WikiArticleSelectListener.
 */
class WikiFragment : base.BaseFragment() {

    private val viewModel: WikiAppViewModel by viewModels()

    private var articles: List<WikiArticle> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as ListView
        val arguments = arguments
        val query = WikiArticleQuery(
            arguments?.getString("appId").orEmpty(),
            arguments?.getString("senderId").orEmpty(),
            arguments?.getString("wikiAppClickedWikiId")?.ifBlank { null }
        )
        list.setOnItemClickListener { _, _, position, _ ->
            (activity as? WikiArticleSelectListener)?.onWikiArticleSelected(articles[position])
        }
        var stopLoaded: (() -> Unit)? = null
        viewModel.wikiAppData.observe(viewLifecycleOwner) { resource ->
            val data = resource.data ?: return@observe
            stopLoaded?.invoke()
            val loadedData = data.loadArticles(query)
            stopLoaded = { loadedData.removeObservers(viewLifecycleOwner) }
            loadedData.observe(viewLifecycleOwner) { loaded ->
                articles = loaded
                list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_1, loaded.map { it.name.orEmpty() })
            }
        }
    }

    /** True where the fragment handled the back press itself; a list level has nothing to close. */
    fun consumeBackPress(): Boolean = false
}
