/*
 * Shows a timeline feed in a RecyclerView and turns row events from the adapter into navigation
 * calls or calls on TimelineViewModel. onAttach takes its helpers from the application's
 * component, and onCreate starts the first load only when there is no saved state. onViewCreated
 * then binds the view model's LiveData to numbered TimelineFragmentCallback instances and sets up
 * the list and swipe-to-refresh. onResume may reload a stale list and schedules the auto refresh.
 * Item clicks are routed by TimelineItemType, and the composer is opened for result with request
 * code 3, which onActivityResult turns into a refresh.
 */
package app.timeline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentTimelineBinding
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.persistence.data.ArticleParams
import com.quaranix.messenger.android.io.persistence.data.ArticleTarget
import com.quaranix.messenger.android.io.persistence.data.ArticleTimelineData
import base.BaseFragment
import app.dialog.DialogHandler
import app.events.ItemEventObserver
import app.feed.FeatureManager
import app.feed.NewsClickListener
import photo.detail.OnClickPhotoGallery
import app.kudos.SpacingDecorationFactory
import app.links.LinkClickHandler
import mimetype.MimeTypeGuesser
import model.BlogArticle
import app.model.Contact
import app.navigation.DeepLinkHandler
import app.navigation.openWorkspaceUrl
import app.comment.CommentItem
import app.refresh.RefreshListener
import app.scroll.ScrollToTopScrollListener
import app.share.OnClickShareItem
import app.storage.BlogArticleItem
import app.storage.TimelineUiListItem
import app.storage.UrlIntentUseCase
import app.sync.InvalidationTracker
import app.ui.animateIn
import app.ui.callbacks.ObserverBinder
import app.ui.shareUrl
import viewbinding.viewBinding
import android.content.ComponentName
import androidx.lifecycle.MutableLiveData
import app.analytics.ImageUrlFormatter
import app.image.ImageLoader
import app.news.OpenImageHandler
import app.storage.SharedPrefsStorage
import listitems.TimelineItem
import markdown.MarkdownRenderer
import repository.TranslationsRepository

