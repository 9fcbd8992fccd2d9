/*
 * Shows one blog article as a list with a bottom-sheet comment bar, and connects a view model's
 * live data to the list, the toolbar, the social controls and an audio button. The article arrives
 * as a serialized argument, is wrapped in a NewsItem holder and handed to the view model through
 * bindNewsItem. From then on, view model streams drive the list contents, the like and reaction
 * counts, the loading state and the toasts. A child CommentsFragment, looked up by id, supplies
 * the social components that updateCommentComponents and updateSocialState rewrite. Poll widget
 * callbacks, link clicks and file-chooser results are passed on to the view model, the navigator
 * or a stored upload callback.
 */
package app.news

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.google.android.material.bottomsheet.BottomSheetBehavior
import articles.BlogArticleAdapter
import base.BaseFragment
import app.databinding.FragmentBlogArticleDetailsBinding
import decoration.DividerDecoration
import decoration.SpacingDecoration
import image.ImageHandler
import model.BlogArticle
import app.feed.WorkspaceNavigator
import app.storage.NewsItem
import poll.PollWidgetListener
import poll.WidgetUiCallback
import storage.LocalStorage
import ui.visibleIf
import util.dpToPx
import web.LinkClickHandler
import webview.FileChooserCallback
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Implements LinkClickHandler so that article links open through WorkspaceNavigator, and
 * PollWidgetListener so that poll interactions reach the view model's suspend calls.
 */
