/*
 * Implements a single (Any?) -> Any? function object whose invoke runs one of 28 numbered
 * behaviours, or a fallback for any other index, chosen by caseIndex. Each behaviour casts the two
 * captured objects and the one argument to the types it expects, then updates view bindings,
 * registers navigation routes, drives the password screen, writes to the WebSocket channel store
 * and Room tables, feeds paging callbacks or appends a ktor header. caseIndex and both captured
 * references are read-only properties, so one instance always runs the same branch with the same
 * receivers. Pairing an index with wrongly typed objects fails only on first invoke, with a
 * ClassCastException. Most branches return Unit; branches 22 and 27 return a value.
 */
package app.ui.callbacks

import alerts.AlertBuilder
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner as f0_2
import androidx.lifecycle.Observer as o0_2
import androidx.lifecycle.MutableLiveData as s0_2
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity
import com.quaranix.messenger.android.feature.settings.password.PasswordFragment
import com.quaranix.messenger.android.feature.settings.password.SecurityViewModel
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.NotificationTargetResponse
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedContentResponse
import com.quaranix.messenger.android.io.network.WebSocketService
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.TeaserWidgetSettings
import com.quaranix.messenger.android.views.AttachmentDocs
import com.quaranix.messenger.android.views.LoadingIndicator
import com.google.android.material.button.MaterialButton
import sharetarget.ShareUiMapper
import composition.ComposableBlock
import compose.MutableValue
import app.storage.SharedPrefsStorage
import app.storage.TimelineUiListItem
import dao.MessageDaoImpl
import databinding.AcceptTermsBinding
import databinding.FragmentProfileBinding
import databinding.PageSubscriptionsBinding
import databinding.PasswordBinding
import databinding.SearchBinding
import app.timeline2.SharedPostFragment
import app.timeline2.TimelineDetailsBaseFragment
import app.timeline2.TimelineDetailsFragment2
import details.TimelineItemUpdate
import dialog.DialogContent
import dimension.DimensionPacking
import effects.ObserverDisposal
import com.quaranix.messenger.android.io.persistence.data.Channel
import model.BlogArticle as News
import entity.Timeline
import entity.UnreadMessageCount
import feed.FeedRenderer
import io.ktor.http.HeadersBuilder as RequestHeadersBuilder
import io.ktor.util.StringValuesBuilderImpl
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.DismissAction
import loadstate.LoadStateMapper
import nav.RouteController
import nav.RouteGraphBuilder
import app.feed.TimelinePresenter
import observers.StateLifecycleObserver
import pagedetail.ObserverBinderFragment
import evtaria.PagesAdapter
import evtaria.PagesListFragment
import paging.PagedItems
import paging.storage
import profile.ProfileFragment
import requests.LoadRequest
import results.ResultCallback
import scroll.ScrollBehavior
import scroll.ScrollRequest
import search.SearchAdapter
import search.SearchFragment
import security.PasswordDialogAction
import security.PasswordPair
import security.SecurityLevel
import share.ShareDestinationContent
import sources.ConfigHolder
import tasks.ProfileUiTask
import teaser.TeaserSlideshow
import teaser.TeaserWidgetViewHolder
import app.timeline.TimelineFragment
import transfer.DoneStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import units.DpDimensions
import units.PixelSize
import units.ScreenDensity
import units.packed
import units.toDp
import app.analytics.DimensionUtils
import app.chat.MediaTypes

