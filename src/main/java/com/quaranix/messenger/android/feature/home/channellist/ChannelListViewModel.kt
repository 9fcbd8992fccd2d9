/*
 * Builds the channel list for the home screen as a paged, live-updating query, filtered by
 * free-text search. Setting searchInput, or calling loadChannels directly, assembles one raw SQL
 * statement. The statement joins channels with their members, last message, that message's author,
 * unread count and pin state, keeps only channels where the signed-in user is an active member,
 * and sorts pinned and recently updated channels first. The paged result is wired into
 * searchResults, and each new search replaces the previous source. Clearing the view model ends
 * its disposables, its coroutine job and, where possible, the database executor.
 */
package com.quaranix.messenger.android.feature.home.channellist

import app.util.escapeLikeWildcards
import app.feed.BaseViewModel
import app.feed.FeatureManager
import app.search.filter.ChannelDao
import app.search.filter.ContactDao
import app.storage.SharedPrefsStorage
import app.storage.userId
import app.channels.ChannelsRepository
import app.disposables.CompositeDisposable
import app.error.ErrorHandler
import app.scheduling.Scheduler
import app.translations.TranslationsRepository
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.sqlite.db.SimpleSQLiteQuery
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.CoyoDatabase
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * View model that is also a CoroutineScope. It combines storage access for the current user id, a
 * DAO that runs raw queries, and an executor for page fetches.
 */
