package repository

import com.quaranix.messenger.android.feature.home.homepages.DynamicFlyerWidgets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.quaranix.messenger.android.io.model.send.PollVoteRequest
import poll.WidgetUiCallback

/**
 * The widgets of an article or page.
 */
class WidgetRepository(private val widgetApi: WidgetApi) {

    private val cache = mutableMapOf<String, List<DynamicFlyerWidgets>>()

    /**
     * The widgets of a sender's slot: the ones loaded before, then (when none are loaded yet or
     * forceReload) the server's. A failed request emits nothing more.
     */
    fun loadWidgets(senderId: String, slot: String, anchor: String, forceReload: Boolean): Flow<List<DynamicFlyerWidgets>> = flow {
        val key = "$senderId/$slot/$anchor"
        cache[key]?.let { emit(it) }
        if (forceReload || cache[key] == null) {
            val response = widgetApi.getWidgets(senderId, slot, anchor)
            if (response.isSuccessful) {
                val widgets = response.body().orEmpty()
                cache[key] = widgets
                emit(widgets)
            }
        }
    }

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
