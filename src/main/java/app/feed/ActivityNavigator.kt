package app.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.app.AlertDialog
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.Contact
import com.quaranix.JoDi.engage.android.R
import provider.MediaProvider
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomepageActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import com.quaranix.messenger.android.io.model.receive.FirebasePayload

/**
 * Opens the app's screens from activity.
 */
class ActivityNavigator(val activity: Activity) {

    val context: Context
        get() = activity

    fun startActivity(intent: Intent) = activity.startActivity(intent)

    fun navigate(intent: Intent) = startActivity(intent)

    /** The app's texts, for addresses kept as string resources. */
    val stringProvider: repository.TranslationsRepository
        get() = (activity as ui.BaseActivity).component.translationsRepositoryProvider.get() as repository.TranslationsRepository

    /** The stored session, which feedback mails describe. */
    val session: app.storage.SharedPrefsStorage
        get() = (activity as ui.BaseActivity).instanceStorage()

    /** Runs the settings screen's entry (sign-out, legal note, terms, feedback, licences, ...). */
    fun openSettingsScreen(screen: settingsui.SettingsScreenType) =
        app.settings.SettingsActionHandler(activity as SettingsActivity, 0).invoke(screen)

    /** The settings screen's rows: security, feedback mail, licences. */
    fun openSecuritySettings() = settingsClick(2)

    fun openSendFeedback() = settingsClick(3)

    fun openLicenses() = settingsClick(4)

    private fun settingsClick(code: Int) =
        app.settings.SettingsClickListener(activity as SettingsActivity, code).onClick(activity.window.decorView)

    fun openLogin(clearTask: Boolean) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun openHome(fromNotification: Boolean = false, itemId: String? = null) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("fromNotification", fromNotification)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    /**
     * Opens a community's screen by its id or slug.
     */
    fun openCommunity(idOrSlug: String) {
        startActivity(Intent().setClassName(context, COMMUNITY_DETAILS_ACTIVITY).putExtra("communityIdOrSlug", idOrSlug))
    }

    /**
     * Opens a page's screen by its id.
     */
    fun openPage(id: String) {
        startActivity(Intent().setClassName(context, PAGE_DETAILS_ACTIVITY).putExtra("senderId", id))
    }

    /**
     * Opens a colleague's profile; fromChat tells the profile that it was opened from a chat.
     */
    fun openProfile(contactId: String, fromChat: Boolean = false) {
        startActivity(Intent().setClassName(context, CONTACT_DETAILS_ACTIVITY).putExtra("contactId", contactId).putExtra("fromChat", fromChat))
    }

    /** Opens a chat channel's screen (the one-to-one screen for a SINGLE channel); fromNotification when a push opened it. */
    fun openChannel(channel: com.quaranix.messenger.android.io.persistence.data.Channel, fromNotification: Boolean) {
        val screen = if (channel.type == "SINGLE") SINGLE_CHANNEL_ACTIVITY else CHANNEL_ACTIVITY
        startActivity(Intent().setClassName(activity, screen).putExtra("channelId", channel.id).putExtra("fromNotification", fromNotification))
    }

    /** Opens the screen of a channel of the channel list. */
    fun openChannel(channel: com.quaranix.messenger.android.feature.home.channellist.Channel, fromNotification: Boolean) {
        val screen = if (channel.type == "SINGLE") SINGLE_CHANNEL_ACTIVITY else CHANNEL_ACTIVITY
        startActivity(Intent().setClassName(activity, screen).putExtra("channelId", channel.id).putExtra("fromNotification", fromNotification))
    }

    /** Opens the screen of a channel as the server sent it. */
    fun openChannel(channel: com.quaranix.messenger.android.io.model.receive.ChannelResponse) {
        val screen = if (channel.type == "SINGLE") SINGLE_CHANNEL_ACTIVITY else CHANNEL_ACTIVITY
        startActivity(Intent().setClassName(activity, screen).putExtra("channelId", channel.id))
    }