// One function object shared by many call sites; caseIndex selects which behaviour runs.
class DispatchLambda(
    val caseIndex: Int,          // switch discriminator
    val capturedObj1: Any?,      // first bound receiver/state
    val capturedObj2: Any?,      // second bound receiver/state
) : (Any?) -> Any? {

    /**
     * Needed because casts to generic types such as MutableLiveData<FileTransferStatus>,
     * Observer<FileTransferStatus> or (MenuItem) -> Any? cannot be checked at runtime under type
     * erasure; only the raw class is verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every branch casts with a plain as, so a mismatch between caseIndex and the captured
        // objects throws at the first cast instead of silently doing nothing. Any index outside
        // 0..27, negatives included, reaches the header branch at the end.
        when (caseIndex) {
            0 -> { // open the news item a notification points to
                val targetNotification = capturedObj1 as NotificationTargetResponse
                val timelinePresenter: TimelinePresenter = capturedObj2 as NotificationsFragment
                val feedElement = value as News
                // params may be null, and then both subCommentId and the id passed below are null
                // as well.
                val subCommentId = targetNotification.params?.subCommentId
                // Yields a nullable Boolean with three outcomes: null when params or subCommentId
                // is null, false for an empty id, and true for a non-empty one. openNews receives
                // that value unchanged.
                val hasSubComment = subCommentId?.isNotEmpty()
                timelinePresenter.navigator().openNews(feedElement, hasSubComment, targetNotification.params?.id)
            }
            1 -> { // converts a measured pixel size into dp and stores it
                val density = capturedObj1 as ScreenDensity
                val sizeState = capturedObj2 as MutableValue
                val size = value as PixelSize
                // The packed size keeps one 32-bit half in the upper bits and the other in the
                // lower bits. For example, packed 0x000000C8_00000064 splits into 200 and 100;
                // each half is converted to dp by the density and then packed again in the same
                // order. A lower half with its top bit set becomes negative after toInt.
                val packed = DimensionPacking.pack(
                    density.toDp((size.packed shr 32).toInt()),
                    density.toDp((0xffffffffL and size.packed).toInt()),
                )
                // A new DpDimensions instance is assigned, so readers of sizeState see the
                // converted size.
                sizeState.value = DpDimensions(packed)
            }
            2 -> {
                val timelineFragment = capturedObj1 as TimelineFragment
                val interactionList = capturedObj2 as TimelineUiListItem
                val isTabletContainer = value as Boolean
                // When true, the page of the clicked entry opens only if its timeline data, page
                // and id are all present; otherwise nothing is opened. When false, the timeline
                // reloads instead.
                if (isTabletContainer) {
                    val navigator = timelineFragment.navigator()
                    val pageId = interactionList.entry.timelineData?.page?.id
                    if (pageId != null) {
                        navigator.openPage(pageId)
                    }
                } else {
                    timelineFragment.reloadTimeline()
                }
                // Runs on both paths and detaches every observer this fragment registered on
                // refreshEvent, so later refresh events no longer reach them until something
                // observes again.
                timelineFragment.viewModel.refreshEvent.removeObservers(timelineFragment)
            }
            3 -> { // refresh like counts in both comment views
                val timelineDetailsActivity = capturedObj1 as TimelineDetailsActivity
                val withCommentsFragment = capturedObj2 as CommentsFragment
                // A null LikeCountResponse skips the whole update.
                val interactionStateValue = value as LikeCountResponse?
                if (interactionStateValue != null) {
                    // The fragment is looked up by its container id; if none is attached there,
                    // the non-null cast throws.
                    val commentsFragment = timelineDetailsActivity.supportFragmentManager
                        .findFragmentById(R.id.commentsFragment) as CommentsFragment
                    val count = interactionStateValue.count
                    commentsFragment.binding.socialComponents.setLikeCount(count)
                    val components = withCommentsFragment.binding.socialComponents
                    val likedBySender = interactionStateValue.likedBySender
                    // The shown reaction combines the sender's reaction from the response, the
                    // reaction options from that fragment's view model and the likedBySender flag.
                    components.showReaction(interactionStateValue.senderReaction, withCommentsFragment.viewModel.reactionOptions(), likedBySender)
                    withCommentsFragment.binding.socialComponents.setLikeCount(interactionStateValue.count)
                }
            }
            4 -> {
                // Cases 4 and 5 run the same update, but each casts to its own concrete fragment
                // class, so swapping the indices throws a ClassCastException. The Int argument is
                // the list position handed to TimelineItemUpdate.
                val timelineDetailsBaseFragment: TimelineDetailsBaseFragment = capturedObj1 as TimelineDetailsFragment2
                val timeline = capturedObj2 as Timeline
                val position = value as Int
                val viewModel = timelineDetailsBaseFragment.viewModel
                // The update runs as a coroutine launched on the view model rather than inline, so
                // invoke returns before the item changes.
                viewModel.launch(block = TimelineItemUpdate(viewModel, timeline, position))
            }
            5 -> {
                // Same steps as case 4, applied to a SharedPostFragment through its
                // TimelineDetailsBaseFragment view.
                val timelineDetailsFragment: TimelineDetailsBaseFragment = capturedObj1 as SharedPostFragment
                val timeline = capturedObj2 as Timeline
                val position = value as Int
                val viewModel = timelineDetailsFragment.viewModel
                viewModel.launch(block = TimelineItemUpdate(viewModel, timeline, position))
            }
            6 -> { // registers the share destinations of the nav host
                val shareItemActivity = capturedObj1 as ShareItemActivity
                val navController = capturedObj2 as RouteController
                val navHostScope = value as RouteGraphBuilder
                // Both destinations share the activity and route controller; they differ only in
                // their route name, the last ShareDestinationContent argument and the
                // ComposableBlock key.
                val shareMessageContent = ShareDestinationContent(shareItemActivity, navController, 0)
                FeedRenderer.addDestination(navHostScope, "share_message", ComposableBlock(true, 1915556458, shareMessageContent))
                val selectTargetContent = ShareDestinationContent(shareItemActivity, navController, 1)
                FeedRenderer.addDestination(navHostScope, "select_target", ComposableBlock(true, -2018746669, selectTargetContent))
            }
            7 -> {
                val profileFragment = capturedObj1 as ProfileFragment
                val binding = capturedObj2 as FragmentProfileBinding
                val isContactUser = value as Boolean
                // The profile binding is touched on the main thread even when the Boolean arrives
                // from another thread, because the task is run through runOnUiThread of the host
                // activity.
                profileFragment.hostActivity().runOnUiThread(ProfileUiTask(isContactUser, 4, binding))
            }
            8 -> {
                val pagesListFragment = capturedObj1 as PagesListFragment
                val smartPageWrapperBinding = capturedObj2 as PageSubscriptionsBinding
                val pages = value as PagedItems
                // The resolved load state has exactly three handled ordinals: 0 hides the progress
                // view, 1 shows it, and 2 reveals the list and submits the pages; any other
                // ordinal throws. Pages that arrive in states 0 or 1 are not submitted.
                when (LoadStateMapper.resolve(pagesListFragment.viewModel.loadState).ordinal) {
                    0 -> smartPageWrapperBinding.progressView.setVisibility(View.GONE)
                    1 -> smartPageWrapperBinding.progressView.setVisibility(View.VISIBLE)
                    2 -> {
                        smartPageWrapperBinding.progressView.setVisibility(View.GONE)
                        val recyclerView = smartPageWrapperBinding.evtaRiaRecyclerView
                        recyclerView.setVisibility(View.VISIBLE)
                        // canScrollVertically(-1) is false when the list already sits at its top.
                        // Read before submitPages, so it reflects the old content: at the top with
                        // 5 items, isScroll becomes true and the runnable is queued for the next
                        // layout; with an empty adapter it stays false.
                        val canScrollVertically = recyclerView.canScrollVertically(-1)
                        val adapter = pagesListFragment.pagesAdapter
                        // stay at the top if the list was already scrolled to the top before the update
                        val isScroll = !canScrollVertically && (adapter.value as PagesAdapter).itemCount > 0
                        (adapter.value as PagesAdapter).submitPages(pages)
                        if (isScroll) {
                            MediaTypes.runOnLayout(recyclerView, ShareUiMapper(21))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Runs after every handled state, so the refresh indicator is cleared whether or
                // not pages were shown.
                pagesListFragment.viewModel.isRefreshing.setValue(false)
            }
            9 -> {
                val observerBinderFragment = capturedObj1 as ObserverBinderFragment
                val firstValText = capturedObj2 as String
                val secondValText = value as String
                // capturedObj2 fills the first format argument and the received value the second;
                // with no context the chain yields null, which the TextView shows as empty text.
                observerBinderFragment.binding().privacyText.setText(
                    observerBinderFragment.currentContext()?.getResources()?.getString(R.string.page_privacy_and_subscriptions, firstValText, secondValText),
                )
            }
            10 -> {
                val subscriptionActivity = capturedObj1 as EvtaRiaDetailActivity
                val firstVal = capturedObj2 as String
                val secondVal = value as String
                // Same format and argument order as case 9, resolved through the activity itself.
                subscriptionActivity.binding.privacySubtitle.setText(subscriptionActivity.getString(R.string.page_privacy_and_subscriptions, firstVal, secondVal))
            }
            11 -> {
                val fragment = capturedObj1 as SearchFragment
                val adapterHolder = capturedObj2 as SearchBinding
                val ee = value as PagedItems
                (fragment.searchAdapter.value as SearchAdapter).submitResults(ee)
                // Results are submitted before visibility is switched, so the adapter holds the
                // new list even when it is hidden. An empty result hides the list and shows the
                // no-result view; otherwise the two swap.
                if (ee.isEmpty()) {
                    MediaTypes.hide(adapterHolder.searchRecyclerView)
                    val tvEmptyState = adapterHolder.searchNoResultState
                    MediaTypes.show(tvEmptyState)
                } else {
                    MediaTypes.show(adapterHolder.searchRecyclerView)
                    val tvEmptyState = adapterHolder.searchNoResultState
                    MediaTypes.hide(tvEmptyState)
                }
            }
            12 -> { // switches between PIN and password input for the security level
                val passwordBinding = capturedObj1 as PasswordBinding
                val fragment = capturedObj2 as PasswordFragment
                val newFlowState = value as SecurityLevel?
                when (newFlowState) {
                    // LOW and MEDIUM both show the PIN field and differ only in its cell count, 4
                    // versus 6; HIGH shows the free-text password field. Focus is requested only
                    // while the view model's lockState is not showing. A null level changes no
                    // visibility but still runs the clearing and title steps below.
                    SecurityLevel.LOW -> {
                        passwordBinding.inputPassword.setVisibility(View.GONE)
                        val tvPasscode = passwordBinding.inputPin
                        tvPasscode.setVisibility(View.VISIBLE)
                        tvPasscode.setItemCount(4)
                        if (!fragment.viewModel.lockState.isShowing()) MediaTypes.requestInputFocus(tvPasscode)
                    }
                    SecurityLevel.MEDIUM -> {
                        passwordBinding.inputPassword.setVisibility(View.GONE)
                        val tvPasscode = passwordBinding.inputPin
                        tvPasscode.setVisibility(View.VISIBLE)
                        tvPasscode.setItemCount(6)
                        if (!fragment.viewModel.lockState.isShowing()) MediaTypes.requestInputFocus(tvPasscode)
                    }
                    SecurityLevel.HIGH -> {
                        passwordBinding.inputPin.setVisibility(View.GONE)
                        val passwordInput = passwordBinding.inputPassword
                        passwordInput.setVisibility(View.VISIBLE)
                        if (!fragment.viewModel.lockState.isShowing()) MediaTypes.requestInputFocus(passwordInput)
                    }
                    else -> Unit
                }
                // Both inputs are cleared whatever level was chosen, so text typed for a previous
                // level never carries over; the password field may have no EditText, which the
                // safe call skips.
                passwordBinding.inputPin.setText(null)
                val passwordEditText = passwordBinding.inputPassword.getEditText()
                passwordEditText?.setText(null)
                // The title depends on mode ordinal 0, 1 or other, and on fragment.securityLevel()
                // rather than the received level. For example, ordinal 1 with MEDIUM picks
                // security_re_enter_passcode, and ordinal 2 with HIGH picks
                // security_enter_password.
                val title = when (fragment.mode.ordinal) {
                    0 -> if (fragment.securityLevel() == SecurityLevel.HIGH) {
                        fragment.localizedString(R.string.security_enter_new_password)
                    } else {
                        fragment.localizedString(R.string.security_enter_new_passcode)
                    }
                    1 -> if (fragment.securityLevel() == SecurityLevel.HIGH) {
                        fragment.localizedString(R.string.security_re_enter_password)
                    } else {
                        fragment.localizedString(R.string.security_re_enter_passcode)
                    }
                    else -> if (fragment.securityLevel() == SecurityLevel.HIGH) {
                        fragment.localizedString(R.string.security_enter_password)
                    } else {
                        fragment.localizedString(R.string.security_enter_passcode)
                    }
                }
                passwordBinding.passwordTitle.setText(title)
                passwordBinding.passwordError.setText("")
                // Called last, after both inputs and the error text are empty.
                fragment.onInputCleared()
            }
            13 -> { // shows the confirmation dialog described by the dialog content
                val materialButton = capturedObj1 as MaterialButton
                val fragment = capturedObj2 as PasswordFragment
                val dialogivity = value as DialogContent
                // The dialog takes its context from the button and uses the destructive alert
                // style; the title is set through the builder chain, while the message is written
                // straight into its params.
                val builder = AlertBuilder(materialButton.getContext(), R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying)
                    .title(dialogivity.title)
                builder.params.message = dialogivity.message
                // Confirming hands control to a PasswordDialogAction bound to the fragment;
                // cancelling uses a DismissAction.
                builder.positiveButton(dialogivity.confirmLabel, PasswordDialogAction(fragment, 2))
                builder.negativeButton(dialogivity.cancelLabel, DismissAction(8))
                builder.show()
            }
            14 -> {
                val securityViewModel = capturedObj1 as SecurityViewModel
                // Both strings must be non-null: the !! checks throw NullPointerException before
                // credentialsUpdate receives a pair, with capturedObj2 as the first element.
                val copyStr1 = capturedObj2 as String?
                val copyStr2 = value as String?
                securityViewModel.credentialsUpdate.setValue(PasswordPair(copyStr1!!, copyStr2!!))
            }
            15 -> { // renders the terms text as HTML styled with the app colours
                val m1 = capturedObj1 as AcceptTermsBinding
                val acceptTermsActivity = capturedObj2 as AcceptTermsActivity
                val termsResponse = value as TermsResponse
                // The toolbar title is set even when the HTML body is skipped below.
                m1.toolbar.setTitle(termsResponse.title)
                val text = termsResponse.content
                // Null or empty content leaves the WebView with whatever it showed before.
                if (text != null && text.length > 0) {
                    val webView = m1.webView
                    // Relative references in the page, such as styles.css, resolve against the
                    // backend host read from storage.
                    val baseUrl = "https://${acceptTermsActivity.sharedPrefsStorage.backendHost()}/"
                    val content = termsResponse.content
                    // Colours are read from resources as strings and turned into CSS values before
                    // being placed into the template; the content goes into the fr-view div as
                    // received.
                    val linkColor = acceptTermsActivity.getResources().getString(R.color.action_color)
                    val textColor = acceptTermsActivity.getResources().getString(R.color.n600)
                    val videoBackground = acceptTermsActivity.getResources().getString(R.color.n35)
                    val linkCss = DimensionUtils.toCssColor(linkColor)
                    val videoCss = DimensionUtils.toCssColor(videoBackground)
                    val textCss = DimensionUtils.toCssColor(textColor)
                    val stylesheet = "<html>\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">\n        <link rel=\"stylesheet\" href=\"styles.css\">\n        <link rel=\"stylesheet\" href=\"https://fonts.googleapis.com/css?family=Source+Sans+Pro\" type=\"text/css\">\n    </head>\n    <style>\n        :root { --link-color: " +
                        "${linkCss}; }\n a:visited { color: green !important; }        video { background-color: " +
                        "${videoCss}; }\n        body  { background-color: white; font-family: Source Sans Pro; font-size: 1em; color: " +
                        "${textCss}; }\n    </style>\n    <div class=\"fr-view\">${content}</div>\n    </body>\n</html>"
                    // A null history URL is passed, and the page is loaded as UTF-8 text/html.
                    webView.loadDataWithBaseURL(baseUrl, stylesheet, "text/html", "utf-8", null)
                }
            }
            16 -> {
                val teaserWidgetSettings = capturedObj1 as TeaserWidgetSettings
                val instantiable = capturedObj2 as TeaserWidgetViewHolder
                val hoverState = value as Boolean
                // When the holder becomes visible with, say, 3 teasers, the old job is cancelled
                // first so its slideshow stops, a fresh SupervisorJob replaces it and a new
                // slideshow starts; with 0 or 1 teaser nothing is launched. A false value starts
                // and cancels nothing here.
                if (hoverState) {
                    if (teaserWidgetSettings.teasers.size > 1) { // restart the slideshow only when there is more than one teaser
                        instantiable.slideshowJob.cancel()
                        instantiable.slideshowJob = SupervisorJob()
                        instantiable.launch(block = TeaserSlideshow(teaserWidgetSettings, instantiable))
                    }
                }
                // Updated on every call, whether or not a slideshow was restarted.
                instantiable.visibleOnScreen = hoverState
            }
            17 -> { // stores the new Firebase token, then notifies the caller
                val prefsStorage = capturedObj1 as SharedPrefsStorage
                val onSaved = capturedObj2 as Function0<*>
                val token = value as String
                prefsStorage.preferences.getString("firebase_token", "").set(token)
                // Runs only after the preference write call returns; its return value is ignored.
                onSaved.invoke()
            }
            18 -> {
                val transferStatus = capturedObj1 as s0_2<FileTransferStatus>
                val observer = capturedObj2 as o0_2<FileTransferStatus>
                // Forwards a single status and then detaches the observer, so only the first value
                // reaches transferStatus; setValue must run on the main thread under the LiveData
                // rules.
                transferStatus.setValue(value as FileTransferStatus)
                transferStatus.removeObserver(observer)
            }
            19 -> {
                val webSocketService = capturedObj1 as WebSocketService
                val channelResponse = capturedObj2 as WebSocketChannelStatusUpdatedContentResponse
                val shouldUpdate = value as Boolean
                // A false value leaves the stored counts untouched.
                if (shouldUpdate) {
                    val channelStore = webSocketService.channelStore()
                    val converter = webSocketService.channelStatusUpdatedResponseConverter
                    val channelId = channelResponse.channelId
                    val userId = converter.storage.userId()
                    // The count is widened to Long and stored with the channel id and the user id
                    // taken from the converter's storage; upsert inserts or replaces the entry.
                    val unreadCount = channelResponse.unreadCount.toLong()
                    val unreadMessageCount = UnreadMessageCount(unreadCount, channelId, userId)
                    channelStore.unreadCounts.upsert(unreadMessageCount)
                }
            }
            20 -> {
                val channelResponse = capturedObj1 as ChannelResponse
                val webSocketService = capturedObj2 as WebSocketService
                val currentMessageId = value as Long
                // Saves only a strictly newer channel: with updatedId 43 and a current id of 42 it
                // is saved, while equal ids of 42 and 42 are skipped.
                if (channelResponse.updatedId > currentMessageId) {
                    webSocketService.channelStore().saveChannels(listOf(channelResponse))
                }
            }
            21 -> { // removes a channel; group channels also lose their stored data
                val webSocketService = capturedObj1 as WebSocketService
                val channelIdentifier = capturedObj2 as String
                val channelInfo = value as Channel
                // The channel leaves the store for every type; only channels whose type equals
                // MESSAGING_CHANNEL.type also have their messages and channel data deleted.
                webSocketService.channelStore().removeChannel(channelIdentifier)
                if (channelInfo.type == ChannelType.MESSAGING_CHANNEL.type) {
                    val wrapper = webSocketService.messageDaoWrapper
                    val messageDao = wrapper.messageDao as MessageDaoImpl
                    val messageDb = messageDao.db
                    // Room throws here if the thread is inside a suspending transaction, before
                    // any statement is acquired.
                    messageDb.assertNotSuspendingTransaction()
                    val messageStatements = messageDao.deleteByChannel
                    // The statement comes from a shared pool; the outer finally returns it even
                    // when beginTransaction or the delete throws. Index 1 binds the first
                    // placeholder to the channel id.
                    val messageStatement = messageStatements.acquire()
                    messageStatement.bindString(1, channelIdentifier)
                    try {
                        messageDb.beginTransaction()
                        try {
                            messageStatement.executeUpdateDelete()
                            messageDb.setTransactionSuccessful()
                        } finally {
                            // endTransaction without a prior setTransactionSuccessful rolls the
                            // delete back, so a failed executeUpdateDelete leaves the messages in place.
                            messageDb.endTransaction()
                        }
                    } finally {
                        messageStatements.release(messageStatement)
                    }
                    // The second delete runs in its own transaction after the first has committed,
                    // so a failure here leaves the messages deleted while the channel data
                    // remains.
                    val channelDataDao = wrapper.channelDataDao
                    val channelDataDb = channelDataDao.db
                    channelDataDb.assertNotSuspendingTransaction()
                    val channelDataStatements = channelDataDao.deleteByChannel
                    val channelDataStatement = channelDataStatements.acquire()
                    channelDataStatement.bindString(1, channelIdentifier)
                    try {
                        channelDataDb.beginTransaction()
                        try {
                            channelDataStatement.executeUpdateDelete()
                            channelDataDb.setTransactionSuccessful()
                        } finally {
                            channelDataDb.endTransaction()
                        }
                    } finally {
                        channelDataStatements.release(channelDataStatement)
                    }
                }
            }
            22 -> {
                val configHolder = capturedObj1 as ConfigHolder
                val pair = capturedObj2 as LoadRequest
                // Returns the load result directly and ignores the argument, one of only two
                // branches that return something other than Unit.
                return configHolder.load(pair.key, pair.loadSize)
            }
            23 -> { // passes loaded items on, or invalidates the source when loading failed
                val resultCallback = capturedObj1 as ResultCallback
                val configHolder = capturedObj2 as ConfigHolder
                val list = value as List<*>?
                if (list != null) {
                    resultCallback.onResult(list)
                } else {
                    configHolder.invalidate()
                }
            }
            24 -> {
                val pagedItems = capturedObj1 as PagedItems
                val scrollRequest = capturedObj2 as ScrollRequest
                // Ignores the argument. The scroll happens only when storage holds at least one
                // item and the request asks for the first position; a size of 0 or any other
                // behaviour leaves the list where it is.
                if (pagedItems.storage.size() > 0 && scrollRequest.behavior == ScrollBehavior.SCROLL_TO_FIRST_POSITION) {
                    scrollRequest.recyclerView.scrollToPosition(0)
                }
            }
            25 -> {
                val att = capturedObj1 as AttachmentDocs
                val observer = capturedObj2 as o0_2<FileTransferStatus>
                val completed = value as FileTransferStatus
                // Every status is forwarded. Unlike case 18, the observer stays attached until
                // IdleStatus or DoneStatus arrives, compared by equality, so intermediate statuses
                // keep flowing.
                att.fileStatusLiveData.setValue(completed)
                if (completed == IdleStatus || completed == DoneStatus) {
                    att.fileStatusLiveData.removeObserver(observer)
                }
            }
            26 -> { // gives the menu item a hidden loading spinner as its action view
                val context = capturedObj1 as Context
                val fun_ = capturedObj2 as (MenuItem) -> Any?
                val menuItem = value as MenuItem
                // The spinner starts hidden (GONE) and is sized to 18 dp converted to pixels;
                // existing layout params are resized, and new ones are created only when none
                // exist.
                val loadingIndicator = LoadingIndicator(context, null, 0).apply {
                    setVisibility(View.GONE)
                    setImageResource(R.drawable.spinner)
                    val size = DimensionUtils.dpToPx(18)
                    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(size, size)).apply {
                        width = size; height = size
                    }
                }
                // The action view is attached before the callback runs, so the callback already
                // finds the spinner on the item; the callback's result is ignored.
                menuItem.setActionView(loadingIndicator)
                fun_.invoke(menuItem)
            }
            27 -> { // observes the lifecycle until the effect is disposed
                val lifecycleOwner = capturedObj1 as f0_2
                val inputElement = capturedObj2 as MutableValue
                // The argument is ignored; the observer is added at once, and the returned
                // ObserverDisposal carries the owner and observer so the caller can undo the
                // registration.
                val observer = StateLifecycleObserver(inputElement, 3)
                lifecycleOwner.lifecycle.addObserver(observer)
                return ObserverDisposal(13, lifecycleOwner, observer)
            }
            else -> { // adds one request header
                val headerName = capturedObj1 as String
                val other = capturedObj2 as String
                val stringBuilderImpl: StringValuesBuilderImpl = value as RequestHeadersBuilder
                // append adds a value for the name, so existing values of that header are kept
                // rather than replaced.
                stringBuilderImpl.append(headerName, other)
            }
        }
        // Branches 22 and 27 return earlier; every other branch ends here, so callers always get
        // Unit from them.
        return Unit
    }
}
