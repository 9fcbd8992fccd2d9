package com.quaranix.messenger.android.feature.home.timeline

import androidx.paging.PageKeyedDataSource
import app.storage.TimelineUiListItem
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlinx.coroutines.runBlocking
import listitems.TimelineItem

/**
 * Pages of the timeline from the server, page 0 first; items in hidden are left out, translated
 * ones show their translation. A failed
 * load reports to onError and ends the list.
 */
class TimelineDataSource(
    private val api: CoyoApiInterface,
    private val hidden: Set<String>,
    /** Texts to show in place of the items' own, by item id. */
    private val translations: Map<String, String>,
    private val onError: (Throwable) -> Unit,
) : PageKeyedDataSource<Int, TimelineUiListItem>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TimelineUiListItem>) {
        val items = load(0, params.requestedLoadSize)
        callback.onResult(rows(items), null, if (items.size >= params.requestedLoadSize) 1 else null)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TimelineUiListItem>) {
        val items = load(params.key, params.requestedLoadSize)
        callback.onResult(rows(items), if (items.size >= params.requestedLoadSize) params.key + 1 else null)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TimelineUiListItem>) {
        callback.onResult(emptyList(), null)
    }

    private fun load(page: Int, size: Int): List<TimelineItem> = try {
        val response = runBlocking { api.getTimelineItems(page, size) }
        if (response.isSuccessful) {
            response.body().orEmpty()
        } else {
            onError(retrofit2.HttpException(response))
            emptyList()
        }
    } catch (e: Exception) {
        onError(e)
        emptyList()
    }

    private fun rows(items: List<TimelineItem>): List<TimelineUiListItem> =
        items.filter { it.id !in hidden }.map { item ->
            val translation = translations[item.id]
            TimelineUiListItem(if (translation == null) item else item.copy(timelineData = item.timelineData?.copy(text = translation, isTranslated = true)), null)
        }
}