// Timeline Screen
class TimelineFragment :
    BaseFragment(R.layout.fragment_timeline, 20),
    OnClickTimelineItem,
    LazyInitializer,
    MarkHeaderReadListener,
    LinkClickHandler,
    OnClickPhotoGallery,
    BaseActivity,
    DownloadClickListener,
    SenderClickListener,
    MoreOptionsCallback,
    AppKey,
    OnClickSubscription,
    NewsClickListener,
    BookmarkClickListener,
    OnClickTranslate,
    OnClickShareItem,
    TimelineSelectListener,
    OnClickCreateTimelineItem,
    OnClickFilePicker,
    OnClickImagePicker,
    OnClickKudosCreate,
    OpenImageHandler,
    app.poll.OnPollVoteUpdateListener {

    /**
     * The viewModels delegate scopes the instance to this fragment, so it outlives view recreation
     * and configuration changes; state such as the loaded timeline stays there rather than in the
     * fragment.
     */
    val timelineViewModel by viewModels<TimelineViewModel>()

    /**
     * Returns the same instance as timelineViewModel, under a second name.
     */
    val viewModel: TimelineViewModel get() = timelineViewModel

    /** Loads the timeline again from its start. */
    fun reloadTimeline() = timelineViewModel.loadTimeline(true)
    /**
     * Bound to the fragment's root view through FragmentTimelineBinding.bind, so it may only be
     * used between onViewCreated and the view's destruction.
     */
    val binding by viewBinding(FragmentTimelineBinding::bind)

    lateinit var dialogHandler: DialogHandler

    lateinit var urlIntentUseCase: UrlIntentUseCase

    lateinit var timelineRouter: FeatureManager

    lateinit var deepLinkHandler: DeepLinkHandler

    private var hasPendingRefresh = false

    /**
     * Assigned in onAttach; used to pick a MIME type from a download URL.
     */
    lateinit var mimeTypeGuesser: MimeTypeGuesser

    /**
     * A fresh tracker is made on each attach; onViewCreated observes its changes and onResume
     * reads its lastUpdateTime.
     */
    lateinit var invalidationTracker: InvalidationTracker

    // What the list rows need; set by the screen's injection like the fields above.
    lateinit var imageLoader: ImageLoader
    lateinit var imageUrlFormatter: ImageUrlFormatter
    lateinit var sharedPrefsStorage: SharedPrefsStorage
    lateinit var featureManager: FeatureManager
    lateinit var translationsRepository: TranslationsRepository
    lateinit var markdownRenderer: MarkdownRenderer

    /** The signed-in user, for the composer row. */
    val currentUser = MutableLiveData<TransientUser?>()

    /** What the user may do on this timeline: post (from the arguments), subscribe, bookmark. */
    fun timelinePermissions(): TimelinePermissions = TimelinePermissions(
        arguments?.getBoolean("createTimelineItemPermission") ?: false,
        featureManager.isSubscriptionEnabled(),
        featureManager.isBookmarkEnabled()
    )

    /**
     * Exposes the single lazily built adapter to code outside the fragment.
     */
    fun timelineAdapterForList(): TimelineAdapter = timelineAdapter

    /**
     * Built on first use and kept for the fragment's lifetime, so the same adapter is reattached
     * when the view is recreated; the fragment itself is passed in as the receiver of the row
     * callbacks.
     */
    private val timelineAdapter by lazy {
        TimelineAdapter(this)
    }

    /**
     * Created once and added to each new RecyclerView in onViewCreated.
     */
    private val itemDecoration by lazy {
        SpacingDecorationFactory()
    }

    // Created for each view in onViewCreated, as a layout manager belongs to one RecyclerView only.
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Must run before onCreate and onViewCreated, because timelinePermissions, onDownloadRequested
     * and onResume read the fields set here.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The casts throw ClassCastException if the application or its component is not of the
        // expected type.
        val component = (context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent
        imageLoader = component.imageLoaderProvider.get() as ImageLoader
        imageUrlFormatter = component.imageUrlFormatterProvider.get() as ImageUrlFormatter
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        featureManager = component.featureManager()
        translationsRepository = component.translationsRepositoryProvider.get() as TranslationsRepository
        markdownRenderer = component.markdownRendererProvider.get() as MarkdownRenderer
        mimeTypeGuesser = component.mimeTypeGuesserProvider.get() as MimeTypeGuesser
        // A plain constructor call, not taken from the component like the fields above.
        invalidationTracker = InvalidationTracker()
    }

    /**
     * Opens the gallery at index i of the given image URLs.
     */
    override fun onClickPhotoGallery(i: Int, list: List<String>) {
        navigator.openGallery(i, list)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
     * and bound again with the next view, without piling up. Each LiveData gets its own numbered
     * TimelineFragmentCallback.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        timelineViewModel.timelineLoaded.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 2)))
        timelineViewModel.refreshed.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 3)))
        timelineViewModel.itemsChanged.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 4)))
        invalidationTracker.changes.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 5)))

        // RecyclerView setup
        layoutManager = LinearLayoutManager(requireContext())
        // Inside apply the unqualified name would mean the RecyclerView's own property, so the
        // fragment's field is named explicitly.
        binding.timelineList.apply {
            layoutManager = this@TimelineFragment.layoutManager
            addItemDecoration(itemDecoration)
            adapter = timelineAdapter
        }

        // Loading state, menu events and the new-items count are observed only after the adapter
        // is attached.
        timelineViewModel.loadingState.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 6)))
        timelineViewModel.menuEvent.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 9)))
        timelineViewModel.newItemsCount.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 10)))
        // Lets the list be scrolled back to the top through the fragment, which supplies
        // scrollToTop.
        binding.timelineList.addOnScrollListener(
            ScrollToTopScrollListener(this, 5)
        )

        // Swipe to refresh
        binding.swipeRefresh.apply {
            // Tints the refresh spinner with the app's action colour; the pull itself is handled
            // by a RefreshListener holding this fragment.
            this.setColorSchemeColors(ContextCompat.getColor(this.context, R.color.action_color))
            setOnRefreshListener(
                RefreshListener(this@TimelineFragment, 29)
            )
        }
    }

    /**
     * The fileName argument is not used; the MIME type is guessed from the URL alone.
     */
    override fun onDownloadRequested(downloadUrl: String, fileName: String?) {
        navigator.downloadFile(downloadUrl, mimeTypeGuesser.guess(downloadUrl))
    }

    /**
     * For feed types at ordinals 1 to 3, a click on the feed owner, matched by either id or userId
     * against ownerId, observes ownProfileEvent instead of opening a profile. Every other sender,
     * and every other feed type, opens the profile. Any exception is routed to showLoadError.
     */
    override fun onContactClicked(sender: Contact) {
        try {
            when (timelineViewModel.feedType.ordinal) {
                1, 2, 3 -> {
                    if (sender.id == timelineViewModel.ownerId || sender.userId == timelineViewModel.ownerId) {
                        timelineViewModel.ownProfileEvent.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 7)))
                    } else {
                        navigator.openProfile(sender)
                    }
                }
                else -> {
                    navigator.openProfile(sender)
                }
            }
        } catch (e: Exception) {
            showLoadError()
        }
    }

    override fun onCommentAdded(moreOptionItem: CommentItem) {
        // Opens the item's comments with noHide set; onCommentUpdated opens the same screen with
        // showReactions instead.
        navigator.openComments(moreOptionItem.timelineItemId, noHide = true)
    }

    /** While its tab is the one shown the timeline takes home's create button, as the channels tab does. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isAdded is checked because the menu visibility can change while the fragment is not
        // attached; the callback is given true.
        if (menuVisible && isAdded && timelineViewModel.userSession.canCreatePosts()) TimelineFragmentCallback(this, 1)(true)
    }

    override fun onStart() {
        super.onStart()
        // Users who cannot create posts get neither the startEvent observer nor the button
        // animation.
        if (timelineViewModel.userSession.canCreatePosts()) {
            // Observed with the fragment rather than the view as owner, so it lasts until the
            // fragment itself is destroyed.
            timelineViewModel.startEvent.observe(this, ObserverBinder(23, TimelineFragmentCallback(this, 1)))
            // The floating action button lives in HomeActivity's binding, so it is only animated
            // in, over 200 ms, when that is the host.
            if (activity is HomeActivity) {
                val homeActivity = activity as HomeActivity
                homeActivity.binding.floatActionButton.animateIn(200L)
            }
        }
        // Tracked on every start, including a return from another screen.
        timelineViewModel.analytics.trackScreen("Timeline")
    }

    override fun scrollToTop() {
        // Guards against scrolling an empty list.
        if (timelineAdapter.itemCount > 0) {
            binding.timelineList.smoothScrollToPosition(0)
        }
    }

    fun openTimelineItem(timelineItem: TimelineUiListItem) {
        // 1. Determine type and ID
        val type = timelineItem.timelineItem.type
        val id = timelineItem.timelineItem.id

        // 2. Logic: Navigate based on Type (Story vs Post)
        val isStory = type == TimelineItemType.STORY_POST

        // 3. Call the specific navigator for this screen
        navigator.openPostDetail(
            itemId = id,
            isVideoStory = isStory
        )
    }

    /**
     * POST opens post detail directly, while WIKI_ARTICLE and BLOG/BLOG_ARTICLE build their target
     * from the article params. PAGE and EVENT load by slug and wait on a LiveData before
     * navigating, WORKSPACE opens by id, and any other type falls through to openTimelineItem. A
     * thrown exception anywhere shows the load error.
     */
    fun onTimelineItemClicked(timelineItem: TimelineUiListItem) {
        val item = timelineItem.timelineItem
        try {
            when (item.type) {
                TimelineItemType.POST -> {
                    navigator.openPostDetail(itemId = item.id)
                }
                TimelineItemType.WIKI_ARTICLE -> {
                    val articleTimelineData = item.data
                    val articleTimelineData2: ArticleTimelineData? = articleTimelineData?.article
                    val articleTarget: ArticleTarget? = if (articleTimelineData2 != null) {
                        articleTimelineData2.target
                    } else {
                        null
                    }
                    val articleParams2: ArticleParams? = if (articleTarget != null) {
                        articleTarget.params
                    } else {
                        null
                    }
                    // Without params nothing opens; with params, each missing articleId, senderId
                    // or appId is passed as an empty string.
                    if (articleParams2 != null) {
                        var str = articleParams2.articleId
                        if (str == null) {
                            str = ""
                        }
                        var str2 = articleParams2.senderId
                        if (str2 == null) {
                            str2 = ""
                        }
                        var str3 = articleParams2.appId
                        if (str3 == null) {
                            str3 = ""
                        }
                        navigator.openArticle(false, str, str2, str3, null)
                    }
                }
                TimelineItemType.WORKSPACE -> {
                    // A missing workspace id is passed as an empty string.
                    navigator.openWorkspace(item.data?.workspace?.id ?: "")
                }
                TimelineItemType.PAGE -> {
                    // The observer carries the clicked item so it can act once pageLoaded fires; a
                    // null slug registers the observer but starts no load.
                    timelineViewModel.pageLoaded.observe(viewLifecycleOwner, ObserverBinder(23, ItemEventObserver(2, this, timelineItem)))
                    val slug = item.data?.page?.target?.params?.slug
                    if (slug != null) {
                        timelineViewModel.loadItemBySlug(slug, TimelineItemType.PAGE)
                    }
                }
                TimelineItemType.BLOG, TimelineItemType.BLOG_ARTICLE -> {
                    // Unlike the wiki case, a blog item always opens: without params it falls back
                    // to BlogArticle.empty.
                    var blogArticleItem = BlogArticleItem(BlogArticle.empty)
                    val articleParams = item.data?.article?.target?.params
                    if (articleParams != null) {
                        blogArticleItem = BlogArticleItem(
                            BlogArticle(
                                articleParams.articleId ?: "",
                                senderId = articleParams.senderId,
                                appId = articleParams.appId,
                                title = articleParams.title
                            )
                        )
                    }
                    navigator.openBlogArticle(blogArticleItem.article)
                }
                TimelineItemType.EVENT -> {
                    val itemData = item.data
                    val sharedEventData = itemData?.event
                    val itemId = sharedEventData?.slug
                    if (itemId != null) {
                        timelineViewModel.loadItemBySlug(itemId, TimelineItemType.EVENT)
                    }
                    // The observer is registered even when no slug was found and no load was
                    // started.
                    timelineViewModel.eventLoaded.observe(viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 0)))
                }
                else -> {
                    openTimelineItem(timelineItem)
                }
            }
        } catch (unused: Exception) {
            showLoadError()
        }
    }

    override fun onCommentRemoved(moreOptionItem: CommentItem) {
        timelineViewModel.setComment(moreOptionItem.timelineItemId)
    }

    override fun onCommentUpdated(moreOptionItem: CommentItem) {
        navigator.openComments(moreOptionItem.timelineItemId, showReactions = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 comes from openComposer; results for other codes, or for code 3 before
        // the timeline has loaded, go to the superclass.
        if (requestCode == 3 && timelineViewModel.isTimelineLoaded()) {
            // Only a successful result refreshes the list and hides the empty state.
            if (resultCode == Activity.RESULT_OK) {
                timelineViewModel.refreshTimeline()
                binding.emptyState.visibility = View.GONE
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Loads the item, then loads it again together with the options menu.
     */
    override fun onTimelineItemSelected(timelineItem: TimelineUiListItem) {
        timelineViewModel.loadTimelineItem(timelineItem)
        timelineViewModel.loadTimelineItemAndShowMenu(timelineItem)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Asks the host activity to rebuild its options menu for this screen.
        requireActivity().invalidateOptionsMenu()
        // Only a first creation loads the timeline, with false; after recreation the retained view
        // model already holds its data.
        if (bundle == null) {
            timelineViewModel.loadTimeline(false)
        }
    }

    override fun onCommentSelected(moreOptionItem: CommentItem) {
        // The shared link is built from the server host plus the timeline/item path and the item
        // id.
        shareUrl(
            requireContext(),
            "https://" + timelineViewModel.serverConfig.host() + "/timeline/item/" + moreOptionItem.timelineItemId
        )
    }

    override fun onUrlClicked(url: String) {
        // Passes the feed owner and feed type so the link is opened in the context of this feed.
        navController.openWorkspaceUrl(url, timelineViewModel.ownerId, timelineViewModel.feedType)
    }

    override fun onPause() {
        super.onPause()
        // Called on every pause.
        timelineViewModel.notifyPeopleChanged()
    }

    override fun onTextChanged(postId: String) {
        // The edited post's id is handed to the view model to refresh that post.
        timelineViewModel.processTimelineRefresh(postId)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only if the timeline has loaded, more than 60000 ms have passed since the
        // tracker's last update, and the list is showing row 0 or 1. For example, 90 s since the
        // last update with row 1 at the top reloads, while the same delay with row 2 at the top
        // does not.
        if (timelineViewModel.isTimelineLoaded()
            && System.currentTimeMillis() - invalidationTracker.lastUpdateTime > 60000
            && layoutManager.findFirstVisibleItemPosition() < 2
        ) {
            timelineViewModel.loadTimeline(false)
        }
        // Scheduled on every resume, whether or not a reload happened above.
        scheduleAutoRefresh()
        timelineViewModel.subscribeToPersonalTimeline()
    }

    fun showLoadError() {
        // Removing first keeps a single error observer from this view even when errors repeat.
        timelineViewModel.loadErrorEvent.removeObservers(viewLifecycleOwner)
        timelineViewModel.loadErrorEvent.observe(
            viewLifecycleOwner, ObserverBinder(23, TimelineFragmentCallback(this, 8))
        )
    }

    fun scheduleAutoRefresh() {
        // Either the live-update setting or the session's auto-refresh flag is enough; the task
        // runs once, on the main thread, after 1000 ms.
        if (timelineViewModel.userSession.settings.isLiveUpdateEnabled() || timelineViewModel.userSession.isAutoRefreshEnabled()) {
            Handler(Looper.getMainLooper())
                .postDelayed(TimelineFragmentTask(this, 0), 1000)
        }
    }


    override fun onClick(item: TimelineUiListItem) = onTimelineItemClicked(item)

    /**
     * A null item is ignored.
     */
    override fun onMarkAsRead(item: TimelineUiListItem?) {
        item?.let { timelineViewModel.markAsRead(it) }
    }

    override fun onLike(item: TimelineUiListItem, reaction: String?) = timelineViewModel.toggleLike(item, reaction)

    override fun onSubscribe(item: TimelineUiListItem) = timelineViewModel.toggleSubscription(item)

    override fun onBookmark(item: TimelineUiListItem, bookmark: Boolean) = timelineViewModel.setBookmarked(item, bookmark)

    /** Shares the item to a page, community or colleague; the options sheet shares its link. */
    override fun onShare(item: TimelineUiListItem) = startActivity(
        Intent(requireContext(), com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity::class.java)
            .putExtra("shareable_post_id", item.timelineItem.id).putExtra("shareable_post_type", com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM.value)
    )

    /**
     * Wraps a bare item, with null as the second argument, and takes the same path as a row
     * selection.
     */
    override fun showMoreOptions(item: TimelineItem) = onTimelineItemSelected(TimelineUiListItem(item, null))

    override fun openImage(url: String) = navigator.openGallery(0, listOf(url))

    /**
     * The row position is not used; the result callback is handed to the view model to report the
     * vote's outcome.
     */
    override fun onVote(position: Int, answerId: String, pollId: String, result: (Boolean) -> Unit, revote: Boolean) =
        timelineViewModel.vote(pollId, answerId, revote, result)

    /**
     * As with onVote, the position is not used and the callback reports the outcome.
     */
    override fun onRemoveVote(answerId: String, pollId: String, voteId: String?, position: Int, result: (Boolean) -> Unit) =
        timelineViewModel.removeVote(pollId, answerId, voteId, result)

    /**
     * The report and block extras are always opposite: blocking sets report to false, and
     * reporting sets block to false.
     */
    override fun onReportItem(item: CommentItem, block: Boolean) = startActivity(
        Intent(requireContext(), com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity::class.java)
            .putExtra("itemId", item.timelineItemId)
            .putExtra(com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity.EXTRA_REPORT_USER_OR_POST, !block)
            .putExtra(com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity.EXTRA_BLOCK_USER_OR_POST, block)
    )

    /** Opens the composer; a post written there refreshes the list (request code 3). */
    override fun onClick() = openComposer(null)

    /**
     * The attach extra tells the composer to start with a file attachment; onClickImagePicker
     * passes image instead.
     */
    override fun onClickFilePicker() = openComposer("file")

    override fun onClickImagePicker() = openComposer("image")

    /**
     * Started without a result, so creating kudos does not trigger the refresh in
     * onActivityResult.
     */
    override fun onClickKudosCreate() = startActivity(Intent().setComponent(ComponentName(requireContext(), CREATE_KUDOS_ACTIVITY)))

    /**
     * The activity is addressed by its class name through ComponentName rather than by a class
     * reference; a null attach sends no extra.
     */
    private fun openComposer(attach: String?) {
        val intent = Intent().setComponent(ComponentName(requireContext(), CREATE_ITEM_ACTIVITY))
        attach?.let { intent.putExtra("attach", it) }
        startActivityForResult(intent, 3)
    }

    companion object {
        /** The screen that writes a new timeline item. */
        const val CREATE_KUDOS_ACTIVITY = "com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity"
        /**
         * Started for result by openComposer, with or without the attach extra.
         */
        const val CREATE_ITEM_ACTIVITY = "com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity"
    }
}
