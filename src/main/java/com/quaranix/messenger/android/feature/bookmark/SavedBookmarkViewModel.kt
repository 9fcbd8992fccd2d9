/*
 * Loads the user's bookmarks for SavedBookmarkActivity and reports whether the last load failed.
 */
package com.quaranix.messenger.android.feature.bookmark

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.data.repository.BookmarksRepository
import app.feed.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listitems.TimelineItem
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * The user's saved bookmarks (built by the app's graph, SwitchingProvider case 46).
 */
class SavedBookmarkViewModel(
    val bookmarksRepository: BookmarksRepository,
    translationsRepository: TranslationsRepository,
    val analyticsTracker: AnalyticsTracker,
    val coroutineContext: CoroutineContext,
) : BaseViewModel(translationsRepository) {

    /** The bookmarked items; null until loaded or when loading failed. */
    val bookmarks = MutableLiveData<List<TimelineItem>?>()
    val loadFailed = MutableLiveData(false)

    fun loadBookmarks() {
        // The property is copied first because inside launch the name coroutineContext would
        // resolve to the coroutine scope's own context.
        val context = coroutineContext
        viewModelScope.launch {
            try {
                // The repository call runs on the injected context and the results are set back in
                // viewModelScope; on any exception bookmarks keeps its previous value and only
                // loadFailed turns true.
                bookmarks.value = withContext(context) { bookmarksRepository.getBookmarks() }
                loadFailed.value = false
            } catch (e: Exception) {
                loadFailed.value = true
            }
        }
    }
}
