/*
 * Builds objects for TimelineFragment on demand from one action code. invoke either starts the
 * saved-bookmark screen and returns Unit, or returns a new TimelineAdapter or layout manager, so
 * callers must cast the Any result. The adapter's dependencies come from the providers of the
 * adapter factory's component, and the fragment itself fills every listener slot. Nothing is
 * cached, so each call builds a new object.
 */
package app.timeline

import android.content.Intent
import app.analytics.DimensionUtils
import app.analytics.ImageUrlFormatter
import app.image.ImageLoader
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.feature.bookmark.SavedBookmarkActivity
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import decoration.ItemPadding
import images.CoilImageLoader
import markdown.MarkdownRenderer
import translations.TranslationsRepository

/**
 * Deferred work of the timeline fragment, chosen by [action]:
 * 0 opens the saved bookmarks, 1 creates the timeline adapter,
 * any other value creates the layout manager.
 */
class TimelineDeferredFactory(private val fragment: TimelineFragment, private val action: Int) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val navigator = fragment.activityNavigator
                navigator.startActivity(Intent(navigator.activity, SavedBookmarkActivity::class.java))
                // Unit is returned so that this branch still produces the Any the function type
                // requires.
                return Unit
            }
            1 -> {
                val timelineAdapterFactory = fragment.timelineAdapterFactory
                val contactDao = fragment.contactDao
                // Observes the contact for the user id stored in sharedPrefsStorage; the result is
                // passed to the adapter as contacts.
                val contacts = contactDao.observeContact(fragment.sharedPrefsStorage.getUserId())
                val itemPadding = ItemPadding(DimensionUtils.dpToPx(4), 0, true)
                // A missing arguments bundle or a missing key both give false.
                val permission = fragment.arguments?.getBoolean("createTimelineItemPermission") ?: false
                val timelinePermissions = TimelinePermissions(
                    permission,
                    fragment.featureManager.isSubscriptionEnabled(),
                    fragment.featureManager.isBookmarkEnabled()
                )
                // Every provider result is cast to its expected type, so a provider of another
                // type throws ClassCastException while the adapter is being built.
                val activityComponent = timelineAdapterFactory.activityComponent
                val imageLoader = activityComponent.appComponent.imageLoaderProvider.get() as ImageLoader
                val appComponent = activityComponent.appComponent
                return TimelineAdapter(
                    imageLoader,
                    appComponent.coilImageLoaderProvider.get() as CoilImageLoader,
                    appComponent.imageUrlFormatterProvider.get() as ImageUrlFormatter,
                    appComponent.sharedPrefsStorageProvider.get() as SharedPrefsStorage,
                    appComponent.featureManager(),
                    appComponent.translationsRepositoryProvider.get() as TranslationsRepository,
                    appComponent.markdownRendererProvider.get() as MarkdownRenderer,
                    fragment,
                    contacts,
                    fragment, fragment, fragment, fragment, fragment, fragment,
                    fragment, fragment, fragment, fragment, fragment, fragment,
                    itemPadding,
                    timelinePermissions,
                    fragment, fragment, fragment, fragment
                )
            }
            else -> {
                val context = fragment.requireContext()
                return SmootherScrollingLinearLayoutManager(context, 0, false, false, 30)
            }
        }
    }
}
