package repository

import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.quaranix.messenger.android.io.model.send.PollVoteRequest
import poll.WidgetUiCallback
import app.widgets.model.Widget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

/**
 * The widgets of an article or page.
 */
class WidgetRepository(private val widgetApi: WidgetApi) {

    private val cache = mutableMapOf<String, List<DynamicFlyerWidgets>>()

    /** Widgets changed on the device (a rich text's translation), by id; they show in place of the server's. */
    private val saved = java.util.concurrent.ConcurrentHashMap<String, Widget>()

    /** The widgets of an article (sender's slot blog-article), a rich text with its settings as saved here. */
    suspend fun loadWidgets(senderId: String, articleId: String?): List<Widget> {
        val response = widgetApi.getWidgets(senderId, "blog-article", articleId.orEmpty())
        return response.body().orEmpty().takeIf { response.isSuccessful }.orEmpty().map { widget ->
            saved[widget.id] ?: Widget(widget.id, widget.key,
                if (widget.key == "rte") WidgetSettings.RTEWidgetSettings(html = widget.settings["html"] as? String) else null)
        }
    }

    fun saveWidget(widget: Widget) {
        saved[widget.id] = widget
    }

    /** The rich texts of an article as the article screen shows them: Loading, then their items. */
    fun rteWidgets(senderId: String, appId: String?, senderSlug: String?, articleId: String?, language: String?): Flow<app.news.Resource<List<app.news.WidgetItem>>> = flow {
        emit(app.news.Resource.Loading)
        emit(app.news.Resource.OtherData(loadWidgets(senderId, articleId).filter { it.settings is WidgetSettings.RTEWidgetSettings }.map { app.news.WidgetItem(it, null) }))
    }

    /** widget as shown: a rich text's translation in place of its HTML while that is to show. */
    private fun shown(widget: DynamicFlyerWidgets): DynamicFlyerWidgets {
        val settings = saved[widget.id]?.settings as? WidgetSettings.RTEWidgetSettings ?: return widget
        return if (settings.showTranslation && settings.translatedHtml != null) widget.copy(settings = widget.settings + ("html" to settings.translatedHtml)) else widget
    }

    /**
     * The widgets of a sender's slot: the ones loaded before, then (when none are loaded yet or
     * forceReload) the server's. A failed request emits nothing more.
     */
    fun loadWidgets(senderId: String, slot: String, anchor: String, forceReload: Boolean): Flow<List<DynamicFlyerWidgets>> = flow {
        val key = "$senderId/$slot/$anchor"
        cache[key]?.let { emit(it.map(::shown)) }
        if (forceReload || cache[key] == null) {
            val response = widgetApi.getWidgets(senderId, slot, anchor)
            if (response.isSuccessful) {
                val widgets = response.body().orEmpty()
                cache[key] = widgets
                emit(widgets.map(::shown))
            }
        }
    }

    /** The widget widgetId among those request loads, or those fallback has where that fails. */
    suspend fun fetchWidget(widgetId: String, request: WidgetLoad, fallback: WidgetLoad): DynamicFlyerWidgets? =
        (try { request.load() } catch (e: Exception) { fallback.load() }).firstOrNull { it.id == widgetId }

    /**
     * Votes for optionId of a single-choice poll widget (text: the answer of an "other" option),
     * in place of the user's earlier vote there; uiCallBack is told how it ended. votingType is not
     * part of the request.
     */
    suspend fun selectPollOption(widgetId: String, optionId: String, text: String?, votingType: Int, uiCallBack: WidgetUiCallback) {
        report(apiCall { widgetApi.vote(widgetId, PollVoteRequest(optionId, text)) }, uiCallBack)
    }

    /** Adds (selected) or takes back the vote for optionId, shown at position, of a multiple-choice poll widget. */
    suspend fun togglePollOption(widgetId: String, optionId: String, selected: Boolean, position: Int, uiCallBack: WidgetUiCallback) {
        report(apiCall { if (selected) widgetApi.addVote(widgetId, optionId) else widgetApi.removeVote(widgetId, optionId) }, uiCallBack)
    }

    /** A saved vote changes the widgets' counts, so every widget list is loaded again next time. */
    private fun report(result: Resource<Unit>, uiCallBack: WidgetUiCallback) {
        if (result is Resource.Success) {
            cache.clear()
            uiCallBack.onVoteSaved()
        } else {
            uiCallBack.onVoteFailed()
        }
    }
}

/** One way to get the widgets of a page. */
fun interface WidgetLoad {
    suspend fun load(): List<DynamicFlyerWidgets>
}
