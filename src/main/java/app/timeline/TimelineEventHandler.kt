/*
 * Routes untyped events into timeline UI updates, with one handler instance for each event kind.
 * The page branch updates the list's visibility by permission, submits the page, schedules a
 * one-time visible-items check and may scroll to the top. The WebSocket branch starts view-model
 * tasks for likes, new, reported, updated and deleted items, and keeps newItemsCount in step. The
 * remaining branches update the toolbar title, the refresh spinner, the new-posts button and tab
 * badge, and navigation.
 */
package app.timeline

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import bg.TimelineItem
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemCreated
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemDeletedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemReportedResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.ItemShared
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.LikeResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.TimelineLikeWebSocketResponse.UpdatedResponse
import dl.timelineState
import sharetarget.ViewActions
import ki.showMessage
import kotlinx.coroutines.launch
import app.ui.callbacks2.HomeTabs
import uf.WebSocketEvent
import app.chat.fadeIn
import app.chat.fadeOut
import app.chat.scrollToTop
import app.click.DispatchClickListener
import xf.isScrolledFromTop
import xx.c_2
import y8.m4_2
import app.storage.TimelineUiListItem

/**
 * eventType is fixed at construction, so every call to invoke goes to the same branch. Each branch
 * casts event to its own type, so a value of the wrong type throws.
 */