    /** Opens the app lock's screen; a push payload rides along in the launch extras to the route after it. */
    fun openLockScreen(clearTask: Boolean, payload: FirebasePayload?) {
        val intent = Intent(context, SecurityActivity::class.java).putExtra(SecurityActivity.KEY_FORCE_UNLOCK, true)
        if (payload != null) activity.intent?.extras?.let { intent.putExtras(it) }
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /** The fragment that gets the picked media in onActivityResult; without one, the activity does. */
    var callback: Fragment? = null

    /** Where the picture is picked from; configure() builds the picker for it. */
    var provider: MediaProvider = MediaProvider.GALLERY

    private var pickerIntent: Intent? = null

    fun configure() {
        pickerIntent = when (provider) {
            MediaProvider.GALLERY -> Intent(Intent.ACTION_PICK).setType("image/*")
            MediaProvider.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
    }

    /** Starts the configured picker; its result comes back under requestCode. */
    fun launch(requestCode: Int) {
        val intent = pickerIntent ?: return
        val fragment = callback
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /** Downloads url into the public downloads folder, named fileName when given. */
    fun downloadFile(downloadUrl: String, fileName: String?) {
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName ?: uri.lastPathSegment ?: "download")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    fun openProfile(contact: Contact) = openProfile(contact.id, false)

    fun openContact(contact: Contact) = openProfile(contact)

    fun openContact(contactId: String, fromChat: Boolean) = openProfile(contactId, fromChat)

    /** Opens an event's details by its id or slug. */
    fun openEvent(eventId: String) = startActivity(
        Intent().setClassName(activity, "com.quaranix.messenger.android.feature.events.EventDetailsActivity")
            .putExtra("eventIdOrSlug", eventId)
    )

    fun openLink(url: String) = openUrl(url)

    /** Writes a mail to address in the mail app. */
    fun composeEmail(address: String) = startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

    fun startIntent(intent: Intent) = startActivity(intent)

    /** Opens a blog article from a list (the dashboard's article sections). */
    fun openArticle(article: model.BlogArticle) = openBlogArticle(article)

    /** Opens a timeline item's details (the dashboard's featured posts). */
    fun openTimelineItem(fromDashboard: Boolean, itemId: String) = openPostDetail(itemId)

    /** Downloads the file at url (to the downloads folder). */
    fun download(url: String, mimeType: String?) = downloadFile(url, null)

    /** The list of events. */
    fun openEventOverview() = startActivity(
        Intent().setClassName(activity, "com.quaranix.messenger.android.feature.events.EventListActivity")
    )

    fun openNews(article: model.BlogArticle, isSubComment: Boolean?, commentId: String?) = openBlogArticle(article)

    /** The stored domain, which the web addresses below are built on. */
    val storage: StoredDomain
        get() = StoredDomain((activity as ui.BaseActivity).instanceStorage().getDomain())

    private fun webUrl(path: String) = "https://" + storage.domain + path

    fun timelineItemUrl(params: com.quaranix.messenger.android.io.model.receive.NotificationTargetParams): String =
        webUrl("/timeline/item/" + params.id)

    fun wikiArticleUrl(params: com.quaranix.messenger.android.io.model.receive.NotificationTargetParams?): String? =
        params?.let { webUrl("/apps/wiki/" + it.appId + "/articles/" + it.id) }

    fun fileUrl(params: com.quaranix.messenger.android.io.model.receive.NotificationTargetParams): String =
        webUrl("/files/" + params.id)

    fun blogArticleUrl(params: com.quaranix.messenger.android.io.model.receive.NotificationTargetParams?): String? =
        params?.let { webUrl("/apps/blog/" + it.appId + "/articles/" + it.id) }

    /** The web address of a wiki article a timeline item shares; null without parameters. */
    fun buildUrl(params: listitems.TargetParams?): String? =
        params?.let { webUrl("/apps/wiki/" + it.appId + "/articles/" + (it.articleId ?: it.id)) }

    data class StoredDomain(val domain: String)

    /** Opens a timeline item: its comments when edit, else its details. */
    fun openItem(itemId: String, edit: Boolean) = if (edit) openComments(itemId) else openPostDetail(itemId)

    /** Opens url in the app that shows web addresses; a landing page of the domain (/home/{slug}) on its own screen. */
    fun openUrl(url: String) = if (app.analytics.isHomeUrl(url, storage.domain)) {
        startActivity(Intent(activity, HomepageActivity::class.java).putExtra("home_page_slug", app.analytics.getHomeId(url)))
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens a video widget's video in the app that plays its address. */
    fun openVideo(settings: com.quaranix.messenger.android.io.persistence.data.WidgetSettings.VideoWidgetSettings) = settings.url?.let { openUrl(it) }

    /** Opens the timeline item's details screen; isVideoStory for a story post. */
    fun openPostDetail(itemId: String, isVideoStory: Boolean = false) {
        startActivity(
            Intent().setClassName(activity, TIMELINE_DETAILS_ACTIVITY)
                .putExtra(EXTRA_TIMELINE_ITEM_ID, itemId)
                .putExtra(EXTRA_IS_VIDEO_STORY, isVideoStory)
        )
    }

    /** Opens the comments of a timeline item, or (showReactions) who reacted to it. */
    fun openComments(itemId: String, noHide: Boolean = false, showReactions: Boolean = false) {
        startActivity(
            Intent().setClassName(activity, TIMELINE_DETAILS_ACTIVITY)
                .putExtra(EXTRA_TIMELINE_ITEM_ID, itemId)
                .putExtra(EXTRA_OPEN_COMMENTS, true)
                .putExtra(EXTRA_NO_HIDE, noHide)
                .putExtra(EXTRA_SHOW_REACTIONS, showReactions)
        )
    }

    fun showReactions(fragment: Fragment, targetType: com.quaranix.messenger.android.io.model.receive.TargetTypeEnum, targetId: String) =
        showReactions(fragment, targetType.value, targetId)

    /** Lists who reacted to the target (a timeline item, comment or article). */
    fun showReactions(fragment: Fragment, targetType: String, targetId: String) =
        com.quaranix.messenger.android.feature.likes.ReactionsBottomSheet.newInstance(targetType, targetId).show(fragment.childFragmentManager, null)

    /** Opens a wiki (or, isBlog, blog) article of the app appId of sender senderId. */
    fun openArticle(isBlog: Boolean, articleId: String, senderId: String, appId: String, title: String?) {
        if (isBlog) {
            openBlogArticle(model.BlogArticle(id = articleId, appId = appId, senderId = senderId, title = title))
        } else {
            startActivity(
                Intent().setClassName(activity, WIKI_APP_ACTIVITY)
                    .putExtra(EXTRA_ARTICLE_ID, articleId)
                    .putExtra(EXTRA_SENDER_ID, senderId)
                    .putExtra(EXTRA_APP_ID, appId)
                    .putExtra("wikiAppId", appId)
            )
        }
    }

    /** Tells where a reload failed and left nothing to show. */
    fun showResult(result: repository.Resource<*>, position: Int) {
        if (result is repository.Resource.Error && result.data == null) {
            android.widget.Toast.makeText(activity, R.string.wiki_details_load_failed, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /** Opens a wiki article that a widget shows. */
    fun openWikiArticle(article: app.widgets.model.WikiArticleEntry) = openArticle(false, article.id, article.senderId, article.appId, article.title)

    /** Opens the page that holds a widget's wiki article. */
    fun openSender(article: app.widgets.model.WikiArticleEntry) = openPage(article.senderId)

    /** Opens the photo viewer on the image at url, a path on the server or a whole address. */
    fun showImagePreview(url: String) = openGallery(0, listOf(if (url.startsWith("/")) webUrl(url) else url))

    /** Opens a workspace (community) by its id. */
    fun openWorkspace(id: String) = openCommunity(id)

    /** Opens a blog article, handed over as the "newsItem" extra. */
    fun openBlogArticle(article: model.BlogArticle) {
        startActivity(
            Intent().setClassName(activity, BLOG_ARTICLES_ACTIVITY)
                .putExtra("newsItem", article)
        )
    }

    /** Opens the blog article that a link of the domain (/pages/{page}/apps/blog/{blog}/view/{id}) shows. */
    fun openBlogLink(url: String?) = app.analytics.getBlogPost(url).let {
        openBlogArticle(model.BlogArticle(id = it.postId, appId = it.blogId, senderId = it.siteKey))
    }

    /** Opens the photo viewer on the image at index of images. */
    fun openGallery(index: Int, images: List<String>) {
        val sources = ArrayList(images.map { com.quaranix.messenger.android.io.persistence.data.ImageSource(url = it) })
        startActivity(Intent(context, com.quaranix.messenger.android.feature.photo.PhotoDetailActivity::class.java)
            .putExtra("imageList", sources).putExtra("selected_image_index", index))
    }

    /**
     * Offers what may be done to a comment: delete where the user owns it or may delete others'
     * comments. The choice goes to the activity's fragment results under COMMENT_OPTION_RESULT.
     */
    fun showCommentOptions(commentId: String?, ownerOptions: Boolean?, deleteOtherOptions: Boolean?) {
        showCommentMenu(commentId, ownerOptions, deleteOtherOptions, null, null)
    }

    /** As showCommentOptions, with the comment's sender, whose profile can be opened from here. */
    fun showCommentMenu(commentId: String?, ownerOptions: Boolean?, deleteOtherOptions: Boolean?, senderName: String?, senderId: String?) {
        if (commentId == null) return
        val options = mutableListOf<Pair<String, () -> Unit>>()
        options += context.getString(R.string.comment_like) to { postCommentOption(commentId, OPTION_LIKE) }
        options += context.getString(R.string.comment_replies) to { navigation.openSubComment(activity, commentId, false, false) }
        options += context.getString(R.string.translate) to { postCommentOption(commentId, OPTION_TRANSLATE) }
        options += context.getString(R.string.comment_hide) to { postCommentOption(commentId, OPTION_HIDE) }
        if (ownerOptions == true || deleteOtherOptions == true) {
            options += context.getString(R.string.news_delete_comment) to { postCommentOption(commentId, OPTION_DELETE) }
        }
        if (senderId != null) {
            options += context.getString(R.string.news_open_profile) to { openProfile(Contact(senderId, senderName)) }
        }
        if (options.isEmpty()) return
        AlertDialog.Builder(activity)
            .setTitle(senderName)
            .setItems(options.map { it.first }.toTypedArray()) { _, which -> options[which].second() }
            .show()
    }

    private fun postCommentOption(commentId: String, option: String) {
        (activity as? FragmentActivity)?.supportFragmentManager?.setFragmentResult(
            COMMENT_OPTION_RESULT,
            Bundle().apply {
                putString("commentId", commentId)
                putString("option", option)
            }
        )
    }

    companion object {
        /** Opens the comment thread of commentId over navigator's screen (nothing without an id). */
        @JvmStatic
        fun openComments(navigator: ActivityNavigator, commentId: String?, noHide: Boolean, showReactions: Boolean) {
            if (commentId != null) navigator.openComments(commentId, noHide, showReactions)
        }

        /**
         * Opens the list entry's article with navigator (the other arguments and the defaults
         * mask are unused by the blog screen).
         */
        @JvmStatic
        fun openBlogArticle(navigator: ActivityNavigator, entry: bg.BlogArticle, source: String?, tab: String?, fromWidget: Boolean, defaults: Int) =
            navigator.openBlogArticle(entry.article)

        /** Screens opened by class name, so this navigator does not depend on them being built. */
        const val TIMELINE_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity"
        const val CHANNEL_ACTIVITY = "com.quaranix.messenger.android.feature.channel.GroupChannelActivity"
        const val SINGLE_CHANNEL_ACTIVITY = "com.quaranix.messenger.android.feature.channel.SingleChannelActivity"
        const val BLOG_ARTICLES_ACTIVITY = "com.quaranix.messenger.android.feature.home.news.BlogArticlesActivity"
        const val WIKI_APP_ACTIVITY = "com.quaranix.messenger.android.feature.apps.wikis.WikiAppActivity"
        const val EXTRA_TIMELINE_ITEM_ID = "timelineItemId"
        const val EXTRA_IS_VIDEO_STORY = "isStory"
        const val EXTRA_OPEN_COMMENTS = "openComments"
        const val EXTRA_NO_HIDE = "noHide"
        const val EXTRA_SHOW_REACTIONS = "showReactions"
        const val EXTRA_ARTICLE_ID = "articleId"
        const val EXTRA_SENDER_ID = "senderId"
        const val EXTRA_APP_ID = "appId"
        const val COMMENT_OPTION_RESULT = "comment_option"
        const val OPTION_DELETE = "delete"
        const val OPTION_LIKE = "like"
        const val OPTION_TRANSLATE = "translate"
        const val OPTION_HIDE = "hide"
        private const val COMMUNITY_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity"
        private const val CONTACT_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity"
        private const val PAGE_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity"
    }
}
