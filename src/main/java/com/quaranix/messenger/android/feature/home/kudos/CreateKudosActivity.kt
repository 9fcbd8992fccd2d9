/*
 * Hosts the kudos-creation screen: onCreate gives a Compose tree, CreateKudosScreen, the shared
 * CreateKudosViewModel that holds the form state. The activity also answers two interface
 * callbacks. A picked contact opens that contact's profile, and a clicked link goes to the
 * imported openUrl function. Failures either become a toast or go to the view model's error
 * handler.
 */
package com.quaranix.messenger.android.feature.home.kudos

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.kudos.KoinLazyProvider
import app.kudos.KudosService
import app.storage.SharedPrefsStorage
import app.model.Contact
import app.news.PageType
import app.error.ErrorHandler as ClickHandler
import repository.TranslationsRepository
import app.timeline.TimelineItemUpdateListener
import app.feed.openUrl
import qa.CoilImageLoader
import qc.BaseActivity
import io.noties.markwon.Markwon as MarkdownRenderer
import app.analytics.ImageUrlFormatter
import wc.LinkClickHandler

class CreateKudosActivity : BaseActivity(0, 18), LinkClickHandler, TimelineItemUpdateListener {

    lateinit var sharedPrefsStorage: CoilImageLoader

    lateinit var fileHelper: ImageUrlFormatter

    lateinit var markwon: MarkdownRenderer

    lateinit var translationsRepository: TranslationsRepository

    lateinit var viewModelErrorHandler: ClickHandler

    val viewModel: CreateKudosViewModel by viewModels()

    /**
     * This lazy is not synchronized, so its first read must come from a single thread. A missing
     * extra gives an empty string, never null.
     */
    private val senderId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("senderId").orEmpty()
    }

    private val feedType by lazy {
        // The safe cast makes this null when the extra is absent or is not a PageType.
        intent.getSerializableExtra("feedType") as? PageType
    }

    override fun onContactSelected(sender: Contact) {
        try {
            navigator.openProfile(sender)
        } catch (e: Exception) {
            // Opening the sender failed: show the "no permission" text instead
            viewModel.noPermissionSubtitle.removeObservers(this)
            // Removing this activity's earlier observers first stops repeated failures from
            // stacking observers, each of which would toast the same text.
            viewModel.noPermissionSubtitle.observe(this) { subtitle ->
                Toast.makeText(this, subtitle, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun openUrl(url: String) {
        try {
            // This resolves to the imported two-argument openUrl, not to this override, so it does
            // not recurse.
            openUrl(linkContext, url)
        } catch (e: Exception) {
            viewModel.viewModelErrorHandler.handleError(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CreateKudosScreen(viewModel)
        }
    }

    /** Sends the kudos; resolved from Koin on first use. */
    val themeLazy: Lazy<KudosService> = lazy { KoinLazyProvider(this).invoke() as KudosService }

    /** The signed-in session, which names the kudos' author. */
    fun sessionManager(): SharedPrefsStorage = viewModel.sharedPrefsStorage

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