class TimelineEventHandler(private val fragment: TimelineFragment, private val eventType: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (eventType) {
            0 -> handleGoToEventDetailsEvent(event)
            1 -> handleTimelinePageTitleEvent(event)
            2 -> handleTimelinePageEvent(event)
            3 -> handleRefreshStateEvent(event)
            4 -> handleWebSocketEvent(event)
            5 -> handleShowNewPostsEvent(event)
            6 -> handleEventsNotificationEvent(event)
            7 -> handleGoToChat(event)
            else -> handleGoToMessageEvent(event)
        }
    }

    private fun handleGoToEventDetailsEvent(event: Any?) {
        // An empty id opens the events list instead of one event's page.
        val eventId = event as String

        if (eventId.isNotEmpty()) {
            // The URL is built from the session's current host followed by /events/ and the id.
            val url = "https://" + fragment.navigator.session.currentHost() + "/events/$eventId"
            fragment.linkHandler.openUrl(url, screenName = fragment.viewModel.screenName)
        } else {
            fragment.openEvents()
        }

        fragment.viewModel.openEventRequest.l(fragment)
    }

    private fun handleTimelinePageTitleEvent(event: Any?) {
        val newTitle = event as String?
        if (fragment.activity is HomeActivity) {
            val activity = fragment.activity as HomeActivity
            activity.binding.toolbarTitle.text = newTitle
            activity.binding.toolbarTitle.contentDescription = newTitle
            activity.binding.toolbar.contentDescription = newTitle
        }
    }

    private fun handleTimelinePageEvent(event: Any?) {
        val page = event as m4_2?
        page?.let {
            // Ordinals 0 and 1 follow the same rule. When the createTimelineItemPermission
            // argument is true the list shows and noPermissionLayout hides. When it is false or
            // missing, the reverse holds. Ordinal 2 always shows the list.
            when (timelineState(fragment.viewModel.timelineItems).ordinal) {
                0 -> {
                    fragment.binding.noPermissionLayout.root.visibility =
                        if (fragment.arguments?.getBoolean("createTimelineItemPermission") == true) View.GONE else View.VISIBLE
                    fragment.binding.timelineFragmentRecyclerView.visibility =
                        if (fragment.arguments?.getBoolean("createTimelineItemPermission") == true) View.VISIBLE else View.GONE
                }
                1 -> {
                    fragment.binding.noPermissionLayout.root.visibility =
                        if (fragment.arguments?.getBoolean("createTimelineItemPermission") == true) View.GONE else View.VISIBLE
                    fragment.binding.timelineFragmentRecyclerView.visibility =
                        if (fragment.arguments?.getBoolean("createTimelineItemPermission") == true) View.VISIBLE else View.GONE
                }

                2 -> {
                    fragment.binding.noPermissionLayout.root.visibility = View.GONE
                    fragment.binding.timelineFragmentRecyclerView.visibility = View.VISIBLE
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The position is measured before submitList, so it reflects the list as it was before
            // the new page.
            val isScrolled = isScrolledFromTop(fragment.binding.timelineFragmentRecyclerView)

            val adapter = fragment.adapter
            // Only follow new items to the top if the list was already at the top and not empty
            val shouldScrollToTop = !isScrolled && adapter.itemCount > 0
            adapter.submitList(it)
            val newItemsSize = it.M.f()

            // Only the first non-empty page, while visibleItemsChecked is false, schedules
            // VisibleItemsChecker. It runs on the main thread 300 ms later.
            if (newItemsSize > 0 && !fragment.visibleItemsChecked) {
                fragment.visibleItemsChecked = true
                Handler(Looper.getMainLooper()).postDelayed(
                    VisibleItemsChecker(
                        fragment, 1
                    ), 300
                )
            }

            // Scrolling needs both the earlier at-top, non-empty state and scrollToTopOnUpdate
            // being true; a null flag counts as false.
            if (shouldScrollToTop && fragment.viewModel.scrollToTopOnUpdate.d() == true) {
                fragment.binding.timelineFragmentRecyclerView.scrollToTop(ViewActions(2))
            }
            // Both flags are written after every non-null page, so a scroll request covers only
            // the next page.
            fragment.viewModel.isLoading.j(false)
            fragment.viewModel.scrollToTopOnUpdate.j(false)
        }
    }

    private fun handleRefreshStateEvent(event: Any?) {
        fragment.binding.swipeRefreshLayout.isRefreshing = event as Boolean
    }

    private fun handleWebSocketEvent(event: Any?) {
        // Any response whose content is null is ignored. Unrecognised types only produce a message
        // through c_2.a.a.
        val response = event as WebSocketEvent?
        when {
            response is LikeResponse -> {
                response.content?.let {
                    val model = fragment.viewModel
                    // Values are copied into locals before launching, so the task receives plain
                    // fields and not the response object.
                    val itemId = it.target.id
                    val senderId = it.sender.id
                    val count = it.count
                    val created = it.created
                    val senderReaction = it.senderReaction
                    val allReactionsByCount = it.allReactionsByCount
                    model.launch {
                        LikeUpdateTask(model, itemId, senderId, created, senderReaction, count, allReactionsByCount).run()
                    }
                }
            }

            response is ItemCreated -> {
                response.content?.let {

                    // A null count becomes 1 and any other count grows by one, so 2 becomes 3.
                    // This happens before the new item is loaded.
                    fragment.viewModel.newItemsCount.j(
                        if (fragment.viewModel.newItemsCount.d() != null) {
                            fragment.viewModel.newItemsCount.d()!! + 1
                        } else {
                            1
                        }
                    )

                    val model = fragment.viewModel
                    // Only id and token come from the message. Every other field keeps the
                    // TimelineItem defaults until NewTimelineItemTask runs.
                    val uiListItem = TimelineUiListItem(
                        TimelineItem().copy(id = it.id, token = it.token),
                        null
                    )
                    model.viewModelScope.launch {
                        NewTimelineItemTask(model, uiListItem).run()
                    }
                }
            }

            // A shared item only raises the counter. No task is started for it, and content is not
            // checked.
            response is ItemShared -> {

                fragment.viewModel.newItemsCount.j(
                    if (fragment.viewModel.newItemsCount.d() != null) {
                        fragment.viewModel.newItemsCount.d()!! + 1
                    } else {
                        1
                    }
                )
            }

            response is ItemReportedResponse -> {
                response.content?.let {
                    val model = fragment.viewModel
                    model.launch {
                        ReportedItemTask(model, it).run()
                    }
                }
            }

            response is UpdatedResponse -> {
                response.content?.let {
                    val model = fragment.viewModel
                    val itemId = it.id
                    val timelineData = it.data
                    model.launch {
                        TimelineItemUpdateTask(model, itemId, timelineData).run()
                    }
                }
            }

            response is ItemDeletedResponse -> {

                response.content?.let {
                    val model = fragment.viewModel
                    model.launch {
                        TimelineItemDeleteTask(model, it).run()
                    }

                    // The count drops only when it is above zero, so 1 goes to 0 while 0 and null
                    // stay as they are.
                    if (fragment.viewModel.newItemsCount.d() != null && fragment.viewModel.newItemsCount.d()!! > 0) {
                        fragment.viewModel.newItemsCount.j(fragment.viewModel.newItemsCount.d()!! - 1)
                    }
                }
            }

            else -> c_2.a.a("webSocketEvents: Unexpected WebSocket event")
        }
    }

    private fun handleShowNewPostsEvent(event: Any?) {
        val refreshPageAnimation = event as Boolean

        // This event can only clear showNewItemsHint. A false event changes nothing.
        if (refreshPageAnimation && fragment.viewModel.showNewItemsHint) {
            fragment.viewModel.showNewItemsHint = false
        }
    }

    private fun handleEventsNotificationEvent(event: Any?) {
        val newEventsCount = event as Int?
        val newEvents = fragment.viewModel.showNewItemsHint && newEventsCount!! > 0

        // The badge is updated only under HomeActivity, but the button below is updated under any
        // host.
        if (fragment.activity as? HomeActivity != null) {
            (fragment.activity as HomeActivity).setTabBadge(HomeTabs.TIMELINE, newEvents)
        }

        if (newEvents) {
            fragment.binding.newPostsButton.fadeIn()
        } else {
            fragment.binding.newPostsButton.fadeOut(visibility = View.GONE)
        }

        // The listener is set again on every event, with code 9 and the button as arguments.
        fragment.binding.newPostsButton.setOnClickListener(
            DispatchClickListener(9, fragment, fragment.binding.newPostsButton)
        )
    }

    private fun handleGoToMessageEvent(event: Any?) {
        val goToMessage = event as String

        fragment.showMessage(goToMessage)
    }


    private fun handleGoToChat(event: Any?) {
        val chatId = event as String

        fragment.showMessage(chatId)
    }
}
