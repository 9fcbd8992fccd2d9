/*
 * Base fragment for timeline item detail screens, sharing one TimelineDetailsViewModel and
 * handling comment callbacks, link opening and contact opening for its subclasses. onAttach
 * requires the host to be a TimelineDetailsActivity and takes both listeners from it. onCreate
 * builds the adapter, layout manager and spacing, so imageLoader must be assigned before then.
 * onStart registers observers on the page state and pending comments, and onDestroyView removes
 * them.
 */
package app.timeline2

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.model.Contact
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.ui.recyclerview.NonScrollingLinearLayoutManager
import og.SpacingDecoration as SpacingItemDecoration
import app.timeline.TimelineItemCommentCallbacks
import app.timeline.TimelineItemSelectListener
import app.timeline.TimelineItemUpdateListener
import kotlinx.coroutines.launch
import app.error.ErrorHandler
import app.image.ImageLoader
import app.comment.CommentItem
import og.SpacingDecoration
import app.feed.TimelinePresenter
import image.CoilImageLoader
import observers.ObserverWrapper as ObserverFunction
import markdown.MarkdownRenderer
import app.analytics.DimensionUtils
import app.analytics.ImageUrlFormatter
import app.chat.MediaTypes
import web.LinkClickHandler

abstract class TimelineDetailsBaseFragment(
	layoutRes: Int,
) : TimelinePresenter(layoutRes), LinkClickHandler,
    TimelineItemCommentCallbacks, TimelineItemUpdateListener {
	/**
	 * Obtained through viewModels(), so the instance lives as long as the fragment, not the view.
	 */
	val viewModel: TimelineDetailsViewModel by viewModels()

	lateinit var activityHandler: app.di.ActivityHandler
	lateinit var activityController: app.di.ActivityController
	lateinit var activityCoordinator: app.di.ActivityCoordinator
	lateinit var listener: TimelineItemSelectListener
	lateinit var optionsListener: TimelineItemUpdateListener
	lateinit var adapter: MoreOptionsRecyclerAdapter
	lateinit var layoutSpacing: SpacingItemDecoration
	lateinit var markwon: MarkdownRenderer
	/**
	 * Alias with no storage of its own: reads and writes go to markwon, so it has the same
	 * lateinit rules.
	 */
	var markdownRenderer: MarkdownRenderer
		get() = markwon
		set(value) { markwon = value }
	/**
	 * Alias backed by dateFormatter in the same way.
	 */
	var imageUrlFormatter: ImageUrlFormatter
		get() = dateFormatter
		set(value) { dateFormatter = value }
	lateinit var imageLoader: ImageLoader
	lateinit var dateFormatter: ImageUrlFormatter
	lateinit var coilImageLoader: CoilImageLoader
	lateinit var errorHandler: ErrorHandler
	lateinit var layoutManager: NonScrollingLinearLayoutManager
	/** The header's clicks (TimelineClickListener2): mark-as-read reads the item's share, the author opens the profile. */
	val onClickMarkAsReadHeader = app.timeline.MarkHeaderReadListener { row ->
		row?.timelineItem?.let { viewModel.updateTimelineItem(it.copy(relevantShare = it.relevantShare?.copy(unread = false))) }
	}
	/**
	 * Forwards the tapped sender to onContactSelected.
	 */
	val onClickTimelineItemAuthor = app.timeline.SenderClickListener { onContactSelected(it) }

	override fun onContactSelected(sender: Contact) {
		// If opening the contact throws, the no-permission subtitle is observed instead. Each
		// failure replaces the observer registered by the previous one.
		try {
			this.navigationHost().openContact(sender)
		} catch (e: Exception) {
			// Clearing first keeps at most one observer on the subtitle however many times opening
			// fails.
			viewModel.sharedNoPermissionSubtitle.removeObservers(this.viewLifecycleOwner)
			viewModel.sharedNoPermissionSubtitle.observe(
				this.viewLifecycleOwner,
				ObserverFunction(26, TimelineDetailsObserverCallback(this, 0)),
			)
		}
	}

	override fun onCommentAdded(moreOptionItem: CommentItem) {
		// The id is passed with a true flag as the second argument.
		this.navigationHost().openItem(
			moreOptionItem.id(),
			true,
		)
	}

	/** Binds the screen's state (a story screen shows it); the other screens bind the item only. */
	open fun bindMarkAsRead(timelineItem: TimelineDetailsState) {}

	/** Downloads files for this screen. */
	fun downloadHandler(): app.feed.ActivityNavigator = navigator()

	/**
	 * Listeners are attached only when the item has a timeline, and each findViewById is
	 * null-safe, so a missing view or an absent root view is skipped.
	 */
	open fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) {
		if (timelineItem.timeline != null) {
			this.view?.findViewById<TextView>(
				R.id.markAsReadTextView,
			)?.setOnClickListener(
				TimelineItemClickListener(this, timelineItem),
			)
			// The same listener class is built with the fragment and item in the opposite order
			// from the text view's listener.
			this.view?.findViewById<ImageView>(
				R.id.avatar_view_image,
			)?.setOnClickListener(
				TimelineItemClickListener(timelineItem, this),
			)
		}
	}

	override fun onCommentRemoved(moreOptionItem: CommentItem) {
		// The id is read before the coroutine starts, so the removal does not touch the comment
		// item later.
		val timelineItemId = moreOptionItem.id()
		viewModel.launch {
			viewModel.removeUnsyncedBackgroundComment(
				timelineItemId,
			)
		}
	}

	override fun onCommentSelected(moreOptionItem: CommentItem) {
		MediaTypes.open(
			requireContext(),
			"https://" + viewModel.sharedPrefsStorage
				.getDomain() + "/timeline/item/" + moreOptionItem.id(),
		)
	}

	override fun onCommentUpdated(moreOptionItem: CommentItem) {
		this.navigationHost().openItem(
			moreOptionItem.id(),
			edit = true,
		)
	}

	override fun openUrl(url: String) {
		// Any exception from the host is passed to errorHandler instead of escaping the click.
		try {
			this.hostContext().openUrl(url)
		} catch (e: Exception) {
			errorHandler.handle(e)
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The first cast only checks the host type and throws if the fragment is attached
		// elsewhere.
		context as TimelineDetailsActivity
		listener = context as TimelineItemSelectListener
		optionsListener = context as TimelineItemUpdateListener
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reads imageLoader, which throws here if it has not been assigned yet.
		adapter = MoreOptionsRecyclerAdapter(
			imageLoader,
			this,
		)
		layoutManager = NonScrollingLinearLayoutManager(
			this.requireActivity(),
		)
		layoutSpacing = SpacingDecoration(
			DimensionUtils.dp(4),
			0,
			true,
		)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// The owner here is the fragment, which matches the owner used in onStart.
		viewModel.pageState.removeObservers(
			this,
		)
		viewModel.commentsPending?.removeObservers(
			this,
		)
	}

	override fun onStart() {
		super.onStart()
		// Removing before observing stops a second onStart from adding duplicate observers;
		// commentsPending is skipped while it is null.
		viewModel.pageState.removeObservers(this)
		viewModel.commentsPending?.removeObservers(this)
		// Each observer wraps the same callback type with its own index: 1 for the page state, 2
		// for pending comments and 0 for the subtitle.
		viewModel.pageState.observe(
			this,
			ObserverFunction(26, TimelineDetailsObserverCallback(this, 1)),
		)
		viewModel.commentsPending?.observe(
			this,
			ObserverFunction(26, TimelineDetailsObserverCallback(this, 2)),
		)
	}
}
