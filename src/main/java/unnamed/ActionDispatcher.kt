/*
 * Runs one of many unrelated callbacks against a single captured object, chosen by an integer
 * selector, so one function type can act as a provider or as a click or lifecycle handler across
 * many screens. Each branch casts target to the type it expects, so pairing a selector with the
 * wrong target fails with ClassCastException only when invoke runs. Effect branches return Unit,
 * while provider branches build and return an adapter, a navigator, a paged message list, a
 * LiveData, a map or the target itself. Branches share no state with each other; whatever state
 * they touch belongs to the target.
 */
package unnamed

import android.content.Intent
import android.database.DatabaseUtils

import androidx.lifecycle.viewModelScope

import bd.RxConsumer

import c2.m1_2

import cd.CommunitiesAdapter
import cd.SenderFragment

import com.quaranix.messenger.android.feature.bookmark.SavedBookmarkActivity
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import com.quaranix.messenger.android.feature.communities.CommunitiesListActivity
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserActivity
import com.quaranix.messenger.android.feature.contactdetails.report.ReportUserViewModel
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.channellist.ChannelListViewModel
import com.quaranix.messenger.android.feature.home.notifications.NotificationsViewModel
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity
import com.quaranix.messenger.android.feature.settings.password.BiometricBlockedActivity

import ff.ShareTargetFragment

import gg.PagedListRefresher

import gh.toLiveData

import ic.SnackBarFactoryImpl

import java.util.concurrent.TimeUnit

import app.databinding.ActivityCreateTimelineItemBinding

import app.timeline.TimelineComposer
import app.timeline.TimelineFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ku.StoryService

import l1.v0_2

import app.timeline2.SettingsSectionFragment

import og.SpacingItemDecoration

import app.feed.AppLauncher

import qc.NonNativeAppsFragment

import app.analytics.Dimensions
import app.analytics.EnumMapping
import app.analytics.LoadingState

import uc.BookmarkAdapter

import app.channel.ChannelLambda

import app.channels.ChannelListLambda

import we.CredentialsFragment
import we.WelcomeFragment
import we.WorkspaceFragment

import xf.ScreenContent

import y8.i0_2
import y8.PagedQueryFactory
import y8.j4_2
import y8.l1_2
import y8.q1_2
import y8.x6_2

import evtaria.EvtaRiaAdapter

/**
 * Provider and callback lambdas grouped in one class: [selector] picks the body
 * that [invoke] runs on the captured [target].
 */
