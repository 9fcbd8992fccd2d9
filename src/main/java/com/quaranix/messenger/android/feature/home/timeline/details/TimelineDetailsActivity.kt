/*
 * Shows one timeline item's details: the view model loads the item, and each emitted timelineState
 * is rendered into a bottom-sheet comments area and a details fragment picked by item type. The
 * comments fragment's social panel sends like, reaction list, share, subscription and bookmark
 * taps back to the view model or this activity. Taps on community, page or event items wait for
 * the matching target LiveData before navigating. Reading time is sent on resume and pause when
 * read tracking is on. Several methods look up the comments fragment by id and cast it as
 * non-null, so the layout must contain it.
 */
package com.quaranix.messenger.android.feature.home.timeline.details

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.LiveData

import base.BaseActivity

import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.views.SocialComponents2
import com.google.android.material.bottomsheet.BottomSheetBehavior

import databinding.ActivityTimelineDetailsBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding

import app.timeline2.EventDetailsFragment
import app.timeline2.OnClickDetailsTimelineItemListener
import app.timeline2.SharedPostFragment
import app.timeline2.SharedWikiFragment
import app.timeline2.TimelineDetailsBaseFragment
import app.timeline2.TimelineDetailsFragment
import app.timeline2.TimelineDetailsFragment2
import details.TimelineDetailsState
import app.timeline2.TimelineDetailsBaseFragment as TimelineItemDetailsFragment
import app.timeline2.TimelineItemWithMentions
import app.timeline2.TimelineSharedPageFragment

import app.storage.TimelineUiListItem

import java.util.Calendar

import kotlinx.coroutines.launch

import web.LinkClickHandler

import app.model.Contact
import model.PairDraft
import bg.TimelineItem

import navigation.openLink
import navigation.openSubComment

import app.timeline.TimelineItemSelectListener
import app.timeline.TimelineItemUpdateListener

import util.dpToPx

import viewbinding.viewBinding

/**
 * Acts as its own Hilt component holder: generatedComponent hands fragments the lazily built
 * activityComponent.
 */
