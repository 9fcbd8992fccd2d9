/*
 * Shows one wiki article screen driven by WikiArticleViewModel. onViewCreated reads the app and
 * article ids from the arguments, sets up the sub-article list, and observes the model's LiveData
 * for title, subtitle, author, likes, sender and error state. The cached article feeds show, which
 * sets the text, the date and the button labels. Like, subscribe, download and retry call into the
 * model, while share builds a WikiMoreOptionsListener once both article and app are loaded. The
 * view binding exists only between onViewCreated and onDestroyView.
 */
package app.wiki.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.comment.CommentItem
import app.image.ImageLoader
import app.model.Contact
import app.ui.onClick
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentWikiDetailsBinding
import com.quaranix.messenger.android.feature.apps.wikis.WikiArticleViewModel
import com.quaranix.messenger.android.feature.home.timeline.ServerConfig
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import kotlinx.coroutines.launch
import repository.Resource
import wiki.WikiArticleSelectListener

/**
 * A wiki article (argument "wikiAppClickedWikiId" of the app "wikiAppId" of the sender
 * "senderId"): its page or community, author, text, likes, subscription, link to share, and the
 * articles below it, which open the same way.
 */
class WikiDetailsFragment : base.BaseFragment(R.layout.fragment_wiki_details) {

    /** The server the article's web address points at. */
    class Server(val server: ServerConfig)

    /**
     * It is built through BaseFragment's default factory, which takes constructor arguments from
     * the app's graph.
     */
    private val model: WikiArticleViewModel by viewModels()

    /**
     * Set in onViewCreated and cleared in onDestroyView; binding() throws when it is called
     * outside that span.
     */
    private var binding: FragmentWikiDetailsBinding? = null

    /** The page or community the article belongs to, once known. */
    var page: Contact? = null

    /**
     * Glide requests made through this loader are tied to this fragment's lifecycle.
     */
    val imageLoader = object : ImageLoader {
        override val requestManager get() = com.bumptech.glide.Glide.with(this@WikiDetailsFragment)
    }

    /**
     * navigator is read only on first access to this value, not when the fragment is constructed.
     */
    val activityNavigator = lazy { navigator }

    fun viewModel() = model

    fun binding() = binding!!

    fun serverConfig() = Server(model.serverConfig)

    /**
     * A contact of type "community" opens the community screen; any other type opens as a page.
     */
    fun openContact(contact: Contact) =
        if (contact.type == "community") navigator.openCommunity(contact.id) else navigator.openPage(contact.id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = WikiDetailsBindingFunction(view).also { binding = it }
        // A missing argument becomes an empty id here instead of failing.
        val appId = requireArguments().getString("wikiAppId").orEmpty()
        val articleId = requireArguments().getString("wikiAppClickedWikiId").orEmpty()
        // A sub-article tap reaches the hosting activity only when it implements
        // WikiArticleSelectListener; otherwise the tap is dropped.
        val adapter = WikiArticleAdapter { (activity as? WikiArticleSelectListener)?.onWikiArticleSelected(it) }
        binding.subArticlesRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.subArticlesRecyclerView.adapter = adapter

        // Only a resource that carries data is shown. A loading or error resource without data
        // leaves the views as they are.
        model.cachedArticle.observe(viewLifecycleOwner) { it.data?.let(::show) }
        model.remoteArticle.observe(viewLifecycleOwner) {
            // The error view shows only when the remote load failed and brought no data; an error
            // that still carries data keeps the content visible.
            binding.articleErrorViewContainer.isVisible = it is Resource.Error && it.data == null
        }
        model.titleLiveData.observe(viewLifecycleOwner) { activity?.title = it }
        model.subtitleLiveData.observe(viewLifecycleOwner) { binding.pageCommunityPrivacyText.text = it }
        model.authorLiveData.observe(viewLifecycleOwner) { binding.senderName.text = it }
        // A null count is shown as 0 likes.
        model.likeCount.observe(viewLifecycleOwner) { binding.likeCount.text = getString(R.string.wiki_details_likes, it ?: 0) }
        model.senderContact.observe(viewLifecycleOwner) {
            binding.pageOrCommunityName.text = (it as Contact?)?.name
            // WikiDetailsActions is built and invoked again with each new sender contact.
            WikiDetailsActions(this, 0, appId, 0)(it)
        }
        model.subArticles.observe(viewLifecycleOwner) {
            adapter.submitList(it.orEmpty())
            // The label is hidden when the list is null or empty.
            binding.subArticlesLabel.isVisible = !it.isNullOrEmpty()
        }
        model.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }

        binding.likeButton.onClick { model.toggleLike() }
        binding.subscribeButton.onClick { model.toggleSubscription() }
        binding.shareButton.onClick {
            launch {
                // Share needs both the cached article and the app; if either is missing, the tap
                // does nothing.
                val article = model.cachedArticle()?.data ?: return@launch
                val app = model.app() ?: return@launch
                WikiMoreOptionsListener(this@WikiDetailsFragment, app, article).onCommentSelected(CommentItem(article.id))
            }
        }
        binding.downloadButton.onClick {
            val file = model.cachedArticle()?.data?.download ?: return@onClick
            // The AttachmentFileManager is fetched from the app component's provider on each tap.
            val component = (requireActivity().application as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent
            model.download(component.attachmentFileManagerProvider.get() as app.messaging.AttachmentFileManager, file)
        }
        model.downloadStatus.observe(viewLifecycleOwner) { status ->
            binding.downloadButton.isEnabled = status !is app.messaging.LoadingStatus && status !== app.messaging.FileOpenWaiting
            if (status === app.messaging.DownloadError) Toast.makeText(requireContext(), R.string.wiki_details_download_failed, Toast.LENGTH_SHORT).show()
        }
        binding.tvTryAgain.onClick {
            launch {
                // Retries with the screen's app and article ids. Afterwards the error view shows
                // again only if there is still no cached data.
                refreshArticle(appId, articleId, "", 0) {
                    binding.articleErrorViewContainer.isVisible = model.cachedArticle()?.data == null
                }
            }
        }
    }

    /**
     * It is called only from the cached-article observer, which stops with the view lifecycle
     * before binding is cleared.
     */
    private fun show(article: WikiArticle) = with(binding()) {
        wikiArticleTitle.text = article.name
        articleText.text = article.text
        // Without an update date, the date text is set to null.
        wikiUpdateDate.text = article.updated?.let {
            getString(R.string.wiki_details_updated, DateFormat.getMediumDateFormat(requireContext()).format(it))
        }
        // The labels name what the next tap does: a liked article offers unlike, and a subscribed
        // one offers unsubscribe.
        likeButton.setText(if (article.likedBySender) R.string.wiki_details_unlike else R.string.wiki_details_like)
        downloadButton.isVisible = article.download != null
        subscribeButton.setText(
            if (article.subscribedForNotifications) R.string.wiki_details_unsubscribe else R.string.wiki_details_subscribe
        )
    }

    override fun onDestroyView() {
        // Dropping the binding lets the views be collected while the fragment instance outlives
        // its view.
        binding = null
        super.onDestroyView()
    }
}
