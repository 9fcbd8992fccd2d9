package com.quaranix.messenger.android.feature.home.kudos

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import bg.Contact
import app.news.PageType
import app.di.ClickHandler
import hg.TranslationsRepository
import app.timeline.TimelineItemUpdateListener
import app.feed.openUrl
import qa.CoilImageLoader
import qc.BaseActivity
import so.MarkdownRenderer
import app.analytics.ImageUrlFormatter
import wc.LinkClickHandler

class CreateKudosActivity : BaseActivity(0, 18), LinkClickHandler, TimelineItemUpdateListener {

    lateinit var sharedPrefsStorage: CoilImageLoader

    lateinit var fileHelper: ImageUrlFormatter

    lateinit var mixpanelManager: MarkdownRenderer

    lateinit var translationsRepository: TranslationsRepository

    lateinit var viewModelErrorHandler: ClickHandler

    private val viewModel: CreateKudosViewModel by viewModels()

    /**
     * No locking, so read this from one thread only. A missing extra gives an empty string, never
     * null.
     */
    private val senderId by lazy(LazyThreadSafetyMode.NONE) {
        intent.getStringExtra("senderId").orEmpty()
    }

    private val feedType by lazy {
        // as? gives null when the extra is missing or is not a PageType.
        intent.getSerializableExtra("feedType") as? PageType
    }

    override fun onSenderClick(sender: Contact) {
        try {
            // Any exception from opening the profile falls into the catch below.
            defaultKoinLazyProvider.openProfile(sender)
        } catch (e: Exception) {
            // Opening the sender failed: show the "no permission" text instead
            viewModel.noPermissionSubtitle.observe(this) { subtitle ->
                Toast.makeText(this, subtitle, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onLinkClick(url: String) {
        try {
            openUrl(linkNavigator, url)
        } catch (e: Exception) {
            // Failures to open the URL go to the view model's error handler; nothing is shown
            // here.
            viewModel.viewModelErrorHandler.handleError(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CreateKudosScreen(viewModel)
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
