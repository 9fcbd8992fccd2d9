/*
 * Routes a single callback to one of many behaviours chosen by the fixed id. Each branch casts
 * target and the argument to the types it expects, so a mismatched pair fails with a
 * ClassCastException instead of being skipped. Ids 0 to 28 have their own branches, and any other
 * id falls through to the LanguageActivity branch. Most branches update views or view models and
 * return Unit. Branches 0 and 28 return LiveData, branches 1, 12 and 25 return Booleans, branch 11
 * returns a NotificationUiItem, and branch 14 returns the item it was given after changing it.
 */
package app.ui.callbacks2

import app.analytics.DimensionUtils
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import animations.SlideAnimationListener
import androidx.compose.runtime.State
import com.quaranix.JoDi.engage.android.R
import base.BaseFragment
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosActivity
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import com.quaranix.messenger.android.feature.home.timeline.TimelineViewModel
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemViewModel
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import com.quaranix.messenger.android.feature.search.SearchActivity
import com.quaranix.messenger.android.feature.search.SearchViewModel
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.io.model.receive.SenderItemResponse
import com.quaranix.messenger.android.io.model.receive.TimelineItemType
import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse`
import com.quaranix.messenger.android.io.model.receive.`WebSocketResponse$TimelinePollWebSocketResponse$Updated`
import com.quaranix.messenger.android.io.persistence.data.Page
import com.quaranix.messenger.android.views.EditTextWithCommitContent
import com.google.android.material.textview.MaterialTextView
import dao.FileUploadQueryCallable
import app.databinding.CreatePostScreen
import databinding.DescriptionViewBinding
import databinding.HomepageFragmentBinding
import databinding.RequestStateBinding
import databinding.SurveyListBinding
import filters.FilterFragment
import filters.FilterUiModel
import fragments.HighlightFragment
import fragments.MessageFragment
import fragments.RequestState
import globalsearch.GlobalSearchResultsFragment
import homepage.HomepageFragment
import kotlinx.coroutines.launch
import app.kudos.CreateKudosUiModel
import model.ChannelSummary
import model.ItemHolder
import model.NotificationEntity
import model.ParcelCreator
import notifications.NotificationUiItem
import overview.OverviewFragment
import pagedetail.PageDetailEvent
import pagedetail.PageDetailFragment
import repository.Resource
import search.SearchDataSourceFactory
import search.SearchSource
import sharetarget.SenderItem
import androidx.room.util.appendPlaceholders
import tasks.UiStateRunnable
import text.SpanSpec
import app.timeline.ComposerHeaderViewHolder
import timelinedetails.TimelineDetailsFragment
import app.storage.TimelineUiListItem
import util.IntentUtils
import androidx.room.RoomSQLiteQuery
import websocket.WebSocketEvent
import timber.log.Timber

/**
 * Single-argument callback whose behaviour is selected by [id]; [target] is the object it acts on.
 */
class DispatchingFunction(
    val target: Any,
    val id: Int
): (Any?) -> Any? {

    /**
     * Neither id nor target ever changes after construction, so every call on one instance takes
     * the same branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when(id) {
            0 -> {
                target as FileUploadViewModel
                // The element type is erased at runtime, so only the list itself is checked here.
                // A wrong element type fails later, when it is read.
                val uploads = p1 as java.util.ArrayList<ItemHolder>
                val fileUploadRepository = target.fileUploadRepository
                // Ids may be null, and the binding loop below binds those as SQL NULL.
                val ids = uploads.map { it.id }
                val dao = fileUploadRepository.fileUploadDao
                // Observes the stored uploads whose ids are in the given list
                val builder = StringBuilder()
                // Builds an IN clause with one placeholder per id. For example, three ids give
                // "SELECT * FROM file_upload WHERE id IN (?,?,?)".
                builder.append("SELECT * FROM file_upload WHERE id IN (")
                val size = ids.size
                appendPlaceholders(builder, size)
                val sql = builder.append(")").toString()
                // The query is acquired with the same argument count as the number of
                // placeholders, so each placeholder gets exactly one binding.
                val query = RoomSQLiteQuery.acquire(sql, size)
                // SQLite bind indexes start at 1, not 0.
                var index = 1
                for (uploadId in ids) {
                    if (uploadId == null) {
                        query.bindNull(index)
                    } else {
                        query.bindString(index, uploadId)
                    }
                    index++
                }
                // The returned LiveData runs the callable again whenever the file_upload table is
                // invalidated, so observers see later changes to the listed uploads. The false
                // argument means the query does not run inside a transaction.
                dao.database.invalidationTracker.createLiveData(
                        arrayOf("file_upload"),
                        false,
                        FileUploadQueryCallable(dao, query, 1)
                )
            }
            1 -> {
                target as ItemHolder
                val attachmentFile = p1 as ItemHolder
                // Acts as a match test: two holders count as the same when their ids are equal.
                attachmentFile.id == target.id
            }
            2 -> {
                target as HomepageActivity
                val response = p1 as SenderItemResponse

                target.supportActionBar?.title = response.displayName
                val fragment = HomepageFragment()
                // When the intent has no extras, the fragment gets null arguments and no
                // homepageId is passed on.
                var bundle: Bundle? = null
                val extras = target.intent.extras
                if (extras != null) {
                    // The response id is written into the extras bundle itself, which then becomes
                    // the fragment's arguments.
                    extras.putString("homepageId", response.id)
                    bundle = extras
                }
                fragment.arguments = bundle
                // The new fragment is stored on the activity before the transaction, so the stored
                // reference is set even before the fragment is attached.
                target.homepageFragment = fragment
                // A fragment constructed just above is not yet added, so this check passes every
                // time in this branch.
                if (!fragment.isAdded) {
                    val transaction = target.supportFragmentManager.beginTransaction()
                    val containerId = target.binding.homepageContainer.id
                    transaction.add(
                            containerId,
                            target.homepageFragment as BaseFragment,
                            "tag_home_page_container_fragment"
                    )
                    // commit only schedules the transaction. The fragment is attached later, on
                    // the main thread.
                    transaction.commit()
                }
                Unit
            }
            3 -> {
                target as DescriptionViewBinding

                val description = p1 as String
                target.descriptionText.text = description
                Unit
            }
            4 -> {
                target as HomepageFragmentBinding

                val it = p1 as Boolean
                target.swipeRefreshLayout.isRefreshing = it
                Unit
            }
            5 -> {
                target as CreateKudosActivity

                val title = p1 as String
                IntentUtils.showMessage(target, title)
                Unit
            }
            6-> {
                // The state is only cast when its value is read, so a value of another type fails
                // at that point.
                val state = target as State<*>
                p1 as EditTextWithCommitContent

                val editText: EditTextWithCommitContent = p1
                // The hint comes from the current state value each time this runs.
                editText.setHint(
                        (state.value as CreateKudosUiModel)
                                .kudosMessageHint
                )
                Unit
            }
            7 -> {
                target as AboutActivity
                p1 as String
                target.binding.toolbar.setTitle(p1)
                Unit
            }
            8 -> {
                target as RequestStateBinding
                p1 as RequestState
                val isRequestLoading = p1.isRequestLoading
                val isDone = p1.isDone
                // The three views are shown one at a time. Not done and not loading shows idle,
                // not done and loading shows loading, and done and not loading shows done. Done
                // while still loading shows none of them, because all three are set to GONE.
                target.idleView.setVisibility(
                        if (!isDone && !isRequestLoading)
                            View.VISIBLE
                        else
                            View.GONE
                )
                target.loadingView.setVisibility(
                        if (!isDone && isRequestLoading)
                            View.VISIBLE
                        else
                            View.GONE
                )
                target.doneView.setVisibility(
                        if (isDone && !isRequestLoading)
                            View.VISIBLE
                        else
                            View.GONE
                )
                Unit
            }
            9 -> {
                target as MessageFragment
                val text = p1 as String
                target.messageDisplay.show(text)
                Unit
            }
            10 -> {
                target as HighlightFragment
                val builder = p1 as SpanSpec
                // The colour is resolved through the content view's context, so it follows that
                // context's theme and resources.
                val context = target.binding.contentView.context
                val color = ContextCompat.getColor(context, R.color.action_color)
                val colorSpan = ForegroundColorSpan(color)
                builder.span = colorSpan
                builder.flags = 33
                Unit
            }
            11 -> {
                target as NotificationsViewModel
                p1 as NotificationEntity

                val e: NotificationEntity = p1

                val message = e.message
                // A null message yields no mentions, and the contact lookup then receives an empty
                // list.
                val arr = if (message != null) DimensionUtils.findMentions(message) else emptyList()
                val contactRepository = target.contactRepository

                val list = contactRepository.findContacts(arr)
                NotificationUiItem(e, list)
            }
            12 -> {
                target as SenderItem
                p1 as SenderItem
                // Two items are treated as equal when their sender ids match, even if the other
                // fields differ.
                target.sender.id == p1.sender.id
            }
            13 -> {
                target as ComposerHeaderViewHolder
                p1 as ChannelSummary
                val senderBinder = target.senderBinder
                val header = target.binding.header
                senderBinder.bind(p1, header.avatarView, header.nameView)
                Unit
            }
            14 -> {
                target as TimelineViewModel
                p1 as TimelineUiListItem

                val tui: TimelineUiListItem = p1
                val timelineItem = tui.timelineItem
                val text = timelineItem.timelineData?.text
                val sharedText = timelineItem.relevantShare?.data?.text
                // The string template writes a null text or shared text as the word "null". For
                // example, a null text with the shared text "hi" makes findMentions receive "null
                // hi".
                val channels = DimensionUtils.findMentions("$text $sharedText")

                // The list holds one entry per mention, in order. A name the repository does not
                // know becomes ChannelSummary.EMPTY, so two mentions with one unknown give [found,
                // EMPTY].
                val tuiChannels: MutableList<ChannelSummary> = ArrayList(channels.size)
                for (channelName in channels) {
                    val channelSummary =
                            target.channelRepository.findByName(channelName) ?: ChannelSummary.EMPTY
                    tuiChannels.add(channelSummary)
                }
                // p1 and tui are the same object, so the coroutines below see these mentions.
                p1.mentions = tuiChannels

                // The coroutines are launched and not awaited, so the item is returned before the
                // state update or content load has to finish.
                target.viewModelScope.launch {
                    target.updateItemState(tui)
                }
                val type = tui.timelineItem.type
                // Only posts and story posts get their content loaded. Other item types only get
                // the state update.
                if (type == TimelineItemType.POST || type == TimelineItemType.STORY_POST) {
                    target.viewModelScope.launch {
                        target.loadPostContent(tui)
                    }
                }
                p1
            }
            15 -> {
                target as CreatePostScreen
                p1 as String
                target.messageInput.hint = p1
                Unit
            }
            16 -> {
                target as TimelineDetailsFragment
                val webSocketEvent = p1 as WebSocketEvent
                // A report event removes the item only when it carries content. A report without
                // content is dropped.
                if (webSocketEvent is `WebSocketResponse$TimelineLikeWebSocketResponse$ItemReportedResponse`) {
                    val content = webSocketEvent.content
                    if (content != null) {
                        val model = target.viewModel
                        model.launch {
                            model.removeReportedItem(content)
                        }
                    }
                } else if (webSocketEvent is `WebSocketResponse$TimelinePollWebSocketResponse$Updated`) {
                    // The poll content is handed to the view model as a map of strings to counts.
                    val content: Map<String, Int> = webSocketEvent.content
                    val model = target.viewModel
                    model.launch {
                        model.updatePoll(content)
                    }
                } else {
                    // Events of any other type are only logged and change nothing.
                    Timber.d("webSocketEvents: Unexpected WebSocket event")
                }
                Unit
            }
            17 -> {
                target as ShareItemViewModel
                val term = p1 as String
                // Terms longer than 500 characters are ignored, and the field keeps its previous
                // value. For example, a 501-character term is dropped.
                if (term.length <= 500) {
                    target.searchTermField.value = term
                }
                Unit
            }
            18 -> {
                target as app.launch.StartupRouter
                p1 as com.quaranix.messenger.android.io.persistence.data.Channel
                target.navigator.openChannel(p1, true)
                Unit
            }
            19 -> {
                target as GlobalSearchResultsFragment
                val list = p1 as PagedList<*>
                // An empty list is not submitted, so the dialog keeps showing its previous list. A
                // null searchDialog skips the submit because of the safe call.
                if (!list.isEmpty()) {
                    target.searchDialog?.submitList(list)
                    Timber.d("list is not empty")
                }
                // The size is logged whether or not the list was submitted.
                Timber.d("submitted list with size: " + list.size)
                Unit
            }
            20 -> {
                target as MaterialTextView
                p1 as String
                target.setText(p1)
                Unit
            }
            21 -> {
                target as OverviewFragment
                p1 as Boolean
                // Posts the update to the UI thread. requireActivity throws IllegalStateException
                // if the fragment is not attached to an activity.
                target.requireActivity().runOnUiThread(UiStateRunnable(p1, 5, target))
                Unit
            }
            22 -> {
                target as SurveyListBinding
                p1 as Boolean
                val pullSwipeRefreshSurvey = target
                pullSwipeRefreshSurvey.swipeRefreshLayout.isRefreshing = p1
                Unit
            }
            23 -> {
                target as PageDetailFragment
                // The event may be null, and null or any unlisted event falls to the else branch
                // and does nothing.
                when (p1 as PageDetailEvent?) {
                    PageDetailEvent.SHOW_CONTENT -> target.showContent()
                    PageDetailEvent.SHOW_ERROR -> target.showError()
                    PageDetailEvent.HIDE_PROGRESS -> target.binding.progressView.visibility = View.GONE
                    else -> Unit
                }
                Unit
            }
            24 -> {
                target as EvtaRiaDetailActivity
                p1 as Boolean
                // False with the bar visible restyles the bar with the filled bell and slides it
                // out downwards, with a listener attached to the animation. True with the bar
                // hidden shows it with the unfilled bell and white text, then slides it in
                // upwards. All other combinations leave the bar unchanged.
                if (!p1 && target.binding.subscribeBar.visibility == View.VISIBLE) {
                    val view = target.binding.subscribeText
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bell_filled, 0, 0, 0)
                    view.setTextColor(ContextCompat.getColor(target, R.color.n600))
                    target.binding.subscribeBar.setBackgroundResource(R.drawable.ripple_subscribed_page_background)
                    val animation = AnimationUtils.loadAnimation(target, R.anim.slide_to_bottom)
                    animation.setAnimationListener(SlideAnimationListener(target, 2))
                    // This animation is started through the activity's launch, while the slide-in
                    // below starts directly.
                    target.launch {
                        target.binding.subscribeBar.startAnimation(animation)
                    }
                } else if (p1) {
                    if (target.binding.subscribeBar.visibility == View.GONE) {
                        val view = target.binding.subscribeBar
                        view.visibility = View.VISIBLE
                        view.setBackgroundResource(R.drawable.ripple_subscribe_page_background)
                        val textView = target.binding.subscribeText
                        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bell_unfilled, 0, 0, 0)
                        textView.setTextColor(ContextCompat.getColor(target, R.color.text_color_white))
                        val animation = AnimationUtils.loadAnimation(target, R.anim.slide_to_top)
                        target.binding.subscribeBar.startAnimation(animation)
                    }
                }
                Unit
            }
            25 -> {
                target as EvtaRiaDetailViewModel
                p1 as Resource<*>
                // The resource data is cast as a nullable Page, so a resource without data gives
                // false.
                val page = p1.data as Page?
                var canFollow = false
                // Three things are needed to go on: a loaded page, the FOLLOW_PAGE permission in
                // the current session, and a page that is not already followed.
                if (page != null &&
                        target.sessionRepository.currentSession.permissions().contains("FOLLOW_PAGE") &&
                        !page.isFollowing
                ) {
                    // A null or empty list gives false. For example, ["", " "] gives false, while
                    // ["", "a"] gives true.
                    val list = page.linkedIds
                    if (list != null && list.isNotEmpty()) {
                        // True as soon as one entry is not blank
                        canFollow = list.any { !it.isBlank() }
                    }
                }
                // The result stays false unless every condition above holds.
                canFollow
            }
            26 -> {
                target as SearchActivity
                val search = p1 as String
                IntentUtils.showMessage(target, search)
                Unit
            }
            27 -> {
                target as FilterFragment
                val list = p1 as List<FilterUiModel>
                val adapter = target.filterAdapter
                val filters = adapter.filters
                // The adapter's existing list is replaced in place, so the adapter keeps the same
                // list object. notifyDataSetChanged then redraws every row.
                filters.clear()
                filters.addAll(list)
                adapter.notifyDataSetChanged()
                Unit
            }
            28 -> {
                target as SearchViewModel
                val term = p1 as String
                val domain = target.domain
                val errorHandler = target.errorHandler
                val searchRepository = target.searchRepository
                // Each search domain is paged from its own source
                when (domain.ordinal) {
                    1 -> {
                        val filters = target.getSelectedFilterIds()
                        val factory = SearchDataSourceFactory(term, searchRepository.searchSource, filters, errorHandler)
                        // Each call builds a new factory with the filters selected at that moment
                        // and returns a new LiveData of paged results.
                        LivePagedListBuilder(factory, SearchSource.CONFIG).build()
                    }
                    0 -> {
                        val filters = target.getSelectedFilterIds()
                        val factory = SearchDataSourceFactory(term, searchRepository.secondarySource, filters, errorHandler)
                        LivePagedListBuilder(factory, SearchSource.CONFIG).build()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // This branch catches every id not listed above, including negative ids and ids
                // above 28. Any target that is not a LanguageActivity fails the cast.
                target as LanguageActivity
                val lang = p1 as String
                target.binding.languageText.text = lang
                Unit
            }
        }
    }
}