class BlogArticleDetailFragment : BaseFragment(
    R.layout.fragment_blog_article_details,
    3
), LinkClickHandler, PollWidgetListener {
    lateinit var imageHandler: ImageHandler

    lateinit var storage: LocalStorage

    lateinit var articleNavigator: ArticleNavigator

    /**
     * Null until onViewCreated reads the arguments; updateCommentComponents falls back to false
     * permissions and null likes while it is unset.
     */
    var newsItemHolder: NewsItem? = null

    lateinit var binding: FragmentBlogArticleDetailsBinding

    val viewModel by viewModels<BlogArticleDetailsViewModel>()

    /**
     * Built once on first use with this fragment as its argument, so every submitList call below
     * feeds the same instance.
     */
    private val adapter by lazy {
        BlogArticleAdapter(this)
    }

    private val spacingDecoration by lazy {
        SpacingDecoration()
    }

    private val dividerDecoration by lazy {
        DividerDecoration()
    }

    /**
     * A getter, not a stored value: each read builds a fresh LinearLayoutManager, and the only
     * read is when the list is set up.
     */
    private val layoutManager get() = LinearLayoutManager(requireContext())

    /**
     * Does nothing when the child CommentsFragment is not found. A null response falls back to the
     * article's own likes. A null reactionsCount falls back to the view model's current value,
     * then 0. For example, a call from likesMediator with a response, while the view model holds
     * 5, uses that response and 5.
     */
    fun updateCommentComponents(response: LikeCountResponse? = null, reactionsCount: Int? = null) {
        val commentsFragment = childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment?

        if (commentsFragment != null) {
            val socialComponents = commentsFragment.binding.socialComponents
            // A missing holder, news or permissions object counts as not allowed.
            val commentingAllowed = newsItemHolder?.news?.permissions?.comment ?: false
            val likingAllowed = newsItemHolder?.news?.permissions?.like ?: false
            val likeCountResponse = if (response == null) newsItemHolder?.news?.likes else response
            val newReactionsCount = reactionsCount ?: (viewModel.reactionsCount.value ?: 0)
            socialComponents.updateState(
                commentingAllowed, likingAllowed, likeCountResponse, newReactionsCount,
                commentsFragment.binding,
                commentsFragment.sharedPrefsStorage.getSocialReactions(),
                { commentsFragment.clearInput() },
            )
        }
    }

    /**
     * The arguments are bound before any observers are attached. The non-null casts of the
     * commentsFragment lookup below require that child to be present in the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.mixpanelManager.trackScreen("Blog detail")
        binding.headerLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        arguments?.let {
            // On Android 13 and later the typed getSerializable is used; older versions use the
            // untyped call with a safe cast, so a wrong type yields null.
            val newsItem =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                    "newsItem",
                    BlogArticle::class.java
                ) else it.getSerializable("newsItem") as? BlogArticle)
            // A missing or wrongly typed argument falls back to the default instance, so the
            // holder is always set once arguments exist.
            val blogArticle = newsItem ?: BlogArticle.defaultInstance()
            newsItemHolder = NewsItem(blogArticle)
            // Nullable because it is read through arguments?, and it is passed on as such to
            // bindNewsItem.
            val openSubComment = arguments?.getBoolean("openSubComment", false)
            val mainCommentId = arguments?.getString("mainCommentId", null)
            newsItemHolder?.let { holder -> bindNewsItem(holder, openSubComment, mainCommentId) }
        }
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener onOptionsItemSelected(it)
        }
        binding.scrollUpButton.setOnClickListener { binding.recyclerView.smoothScrollToPosition(0) }
        val socialComponentsFragment = childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        val socialComponents = socialComponentsFragment.binding.socialComponents
        socialComponents.setOnLikeClickListener { viewModel.toggleLike() }
        socialComponents.setOnShareClickListener { viewModel.shareArticle() }
        socialComponents.setOnLikeCountListener { viewModel.showLikes() }
        socialComponents.setOnToggleSubscriptionClickListener { viewModel.toggleSubscription() }
        binding.recyclerView.apply {
            layoutManager = this@BlogArticleDetailFragment.layoutManager
            addItemDecoration(dividerDecoration)
            addItemDecoration(spacingDecoration)
            adapter = this@BlogArticleDetailFragment.adapter
        }
        observeComments()
        // Added at runtime and hidden until articleDetailsMediator reports canTranslate; menu.add
        // with only a title places it in group 0.
        val translate = binding.toolbar.menu.add(R.string.translate).setVisible(false)
        translate.setOnMenuItemClickListener {
            // Runs in order within one coroutine, so the widgets are reloaded for the article
            // value held after translateArticle returns.
            launch {
                viewModel.translateArticle()
                viewModel.article.value?.data?.let { viewModel.loadWidgets(it) }
            }
            true
        }
        viewModel.articleDetailsMediator.observe(viewLifecycleOwner) {
            binding.toolbar.title = it.data?.shownTitle
            // The same item switches between show-original and translate according to whether the
            // translation is currently shown.
            translate.isVisible = it.data?.canTranslate == true
            translate.setTitle(if (it.data?.showTranslation == true) R.string.show_original else R.string.translate)
        }
        observeComments()
        viewModel.pagingSource.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.articleLiveData.observe(viewLifecycleOwner) {
            updateSocialState(it)
        }
        val listen = view.findViewById<android.widget.Button>(R.id.listenButton)
        // The click listener is replaced on every emission, so a tap always uses the latest
        // article's audio URL.
        viewModel.articleLiveData.observe(viewLifecycleOwner) { article ->
            listen.isVisible = article.audioUrl != null
            listen.setOnClickListener { article.audioUrl?.let { toggleAudio(listen, it) } }
        }
        viewModel.commentsLiveData.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.headerVisibility.observe(viewLifecycleOwner) {
            binding.headerLayout.isVisible = it
        }

        // The comment sheet is only shown when social features are on and the app allows commenting
        val commentBarVisibility = if (viewModel.userSettings.isSocialEnabled()) {
            // Reads the app permissions once at this point; a null value or a missing permission
            // hides the comment sheet.
            if (viewModel.appLiveData.value?.data?._permissions?.comment == true) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }
        binding.fragmentContainer.visibility = commentBarVisibility
        // updateSocialState sets this padding again whenever articleLiveData emits.
        if (!viewModel.userSettings.isSocialEnabled()) {
            binding.contentContainer.setPadding(0, 0, 0, 0)
        }
        if (viewModel.userSettings.isSocialEnabled()) {
            val commentsFragment = childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            // Tapping the social bar expands the comment sheet.
            commentsFragment.binding.socialComponents.setOnClickListener {
                BottomSheetBehavior.from(binding.fragmentContainer).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        BottomSheetBehavior.from(binding.fragmentContainer).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While the sheet is expanded, the article list and its children are hidden
                    // from accessibility services, so screen readers stay on the sheet.
                    binding.recyclerView.importantForAccessibility =
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                        } else {
                            View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                        }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        )

        viewModel.isLoadingLiveData.observe(viewLifecycleOwner) {
            setLoadingVisible(it)
        }
        viewModel.likesMediator.observe(viewLifecycleOwner) {
            // Only the like response is passed, so the reaction count comes from the view model's
            // current value.
            updateCommentComponents(it)
        }
        viewModel.translationMediator.observe(viewLifecycleOwner) {
            // Translation changes the item content without changing the list, so every row is
            // rebound.
            adapter.notifyDataSetChanged()
        }
        viewModel.reactionsCount.observe(viewLifecycleOwner) {
            updateCommentComponents(reactionsCount = it)
        }
        val socialComponentsFragment2 = childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        // When comments change in the child, the counts are recomputed from the stored holder and
        // the view model.
        socialComponentsFragment2.onCommentsChanged = { updateCommentComponents() }
        viewModel.errorLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.toastLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        viewModel.shareEvent.observe(viewLifecycleOwner) { link ->
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null))
        }
        viewModel.likersEvent.observe(viewLifecycleOwner) { id ->
            navigator.showReactions(this, TargetTypeEnum.BLOG_ARTICLE.value, id)
        }
        viewModel.permissionLiveData.observe(viewLifecycleOwner) {
            // Group 0 includes the translate item as well, so its visibility is applied again
            // afterwards from canTranslate.
            binding.toolbar.menu.setGroupVisible(0, it)
            translate.isVisible = viewModel.articleDetailsMediator.value?.data?.canTranslate == true
        }
    }

    override fun onWidgetOptionSelected(
        widgetId: String,
        optionId: String,
        text: String?,
        votingType: Int,
        uiCallBack: WidgetUiCallback,
    ) {
        // Runs the view model's suspend call in a coroutine and passes uiCallBack through
        // unchanged.
        launch { viewModel.selectPollOption(widgetId, optionId, text, votingType, uiCallBack) }
    }

    /** Plays the article's audio through the playback service, or pauses it while it plays. */
    private fun toggleAudio(button: android.widget.Button, url: String) {
        // A missing service or player counts as not playing, so playback starts. The button label
        // changes at once, without waiting for the job.
        if (viewModel.playbackConnection.service?.player?.isPlaying == true) {
            launch { PauseArticleJob(viewModel).run() }
            button.setText(R.string.news_listen)
        } else {
            launch(block = ArticleAudioPlaybackJob(viewModel, url))
            button.setText(R.string.news_pause)
        }
    }

    /**
     * Consumes the press only when the sheet is expanded at full height, which updateSocialState
     * sets when commenting is allowed, and then collapses it. Otherwise it clears the comment
     * input and hands the press to the activity.
     */
    override fun onBackPressed2(): Boolean {
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.fragmentContainer)
        return if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && binding.fragmentContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            true
        } else {
            val socialComponentsFragment =
                childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            socialComponentsFragment.clearInput()
            requireActivity().onBackPressed()
            return false
        }
    }

    override fun createUiCallback(): FileChooserCallback {
        // The callback holds this fragment through a WeakReference.
        return FileChooserCallback(WeakReference(this))
    }

    fun setLoadingVisible(visible: Boolean) {
        binding.loadingView.isVisible = visible
        binding.fragmentContainer.isVisible = !visible
    }

    /**
     * For request code 1 with RESULT_OK, the result comes from the intent's data string, or from
     * the saved camera output URI. Every other code or result code calls super and delivers null.
     * The stored callback is invoked with the result, which may be null, and is then cleared, so
     * it fires once per request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with(fileChooserState) {
            val callback = uploadResultCallback
            val outputUri = cameraOutputUri
            val result = when (resultCode) {
                Activity.RESULT_OK -> {
                    when (requestCode) {
                        1 -> {
                            // A camera capture that returns no intent data, while an output URI
                            // was saved, is answered with that URI.
                            if ((data == null || data.dataString == null) && outputUri != null) {
                                arrayOf(Uri.parse(outputUri))
                            } else {
                                data?.dataString?.run { arrayOf(Uri.parse(this)) }
                            }
                        }
                        else -> {
                            super.onActivityResult(requestCode, resultCode, data)
                            null
                        }
                    }
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                    null
                }
            }

            callback?.onReceiveValue(result)
            uploadResultCallback = null
        }
    }

    /**
     * Stores the holder and starts binding in the view model's own coroutine scope. The
     * sub-comment flags are then set on the view model.
     */
    fun bindNewsItem(newsItem: NewsItem, openSubComment: Boolean?, mainCommentId: String?) {
        newsItemHolder = newsItem
        val model = viewModel
        val article = newsItem.news
        model.launch { model.bindArticle(article) }
        viewModel.openSubComment = openSubComment
        viewModel.mainCommentId = mainCommentId
        if (openSubComment == true) {
            // The progress container is only ever shown here, never hidden.
            binding.progressContainer.visibleIf(true)
        }
    }

    fun observeComments() {
        // Each emission of articleMediator replaces the adapter's list.
        viewModel.articleMediator.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Runs after super.onCreate, before the view exists.
        initFragment()
    }

    /**
     * Sizes the comment sheet from the article. Commenting allowed gives MATCH_PARENT height and
     * 88dp padding. With neither commenting nor liking allowed and the social-bar feature off,
     * both are 0. Any other case, such as liking only, gives 88dp for both.
     */
    fun updateSocialState(newsItem: BlogArticle) {
        with(newsItem) {
            val permissionsResponse = permissions
            // Commenting needs both the article's allowComments flag and the comment permission;
            // null permissions disable both commenting and liking.
            val isCommentingAllowed = allowComments == true && permissionsResponse != null && permissionsResponse.comment == true
            val isLikingAllowed = if (permissionsResponse != null) permissionsResponse.like == true else false

            val shouldHideCommentBar = !isCommentingAllowed && !isLikingAllowed && !viewModel.featureManager.isSocialBarEnabled()
            val targetHeight = when {
                isCommentingAllowed -> ViewGroup.LayoutParams.MATCH_PARENT
                shouldHideCommentBar -> 0
                else -> 88.dpToPx()
            }
            val targetPadding = when {
                shouldHideCommentBar -> 0
                else -> 88.dpToPx()
            }
            binding.fragmentContainer.layoutParams.height = targetHeight
            binding.contentContainer.setPadding(0, 0, 0, targetPadding)
            val socialComponentsFragment = childFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            val socialComponents = socialComponentsFragment.binding.socialComponents
            // A null likes object counts as 0.
            val likeCount = likes?.count ?: 0
            socialComponents.updateCounts(
                likeCount,
                commentCount,
                binding.fragmentContainer,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // Assigns the lateinit binding before onViewCreated uses it; the binding is not attached
        // to the parent here.
        binding = FragmentBlogArticleDetailsBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun openUrl(url: String) {
        WorkspaceNavigator.openLink(requireContext(), url)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When the playback service is reachable, its player is stopped and released, the
        // foreground notification is removed and the service stops itself.
        destroyed = true
        viewModel.mediaPlaybackServiceStarter.service?.run {
            player.stop()
            player.release()
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    override fun onWidgetValueChanged(
        position: Int, widgetId: String, optionId: String, uiCallBack: WidgetUiCallback, selected: Boolean,
    ) {
        // Like onWidgetOptionSelected, but it forwards the list position and the selected flag as
        // well.
        launch { viewModel.togglePollOption(widgetId, optionId, selected, position, uiCallBack) }
    }

    override fun onResume() {
        super.onResume()
        val model = viewModel
        // The time is taken when the fragment resumes, and a refresh is launched only if read
        // tracking is enabled.
        val currentTimeMillis = System.currentTimeMillis()
        if (model.userSettings.preferences.isReadTrackingEnabled()) {
            model.launch { model.refresh(currentTimeMillis) }
        }
    }

    companion object {
        const val FLAG_NONE: Int = 0x00000000
    }

}