class ActionDispatcher(
    val target: Any,
    val selector: Int
) : () -> Any? {
    /**
     * Each call re-runs the chosen branch, so provider branches build a new object per call rather
     * than caching one; any selector outside 0 to 27, negative ones included, falls through to the
     * EnumMapping branch.
     */
    override fun invoke(): Any? {
        // Held in a local so every effect branch returns the same Unit value.
        val unit = Unit
        when (selector) {
            0 -> {
                (target as m1_2<Boolean>).value = true
                return unit
            }
            1 -> {
                (target as t2.p_2).b()
                return unit
            }
            2 -> {
                // Returns the captured target unchanged; branch 15 does the same for
                // ScreenContent.
                return target as StoryService
            }
            3 -> {
                val fragment = target as NonNativeAppsFragment
                // With no app selected the branch returns without launching anything.
                val appResponse = fragment.viewModel.selectedApp
                if (appResponse != null) {
                    val hostActivity = fragment.hostActivity()
                    val intent = fragment.navigator().appIntent(appResponse)
                    // The four nulls and 30 are passed to AppLauncher.open as they stand, together
                    // with the host activity and the intent built for the selected app.
                    AppLauncher.open(hostActivity, intent, null, null, null, null, 30)
                }
                return unit
            }
            4 -> {
                val activity = target as SavedBookmarkActivity
                val adapterFactory = activity.bookMarkAdapterFactory
                // The decoration passed to the adapter uses a spacing of 4 dp converted to pixels,
                // with 0 and true as the remaining arguments.
                val itemDecoration = SpacingItemDecoration(Dimensions.dpToPx(4), 0, true)
                val switchingProvider = adapterFactory.switchingProvider
                val translationsRepository = switchingProvider.component.translationsRepositoryProvider.get()
                val component = switchingProvider.component
                // Every other dependency comes from the component behind the factory's switching
                // provider; analyticsProvider.get() is called twice, once for each of two
                // parameter slots, and the activity fills six listener-style parameters.
                return BookmarkAdapter(
                    translationsRepository,
                    component.imageLoaderProvider.get(),
                    component.analyticsProvider.get(),
                    component.sessionProvider.get(),
                    component.analyticsProvider.get(),
                    component.dateFormatterProvider.get(),
                    component.linkResolver(),
                    activity,
                    activity,
                    activity,
                    activity,
                    activity,
                    itemDecoration,
                    activity
                )
            }
            5 -> {
                // Paged messages of the channel, with their sender and attachments.
                val model = target as ChannelViewModel
                val messageRepository = model.messageRepository
                val channelId = model.channelId
                val messageDao = messageRepository.messageDao
                // For each message the query yields one row per attachment plus one extra row with
                // null attachment columns when the message text is non-empty, because the UNION
                // ALL adds a pair of message id and NULL for such messages; a message with text
                // and 2 attachments therefore gives 3 rows, and one with neither still gives one
                // row through the LEFT JOINs. Rows with a null serverId sort first, then newer
                // messages, then newer attachments. The channel id is escaped as an SQL string
                // literal before it replaces the :channelId placeholder.
                val query = "SELECT message.id AS message_id, message.serverId AS message_serverId, message.channelId AS message_channelId, message.message AS message_message, message.notificationType AS message_notificationType, message.notificationArg1 AS message_notificationArg1, message.notificationArg2 AS message_notificationArg2, message.created AS message_created, message.contact AS message_contact, message.updatedId AS message_updatedId, message.syncingState AS message_syncingState, message.hasAttachments AS message_hasAttachments, message.deleted AS message_deleted,contact.id AS contact_id, contact.updatedId AS contact_updatedId, contact.firstName AS contact_firstName, contact.lastName AS contact_lastName, contact.displayName AS contact_displayName, contact.active AS contact_active, contact.follow AS contact_follow, contact.email AS contact_email, contact.status AS contact_status, contact.company AS contact_company, contact.jobTitle AS contact_jobTitle, contact.department AS contact_department, contact.mobile AS contact_mobile, contact.phone AS contact_phone, contact.location AS contact_location, contact.website AS contact_website, contact.languages AS contact_languages, contact.homeTown AS contact_homeTown, contact.skype AS contact_skype, contact.xing AS contact_xing, contact.linkedin AS contact_linkedin, contact.twitter AS contact_twitter, contact.facebook AS contact_facebook, contact.office AS contact_office, contact.education AS contact_education, contact.interests AS contact_interests, contact.projects AS contact_projects, contact.expertise AS contact_expertise, contact.about AS contact_about, contact.displayNameInitials AS contact_displayNameInitials, contact.color AS contact_color, contact.avatar AS contact_avatar, contact.birthday AS contact_birthday, contact.externalWorkspaceMember AS contact_externalWorkspaceMember, contact.slug AS contact_slug, contact.interactions AS contact_interactions, contact.customProperties AS contact_customProperties, contact.cover AS contact_cover, contact.room AS contact_room, contact.haiiloPronouns AS contact_haiiloPronouns, contact.hasMessagingPermission AS contact_hasMessagingPermission ,attachment.id AS attachment_id, attachment.serverId AS attachment_serverId, attachment.channelId AS attachment_channelId, attachment.name AS attachment_name, attachment.originalMimeType AS attachment_originalMimeType, attachment.contentType AS attachment_contentType, attachment.length AS attachment_length, attachment.created AS attachment_created, attachment.modified AS attachment_modified, attachment.downloadUrl AS attachment_downloadUrl, attachment.localUri AS attachment_localUri, attachment.fileId AS attachment_fileId, attachment.storage AS attachment_storage, attachment.storageAvailable AS attachment_storageAvailable, attachment.webViewLink AS attachment_webViewLink, attachment.width AS attachment_width, attachment.height AS attachment_height, attachment.displayName AS attachment_displayName, attachment.orientation AS attachment_orientation  FROM message LEFT JOIN contact ON message.contact = contact.id\nLEFT JOIN (\n  SELECT message_attachment.* FROM message_attachment\n  UNION ALL\n  SELECT message.id, NULL FROM message WHERE (message.message IS NOT NULL AND message.message != '')\n) extended_message_attachment ON (extended_message_attachment.messageId = message.id)\nLEFT JOIN attachment ON (attachment.id = extended_message_attachment.attachmentId)\nWHERE message.channelId = :channelId ORDER BY CASE WHEN message.serverId IS NULL THEN 0 ELSE 1 END, message.created DESC, attachment.created DESC "
                    .replace(":channelId", DatabaseUtils.sqlEscapeString(channelId))
                val dataSourceFactory = PagedQueryFactory(messageDao, k9.a_2(query), 7)
                // The row-level factory is wrapped together with a ChannelLambda bound to this
                // model under selector 4.
                val uiMessageFactory = PagedQueryFactory(0, dataSourceFactory, i0_2(1, ChannelLambda(model, 4)))
                val configBuilder = j4_2()
                configBuilder.d = false
                configBuilder.c = 50
                configBuilder.b(50)
                configBuilder.b = 25
                configBuilder.e = 150
                // The paging configuration is built from the fixed values 50, 25 and 150 set
                // above.
                val config = configBuilder.a()
                val scope = GlobalScope
                o.b_2.Y.asCoroutineDispatcher()
                // Fetching runs on a dispatcher backed by the model's own fetch executor; the same
                // dispatcher is also handed to the paged list at the end.
                val fetchDispatcher = model.fetchExecutor.asCoroutineDispatcher()
                val pagingSourceFactory = v0_2(22, fetchDispatcher, uiMessageFactory)
                val suspendingSourceFactory = x6_2(fetchDispatcher, pagingSourceFactory)
                val notifyDispatcher = o.b_2.X.asCoroutineDispatcher()
                // The paged list is built with GlobalScope as its scope and a separate notify
                // dispatcher.
                return q1_2(scope, config, null, suspendingSourceFactory, notifyDispatcher, fetchDispatcher)
            }
            6 -> {
                val activity = target as ChannelGroupDetailsActivity
                // Branches 6 and 7 use the same factory call for the group and single channel
                // details screens, passing the activity itself.
                return activity.channelMembersAdapterFactory.create(activity)
            }
            7 -> {
                val activity = target as ChannelSingleDetailsActivity
                return activity.channelMembersAdapterFactory.create(activity)
            }
            8 -> {
                val activity = target as CommunitiesListActivity
                return CommunitiesAdapter(activity)
            }
            9 -> {
                val fragment = target as SenderFragment
                // Falls back to an empty string when X is null or holds no senderId string.
                return fragment.X?.getString("senderId") ?: ""
            }
            10 -> {
                (target as ReportUserActivity).onBackPressed()
                return unit
            }
            11 -> {
                val model = target as ReportUserViewModel
                // The state turns to LOADING before the coroutine starts, so observers see loading
                // even before submitReport begins.
                model.state.update { it.copy(LoadingState.LOADING) }
                // Launched in viewModelScope, so the submission is cancelled if the view model is
                // cleared first.
                model.viewModelScope.launch {
                    model.submitReport()
                }
                return unit
            }
            12 -> {
                val activity = target as HomeActivity
                // The view model's snack bar state is reset before the visible snackbar is
                // touched.
                activity.homeViewModel().snackBarState.reset()
                // The cast requires the activity's factory to be SnackBarFactoryImpl; with no
                // snackbar shown the safe call below does nothing.
                val snackbar = (activity.snackBarFactory as SnackBarFactoryImpl).snackbar
                // Dismisses the snackbar that is currently shown.
                snackbar?.a(3)
                return unit
            }
            13 -> {
                val model = target as ChannelListViewModel
                val storage = model.storage
                val channels = storage.channelRepository
                    .observeChannels(storage.enabledFeatures().contains("USE_MESSAGING"))
                    .o(5)
                val timeUnit = TimeUnit.MILLISECONDS
                val scheduler = yp.e_2.b
                if (timeUnit == null) {
                    throw NullPointerException("unit is null")
                }
                if (scheduler == null) {
                    throw NullPointerException("scheduler is null")
                }
                // The channel stream is combined with a millisecond time unit and the scheduler
                // read above, then passed to kp.m_2.
                val timed = kp.j_2(channels, timeUnit, scheduler)
                val distinct = kp.m_2(timed)
                val channelCache = model.channelCache
                // The per-item consumer is built around the model's channelCache, so emitted
                // values reach that cache before observers see them.
                val onNext = RxConsumer(27, ChannelListLambda(channelCache, 0))
                val observable = kp.s_2(distinct, gp.f_2.d, onNext).e(model.observeScheduler)
                // Emissions are moved onto the model's observeScheduler and then exposed as
                // LiveData.
                return observable.toLiveData()
            }
            14 -> {
                val interactor = (target as NotificationsViewModel).notificationsInteractor
                // Stores the current wall-clock time in milliseconds as the last-seen timestamp.
                interactor.lastSeenTimestamp = System.currentTimeMillis()
                return unit
            }
            15 -> {
                return target as ScreenContent
            }
            16 -> {
                // Requires the composer's fragment to be a TimelineFragment, otherwise the cast
                // throws.
                val fragment = (target as TimelineComposer).fragment as TimelineFragment
                val navigator = fragment.navigator()
                val recipientIdOrSlug = fragment.timelineViewModel().recipientIdOrSlug
                val senderName = fragment.timelineViewModel().senderName
                val timelineType = fragment.timelineViewModel().timelineType
                val intent = Intent(navigator.activity, CreateTimelineItemActivity::class.java)
                intent.putExtra("senderId", recipientIdOrSlug)
                intent.putExtra("senderName", senderName)
                // The initial action extra is stored explicitly as a null String.
                intent.putExtra("key_initial_action", null as String?)
                intent.putExtra("timelineType", timelineType)
                // Started from the fragment itself, so the result comes back to that fragment
                // under request code 3.
                fragment.startActivityForResult(intent, 3)
                // The view model is told only after the start request has been issued.
                fragment.timelineViewModel().onCreateItemOpened()
                return unit
            }
            17 -> {
                // Scrolls the form to its bottom.
                val binding = target as ActivityCreateTimelineItemBinding
                val scrollView = binding.createTimelineItemScrollView
                // Uses the last child's bottom edge; the view must have at least one child, or
                // getChildAt returns null and this line throws.
                val bottom = scrollView.getChildAt(scrollView.childCount - 1).bottom
                // The value passed is the distance still left below the current view: with a child
                // bottom of 1200, paddingBottom 16, height 800 and scrollY 100 it is 1200 + 16 -
                // 800 - 100 = 316.
                scrollView.u(0, scrollView.paddingBottom + bottom - scrollView.height - scrollView.scrollY, false)
                return unit
            }
            18 -> {
                return (target as SettingsSectionFragment).J0()
            }
            19 -> {
                val navigator = (target as OnBoardingActivity).screenNavigator()
                // Branches 19 and 23 build the same HomeActivity intent with the same fixed flags
                // and launch it through the screen navigator.
                val intent = Intent(navigator.activity, HomeActivity::class.java)
                intent.flags = 268468224
                navigator.launch(intent)
                return unit
            }
            20 -> {
                return (target as WelcomeFragment).J0()
            }
            21 -> {
                return (target as WorkspaceFragment).J0()
            }
            22 -> {
                return (target as CredentialsFragment).J0()
            }
            23 -> {
                val navigator = (target as ReceiveSsoCallbackActivity).screenNavigator()
                val intent = Intent(navigator.activity, HomeActivity::class.java)
                intent.flags = 268468224
                navigator.launch(intent)
                return unit
            }
            24 -> {
                val activity = target as EvtaRiaActivity
                return EvtaRiaAdapter(activity)
            }
            25 -> {
                val activity = target as BiometricBlockedActivity
                // The navigator is created for this activity on each call.
                return activity.navigatorFactory.create(activity)
            }
            26 -> {
                val viewModel = (target as ShareTargetFragment).shareActivity.viewModel
                // A null value leaves the profile picture untouched.
                val uris = viewModel.sharedUris.d()
                if (uris != null) {
                    // Any count other than one, including an empty list, throws instead of picking
                    // a URI.
                    if (uris.size != 1) {
                        throw IllegalStateException("There is no URI to use as profile picture")
                    }
                    viewModel.profilePictureUri.j(uris[0])
                }
                return unit
            }
            27 -> {
                val refresher = target as PagedListRefresher
                // The current data source is invalidated before a new source built from
                // sourceFactory is submitted.
                refresher.dataSource.invalidate()
                val sourceFactory = refresher.sourceFactory
                refresher.submit(l1_2(sourceFactory))
                return unit
            }
            else -> {
                // Inverse of the mapping: each enum value points back to its key.
                return (target as EnumMapping).values.entries.associate { it.value to it.key }
            }
        }
    }
}