class ChannelListViewModel(
    private val mainScheduler: Scheduler,
    private val channelsRepository: ChannelsRepository,
    private val contactDao: ContactDao,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val viewModelErrorHandler: ErrorHandler,
    private val channelDao: ChannelDao,
    private val coyoDatabase: CoyoDatabase,
    private val featureManager: FeatureManager,
    private val dbScheduler: Scheduler,
    private val dbExecutor: Executor,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsRepository
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Paged list currently feeding searchResults. It is kept so the next load can detach it before
     * attaching a new one.
     */
    private var mutableChannels: LiveData<PagedList<Channel>>? = null

    private val supervisorJob = SupervisorJob()
    /**
     * Coroutines launched from this view model run in the injected context under a SupervisorJob.
     * A failing child does not cancel its siblings, and cancelling the job in onCleared stops them
     * all.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob

    private val compositeDisposable = CompositeDisposable()
    /**
     * Runs when the view model is discarded. The executor is shut down only when it is an
     * ExecutorService, because a plain Executor has no shutdown method.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        supervisorJob.cancel()
        (dbExecutor as? ExecutorService)?.shutdown()
    }

    val channels = MutableLiveData<List<Channel>?>()
    /**
     * Receives each PagedList built by loadChannels. Because the previous source is removed first,
     * only the latest query's pages reach observers.
     */
    val searchResults = MediatorLiveData<List<Channel>?>()

    /**
     * Search text that drives the query. The setter reloads only when the text actually changes,
     * so assigning the same string twice does no work. Because the initial value is the empty
     * string, assigning "" never triggers the first load; that load needs an explicit loadChannels
     * call.
     */
    var searchInput: String = ""
        set(value) {
            if (field != value) {
                field = value
                loadChannels()
            }
        }

    /**
     * Created on first access and given this view model.
     */
    val actionDispatcher: ActionDispatcher by lazy { ActionDispatcher(this) }

    val emptyStateText = translatedText(R.string.empty_state_channels)
    val nothingFoundText = translatedText(R.string.state_channel_list_nothing_found)
    /**
     * Resolved once at construction, unlike the two texts above, which come from translatedText.
     */
    val tabTitle = translationsRepository.getString(R.string.tab_channels_title)

    /**
     * Rebuilds the whole query from searchInput and the stored user id, then swaps the LiveData
     * source. It runs on the calling thread; only the page fetches move to dbExecutor.
     */
    fun loadChannels() {
        mutableChannels?.let { searchResults.removeSource(it) }
        val own = sharedPrefsStorage.userId

        // Splits on single spaces, so runs of spaces yield empty pieces, which the filter drops.
        // Each word is trimmed, lowercased with the root locale, and has its apostrophes doubled
        // so it stays inside an SQL string literal; it then passes through escapeLikeWildcards.
        // Example: "O'Brien  team" gives the words o''brien and team.
        val filterWordsChannels = searchInput
                .split(" ")
                .asSequence()
                .map { it.trim().lowercase(Locale.ROOT).replace("'", "''").escapeLikeWildcards() }
                .filter { !TextUtils.isEmpty(it) }
                .toList()
        // Each word must occur in the lowercased channel name. With the example, this gives
        // LOWER(channel.name) LIKE '%o''brien%' ESCAPE '\' AND LOWER(channel.name) LIKE '%team%'
        // ESCAPE '\'. Empty input becomes "1 = 1", so every channel passes.
        val filterStringChannels = if (filterWordsChannels.isEmpty()) "1 = 1" else filterWordsChannels.joinToString(" AND ") {
            "LOWER(channel.name) LIKE '%$it%' ESCAPE '\\'"
        }

        // Same word list as above, but matched against contact display names instead of the
        // channel name.
        val filterWordsContacts = searchInput
                .split(" ")
                .asSequence()
                .map { it.trim().lowercase(Locale.ROOT).replace("'", "''").escapeLikeWildcards() }
                .filter { !TextUtils.isEmpty(it) }
                .toList()
        val filterStringContacts = if (filterWordsContacts.isEmpty()) "1 = 1" else filterWordsContacts.joinToString(" AND ") {
            "LOWER(contact.displayName) LIKE '%$it%' ESCAPE '\\'"
        }

        // Every column is aliased with its table prefix. This keeps contact and message_contact,
        // which both come from the contact table, and shared names such as id and updatedId
        // distinct in one result row.
        val filter = buildString {
            append("SELECT ")
            append("channel.id AS channel_id,")
            append("channel.type AS channel_type,")
            append("channel.name AS channel_name,")
            append("channel.updated AS channel_updated,")
            append("channel.updatedId AS channel_updatedId,")
            append("channel.message AS channel_message,")
            append("channel.admins AS channel_admins,")
            append("channel.deleted AS channel_deleted, ")
            append("channel.muted AS channel_muted, ")
            append("message.id AS message_id, ")
            append("message.serverId AS message_serverId, ")
            append("message.channelId AS message_channelId, ")
            append("message.message AS message_message, ")
            append("message.notificationType AS message_notificationType, ")
            append("message.notificationArg1 AS message_notificationArg1, ")
            append("message.notificationArg2 AS message_notificationArg2, ")
            append("message.created AS message_created, ")
            append("message.contact AS message_contact, ")
            append("message.updatedId AS message_updatedId, ")
            append("message.syncingState AS message_syncingState, ")
            append("message.hasAttachments AS message_hasAttachments, ")
            append("message.deleted AS message_deleted, ")
            append("contact.id AS contact_id, ")
            append("contact.updatedId AS contact_updatedId, ")
            append("contact.firstName AS contact_firstName, ")
            append("contact.lastName AS contact_lastName, ")
            append("contact.displayName AS contact_displayName, ")
            append("contact.active AS contact_active, ")
            append("contact.follow AS contact_follow, ")
            append("contact.email AS contact_email, ")
            append("contact.status AS contact_status, ")
            append("contact.company AS contact_company, ")
            append("contact.jobTitle AS contact_jobTitle, ")
            append("contact.department AS contact_department, ")
            append("contact.mobile AS contact_mobile, ")
            append("contact.phone AS contact_phone, ")
            append("contact.location AS contact_location, ")
            append("contact.website AS contact_website, ")
            append("contact.languages AS contact_languages, ")
            append("contact.homeTown AS contact_homeTown, ")
            append("contact.skype AS contact_skype, ")
            append("contact.xing AS contact_xing, ")
            append("contact.linkedin AS contact_linkedin, ")
            append("contact.twitter AS contact_twitter, ")
            append("contact.facebook AS contact_facebook, ")
            append("contact.office AS contact_office, ")
            append("contact.education AS contact_education, ")
            append("contact.interests AS contact_interests, ")
            append("contact.projects AS contact_projects, ")
            append("contact.expertise AS contact_expertise, ")
            append("contact.about AS contact_about, ")
            append("contact.displayNameInitials AS contact_displayNameInitials, ")
            append("contact.color AS contact_color, ")
            append("contact.avatar AS contact_avatar, ")
            append("contact.birthday AS contact_birthday, ")
            append("contact.externalWorkspaceMember AS contact_externalWorkspaceMember, ")
            append("contact.slug AS contact_slug, ")
            append("contact.interactions AS contact_interactions, ")
            append("contact.customProperties AS contact_customProperties, ")
            append("contact.cover AS contact_cover, ")
            append("contact.room AS contact_room, ")
            append("contact.haiiloPronouns AS contact_haiiloPronouns, ")
            append("contact.hasMessagingPermission AS contact_hasMessagingPermission ")
            append(", ")
            append("unread_message_count.channelId AS unread_message_count_channelId, ")
            append("unread_message_count.contactId AS unread_message_count_contactId, ")
            append("unread_message_count.count AS unread_message_count_count ")
            append(", ")
            append("message_contact.id AS message_contact_id, ")
            append("message_contact.updatedId AS message_contact_updatedId, ")
            append("message_contact.firstName AS message_contact_firstName, ")
            append("message_contact.lastName AS message_contact_lastName, ")
            append("message_contact.displayName AS message_contact_displayName, ")
            append("message_contact.active AS message_contact_active, ")
            append("message_contact.follow AS message_contact_follow, ")
            append("message_contact.email AS message_contact_email, ")
            append("message_contact.status AS message_contact_status, ")
            append("message_contact.company AS message_contact_company, ")
            append("message_contact.jobTitle AS message_contact_jobTitle, ")
            append("message_contact.department AS message_contact_department, ")
            append("message_contact.mobile AS message_contact_mobile, ")
            append("message_contact.phone AS message_contact_phone, ")
            append("message_contact.location AS message_contact_location, ")
            append("message_contact.website AS message_contact_website, ")
            append("message_contact.languages AS message_contact_languages, ")
            append("message_contact.homeTown AS message_contact_homeTown, ")
            append("message_contact.skype AS message_contact_skype, ")
            append("message_contact.xing AS message_contact_xing, ")
            append("message_contact.linkedin AS message_contact_linkedin, ")
            append("message_contact.twitter AS message_contact_twitter, ")
            append("message_contact.facebook AS message_contact_facebook, ")
            append("message_contact.office AS message_contact_office, ")
            append("message_contact.education AS message_contact_education, ")
            append("message_contact.interests AS message_contact_interests, ")
            append("message_contact.projects AS message_contact_projects, ")
            append("message_contact.expertise AS message_contact_expertise, ")
            append("message_contact.about AS message_contact_about, ")
            append("message_contact.displayNameInitials AS message_contact_displayNameInitials, ")
            append("message_contact.color AS message_contact_color, ")
            append("message_contact.avatar AS message_contact_avatar, ")
            append("message_contact.birthday AS message_contact_birthday, ")
            append("message_contact.externalWorkspaceMember AS message_contact_externalWorkspaceMember, ")
            append("message_contact.slug AS message_contact_slug, ")
            append("message_contact.interactions AS message_contact_interactions, ")
            append("message_contact.customProperties AS message_contact_customProperties, ")
            append("message_contact.cover AS message_contact_cover, ")
            append("message_contact.room AS message_contact_room, ")
            append("message_contact.haiiloPronouns AS message_contact_haiiloPronouns, ")
            append("message_contact.hasMessagingPermission AS message_contact_hasMessagingPermission ")
            append(", ")
            append("channel_pin.channelId AS channel_pin_channelId, ")
            append("channel_pin.pinned AS channel_pin_pinned ")
            append("FROM channel ")
            // For a GROUP channel, only the signed-in user's own membership row joins. For a
            // SINGLE channel, the row of each other participant joins. The contact join below
            // therefore yields the chat partner for direct chats and the user themselves for
            // groups.
            append("JOIN channel_contact ON (channel.id = channel_contact.channelId AND (")
                .append("(channel.type = 'GROUP' AND channel_contact.contactId = '").append(own).append("') OR ")
                .append("(channel.type = 'SINGLE' AND channel_contact.contactId != '").append(own).append("')")
            .append(")) ")
            // LEFT JOIN keeps channels that have no last message; their message columns are then
            // null.
            append("LEFT JOIN message ON channel.message = message.id ")
            // Unread counts are taken only for the signed-in user. Channels without a count row
            // still appear, with null count columns.
            append("LEFT JOIN unread_message_count ON unread_message_count.channelId = channel.id AND unread_message_count.contactId = '").append(own).append("' ")
            append("LEFT JOIN contact ON channel_contact.contactId = contact.id ")
            // Second join on contact under an alias, giving the author of the channel's last
            // message.
            append("LEFT JOIN contact AS message_contact ON (message.contact = message_contact.id) ")
            // Unpinned channels have no pin row and get null pin columns. In SQLite, nulls sort
            // last under DESC, so pinned rows come first.
            append("LEFT JOIN channel_pin ON (channel.id = channel_pin.channelId) ")
            append("WHERE ")
            // A comparison with a null deleted value is not true, so such rows are also excluded,
            // not only rows where deleted is 1.
            append("channel.deleted != 1 ")
            // Correlated subquery that counts the user's membership rows in this channel. The
            // channel stays only if at least one row is active and not deleted.
            append("AND (")    // Only show channels the logged in user is an active member of
                    .append("SELECT COUNT(*) FROM channel_contact JOIN channel c ON (channel_contact.channelId = c.id) WHERE c.id = channel.id AND ")
                    .append("channel_contact.contactId = '").append(own).append("' AND ")
                    .append("channel_contact.active = 1 AND channel_contact.deleted = 0")
            .append(") > 0 ")  // End of a group with the logged in user as an active member
            // A channel matches when its own name contains every search word, or when one other
            // member's display name contains every word. Words are never split across the two:
            // "team alice" does not match a channel named team whose only other member is alice.
            append("AND (").append(filterStringChannels)
            // Within these parentheses, AND binds tighter than OR. Members count when their
            // membership is active and not deleted, or whenever the channel is SINGLE, so a
            // direct-chat partner's name matches even after they are no longer active.
            append(" OR EXISTS(SELECT contact.* FROM contact JOIN channel_contact ON (contact.id = channel_contact.contactId) JOIN channel AS c ON (channel_contact.channelId = c.id) WHERE channel.id = c.id AND (")  // Filter by the names of the other members
                    .append("channel_contact.active = 1 AND channel_contact.deleted = 0 ")
                    .append("OR channel.type = 'SINGLE'")
            .append(") AND contact.id != '").append(own).append("' AND ").append(filterStringContacts).append(")")
            .append(") ")
            // Within each pin group, the most recently updated channel comes first.
            append("ORDER BY channel_pin.pinned DESC, channel.updated DESC")
        }

        val dataSourceFactory = channelDao.getChannels(SimpleSQLiteQuery(filter)).map { it.toDomain() }
        // Pages hold 80 items and are fetched on dbExecutor, keeping the query off the main
        // thread.
        val pagedChannels = LivePagedListBuilder(dataSourceFactory, 80)
                .setFetchExecutor(dbExecutor)
                .build()
        mutableChannels = pagedChannels

        // Each new PagedList, including later ones produced when the underlying tables change, is
        // passed straight into searchResults.
        searchResults.addSource(pagedChannels) { searchResults.value = it }
    }
}