class TimelineDetailsActivity : BaseActivity(R.layout.activity_timeline_details, 23),
    LinkClickHandler,
    TimelineItemSelectListener,
    OnClickDetailsTimelineItemListener,
    TimelineItemUpdateListener,
    dagger.hilt.internal.GeneratedComponentManager<Any> {

    /** The graph part the details fragments (HiltFragmentBase) are injected from. */
    private val activityComponent by lazy { app.di.ActivityComponentImpl(this, component) }

    override fun generatedComponent(): Any = activityComponent

    /**
     * Last rendered state, set only by renderTimelineState; while it is null, the social actions
     * that read it through shownItem return without doing anything.
     */
    var timelineState: PairDraft? = null
    val viewModel: TimelineDetailsViewModel by viewModels()
    val binding by viewBinding(ActivityTimelineDetailsBinding::bind)
    private val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    /**
     * After the base setup, every added comment refetches the item through onCommentAdded, which
     * in turn re-renders the screen.
     */
    override fun setupCommentsFragment() {
        super.setupCommentsFragment()
        val fragment = supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        fragment.commentListener = { onCommentAdded() }
    }

    /**
     * Runs on every timelineState emission; a state without timelineState is ignored and the
     * previous UI stays. Each run swaps in a new details fragment and launches loadDetails again.
     */
    fun renderTimelineState(state: TimelineDetailsState) {
        val state = state.timelineState ?: return
        timelineState = state
        val isStory = viewModel.isStory
        val fragmentManager = supportFragmentManager
        val item = state.timelineItem
        bindItemActions(item)
        if (!isStory) {
            val permissions = item.permissions
            val allowComment = permissions?.comment == true
            val allowLike = permissions?.like == true
            val isLocked = item.isLocked == true
            val hideComments = item.isCommentsHidden == true
            val likesCount = item.likeCount?.count ?: 0
            val commentCount = item.commentCount ?: 0
            val fragmentContainer = binding.fragmentContainer
            val layoutParams = fragmentContainer.layoutParams
            // Full height when comments are allowed, collapsed when nothing can be shown
            layoutParams.height = if (allowComment && !isLocked) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else if (!allowComment && !allowLike && !featureHelper.isShareEnabled() || isLocked) {
                0
            } else {
                dpToPx(88)
            }
            // Hidden comments remove the container whatever height was just computed.
            fragmentContainer.visibility = if (hideComments) View.GONE else View.VISIBLE
            // A nullable cast here, so a missing comments fragment only skips the social setup;
            // later lookups in this method cast as non-null.
            val commentsFragment = fragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment?
            if (commentsFragment != null) {
                commentsFragment.setTimelineItem(item)
                // Commenting follows the same rule as full height: allowed and not locked.
                commentsFragment.viewModel.commentingAllowed.value = allowComment && !isLocked
                val components = commentsFragment.binding.socialComponents
                components.binding.lockedInfo.visibility = if (isLocked) View.VISIBLE else View.GONE
                components.binding.shareButton.visibility =
                    if (!isLocked && commentsFragment.featureHelper.isShareEnabled()) View.VISIBLE else View.GONE
                val bookmarkButton = components.binding.bookmarkButton
                bookmarkButton.visibility =
                    if (!isLocked && commentsFragment.featureHelper.isBookmarkEnabled()) View.VISIBLE else View.GONE
                bookmarkButton.setImageResource(
                    if (item.isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_outlined
                )
                SocialComponents2.updateCounts(components, likesCount, commentCount, fragmentContainer)
            }
        }
        val timelineType = item.type
        // POST or PRAISE with sharedContent goes to SharedPostFragment, without it to
        // TimelineDetailsFragment2. Community and page share one fragment, and any unlisted type
        // also falls back to SharedPostFragment.
        val fragment: TimelineItemDetailsFragment = when (timelineType) {
            TimelineItemType.COMMUNITY, TimelineItemType.PAGE ->
                TimelineSharedPageFragment()

            TimelineItemType.EVENT ->
                EventDetailsFragment()

            TimelineItemType.POST, TimelineItemType.PRAISE -> {
                if (item.sharedContent != null) {
                    SharedPostFragment()
                } else {
                    TimelineDetailsFragment2()
                }
            }

            TimelineItemType.WIKI -> {
                SharedWikiFragment()
            }

            TimelineItemType.STORY_POST -> {
                TimelineDetailsFragment()
            }

            else ->
                SharedPostFragment()
        }
        // The fragment's own view model reads the item id from its arguments.
        fragment.arguments = intent.extras
        // replace drops the details fragment from the previous render; commit runs the transaction
        // later on the main thread, not at once.
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.detailsFragmentContainer, fragment)
        transaction.commit()
        // These run after the per-button visibility above, so comms and story screens override it:
        // no sharing, or no social panel at all.
        if (viewModel.isComms) {
            val commentsFragment = fragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            commentsFragment.binding.socialComponents.setShareAllowed(false)
        }
        if (viewModel.isStory) {
            val commentsFragment = fragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
            commentsFragment.binding.socialComponents.visibility = View.GONE
        }
        val model = viewModel
        model.launch { model.loadDetails(item) }
        val commentsFragment = fragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        // timelineState was assigned at the top, so it is non-null here; a missing itemVisibility
        // turns both flags false. The URL callback casts its argument to String.
        SocialComponents2.bindSocialState(
            commentsFragment.binding.socialComponents,
            timelineState?.itemVisibility?.likesVisible == true,
            timelineState?.itemVisibility?.subscriptionVisible == true,
            timelineState?.timelineItem?.likeCount,
            timelineState?.timelineItem?.commentCount ?: 0,
            commentsFragment.binding,
            commentsFragment.sharedPrefsStorage.currentUserId(),
            { commentsFragment.openUrl(it as String) }
        )
    }

    /**
     * The observer is attached before the load is requested, so the value the load posts is
     * caught. Types other than community, page and event do nothing. A null id leaves the observer
     * attached with no load. Any exception switches to error observation.
     */
    fun observeTimelineTargets(timelineItem: TimelineItem) {
        try {
            when (timelineItem.type) {
                TimelineItemType.COMMUNITY -> {
                    observeTarget(viewModel.communityTarget, timelineItem)
                    val id = timelineItem.data?.community?.target?.params?.id
                    id?.let {
                        viewModel.loadTimelineItem(it, TimelineItemType.COMMUNITY)
                    }
                }

                TimelineItemType.PAGE -> {
                    observeTarget(viewModel.pageTarget, timelineItem)
                    val id = timelineItem.data?.page?.target?.params?.id
                    id?.let {
                        viewModel.loadTimelineItem(it, TimelineItemType.PAGE)
                    }
                }

                TimelineItemType.EVENT -> {
                    observeTarget(viewModel.eventTarget, timelineItem)
                    val id = timelineItem.data?.event?.id
                    id?.let {
                        viewModel.loadTimelineItem(it, TimelineItemType.EVENT)
                    }
                }

                else -> {}
            }
        } catch (e: Exception) {
            observeErrors()
        }
    }

    private fun <T> observeTarget(target: LiveData<T>, timelineItem: TimelineItem) {
        // Dropping earlier observers means only the latest tap's item navigates.
        target.removeObservers(this)
        // A value already held is an earlier tap's, handed to the new observer at once; only the
        // value that this tap's load posts opens the target.
        var skipStale = target.value != null
        target.observe(this) {
            if (skipStale) {
                skipStale = false
            } else {
                // The observer removes itself after the first fresh value, so each tap opens at
                // most once.
                target.removeObservers(this)
                onTargetLoaded(timelineItem)
            }
        }
    }

    /**
     * Removing first keeps repeated calls from stacking observers. LiveData also replays a failure
     * already held to the new observer, and each failure value is opened as a profile through
     * sendContact.
     */
    fun observeErrors() {
        viewModel.failure.removeObservers(this)
        viewModel.failure.observe(this) { sendContact(it) }
    }

    override fun onContactSelected(sender: Contact) {
        try {
            // presenter is this activity.
            presenter.sendContact(sender)
        } catch (e: Exception) {
            observeErrors()
        }
    }

    override fun onBackPressed() {
        val behavior = BottomSheetBehavior.from(binding.fragmentContainer)
        // Back first collapses an expanded full-height sheet and only closes the screen on a
        // later press.
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED && binding.fragmentContainer.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            return
        }
        (supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment).clearInput()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sub-comment is opened on top when the launching intent asks for it.
        if (intent.getBooleanExtra("openSubComment", false)) {
            val timelineIdExtra = intent.getStringExtra("mainCommentId")
            openSubComment(presenter, timelineIdExtra, false, true)
        }
        setSupportActionBar(toolbarBinding.toolbar)
        toolbarBinding.backButton.setOnClickListener { finish() }
        viewModel.loading.observe(this) { showLoading(it) }
        val fragment = supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment
        // These three observers are tied to the comments fragment's lifecycle, not the activity's.
        viewModel.links.observe(fragment) { url -> openUrl(url) }
        viewModel.deletedComment.observe(fragment) { id -> fragment.deleteComment(id) }
        viewModel.hiddenComment.observe(fragment) { id -> fragment.hideComment(id) }
        // Tapping the panel opens the file picker only when social clicks are on and the item is
        // not a story.
        if (viewModel.featureRepository.isSocialClickable()) {
            if (!viewModel.isStory) {
                fragment.binding.socialComponents.setOnClickListener { openFilePicker() }
            }
        }
        val sharePanelComponent = fragment.binding.socialComponents
        // The handler names differ from the buttons; what each does is set by its body: like
        // toggles the like, like count lists reactions, share posts shareEvent, bookmark flips the
        // bookmark.
        sharePanelComponent.setOnLikeClickListener { toggleLike(sharePanelComponent) }
        sharePanelComponent.setOnLikeCountListener { showCommentOptions(sharePanelComponent) }
        sharePanelComponent.setOnShareClickListener { onUploadSelected(sharePanelComponent) }
        sharePanelComponent.setOnToggleSubscriptionClickListener { viewModel.toggleSubscription() }
        sharePanelComponent.setOnToggleBookmarkClickListener { attachUri(sharePanelComponent) }
        BottomSheetBehavior.from(binding.fragmentContainer)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }
            })
        val model = viewModel
        // The fetch starts before timelineState is observed; LiveData delivers the latest value
        // once the observer is active, so the result is not lost.
        model.launch { model.fetchTimelineItem() }
        viewModel.timelineState.observe(this) { renderTimelineState(it) }
        viewModel.refreshEvent?.observe(this) { observeErrors() }
        viewModel.shareEvent.observe(this) { shareTimelineItem(it) }
        viewModel.reactionEvent.observe(this) { updateReaction(it) }
        viewModel.reactionState.observe(this) { if (it == app.timeline2.TimelineDetailsAction.FINISH) finish() }
        // Checking savedInstanceState keeps the reactions sheet from reopening when the activity
        // is recreated.
        if (intent.getBooleanExtra(app.feed.ActivityNavigator.EXTRA_SHOW_REACTIONS, false) && savedInstanceState == null) {
            com.quaranix.messenger.android.feature.likes.ReactionsBottomSheet.newInstance(com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM.value, viewModel.itemId)
                .show(supportFragmentManager, null)
        }
    }

    /** The own item's delete in the toolbar, and the unflag of its flagged share. */
    private fun bindItemActions(item: TimelineItem) {
        // Delete is shown only when permissions.delete is exactly true; a null permissions object
        // hides it.
        toolbarBinding.delete.visibility = if (item.permissions?.delete == true) View.VISIBLE else View.GONE
        // The check runs in the activity's own coroutine scope with the id of the item captured at
        // render time.
        toolbarBinding.delete.setOnClickListener { launch { app.timeline2.TimelineFinishCheck(viewModel, item.id).run(this) } }
        val unflag = findViewById<View>(R.id.unflag)
        unflag.visibility = if (item.isFlagged == true) View.VISIBLE else View.GONE
        // The listener captures the item of this render; the next render replaces it.
        unflag.setOnClickListener { viewModel.launch { app.timeline2.shareStateUpdater(viewModel, item) } }
    }

    override fun onPause() {
        super.onPause()
        val vm = viewModel
        // Taken when the pause happens, before the coroutine runs.
        val currentTime = Calendar.getInstance().timeInMillis
        if (vm.featureRepository.settings.isReadTrackingEnabled()) {
            val itemId = vm.itemId
            // Pause sends the current time in milliseconds; onResume sends 0 for the same item id.
            vm.launch { vm.updateReadingTime(itemId, currentTime) }
        }
    }

    override fun onResume() {
        super.onResume()
        val vm = viewModel
        if (vm.featureRepository.settings.isReadTrackingEnabled()) {
            val itemId = vm.itemId
            vm.launch { vm.updateReadingTime(itemId, 0L) }
        }
        // The analytics screen name depends only on isComms.
        val baseScreen = if (viewModel.isComms) "Comms post detail" else "Timeline post detail"
        viewModel.analytics.trackScreen(baseScreen)
    }

    override fun onTimelineItemSelected(timelineItem: TimelineUiListItem) {
        val model = viewModel
        val item = timelineItem.timelineItem
        // Two separate coroutines; nothing orders the update of the item against the update of its
        // comments.
        model.launch { model.updateTimelineItem(item) }
        model.launch { model.updateComments(item) }
    }

    override fun openUrl(url: String) {
        try {
            // Navigation errors go to the view model's error handler instead of escaping.
            navigator.openLink(url)
        } catch (e: Exception) {
            viewModel.errorHandler.handle(e)
        }
    }

    /**
     * Read from the view model on each access, not cached.
     */
    val featureHelper: app.feed.FeatureManager get() = viewModel.featureManager

    /** The screen that opens contacts and sub-comments for this one. */
    val presenter: TimelineDetailsActivity get() = this

    /**
     * Casts as non-null, so it needs the comments fragment in the layout.
     */
    private fun commentsFragment() = supportFragmentManager.findFragmentById(R.id.commentsFragment) as CommentsFragment

    private fun shownItem(): TimelineItem? = timelineState?.timelineItem

    override fun onClickDetailsTimelineItem(timelineItem: TimelineItemWithMentions) {
        // Items with no inner timeline item are ignored.
        timelineItem.timeline?.item?.let { observeTimelineTargets(it) }
    }

    fun onCommentAdded() {
        val model = viewModel
        // The refetch emits a new timelineState, which re-runs renderTimelineState with fresh
        // counts.
        model.launch { model.fetchTimelineItem() }
    }

    fun sendContact(contact: Contact) = navigator.openProfile(contact)

    fun showLoading(loading: Boolean?) {
        binding.progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
    }

    fun openFilePicker() = commentsFragment().openFilePicker()

    /** Likes the shown item, or takes the like back. */
    fun toggleLike(components: com.quaranix.messenger.android.views.SocialComponentsView) {
        val item = shownItem() ?: return
        // Anything but an explicit true is a like: likedBySender null or false → like true; true →
        // take back.
        val like = item.likeCount?.likedBySender != true
        viewModel.reactToItem(
            com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM,
            item.id,
            instanceStorage().getUserId(),
            like,
            item.id,
            null,
            item
        )
    }

    /** Lists who liked the shown item. */
    fun showCommentOptions(components: com.quaranix.messenger.android.views.SocialComponentsView) {
        val item = shownItem() ?: return
        navigator.showReactions(commentsFragment(), com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM.value, item.id)
    }

    fun onUploadSelected(components: com.quaranix.messenger.android.views.SocialComponentsView) {
        // postValue hands the item to the shareEvent observer from onCreate, which calls
        // shareTimelineItem on the main thread.
        shownItem()?.let { viewModel.shareEvent.postValue(it) }
    }

    /** Bookmarks the shown item, or removes the bookmark. */
    fun attachUri(components: com.quaranix.messenger.android.views.SocialComponentsView) {
        val item = shownItem() ?: return
        // The copy with the bookmark flipped is passed to the view model; this method does not
        // touch the button.
        viewModel.updateTimelineItem(item.copy(isBookmarked = !item.isBookmarked))
    }

    /** Shares the item's address with another app. */
    fun shareTimelineItem(item: TimelineItem) {
        val url = "https://" + instanceStorage().getDomain() + "/timeline/item/" + item.id
        // A chooser with a null title lets the user pick the app that receives the plain-text
        // link.
        startActivity(android.content.Intent.createChooser(
            android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, url),
            null
        ))
    }

    fun updateReaction(item: TimelineItem) {
        // Only the like count changes; a missing likeCount shows 0.
        commentsFragment().binding.socialComponents.setLikeCount(item.likeCount?.count ?: 0)
    }

    /** Opens the community, page or event the item points to. */
    fun onTargetLoaded(timelineItem: TimelineItem) {
        // Without data, or with no id at the expected path, nothing opens.
        val data = timelineItem.data ?: return
        when (timelineItem.type) {
            TimelineItemType.COMMUNITY -> data.community?.target?.params?.id?.let { navigator.openCommunity(it) }
            TimelineItemType.PAGE -> data.page?.target?.params?.id?.let { navigator.openPage(it) }
            TimelineItemType.EVENT -> data.event?.id?.let { navigator.openEvent(it) }
            else -> {}
        }
    }
}
