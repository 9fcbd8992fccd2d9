/*
 * Runs global searches against the server and turns the flat result list into sectioned rows for
 * display. search cancels any earlier request, resets the filter to everything and stores a
 * loading, success or error resource in results. groupedResults re-emits the current results
 * whenever the filter changes, and groupedList rebuilds the sections from them: headers, records
 * and "show all" entries. showAll only changes the filter, so the same results are regrouped
 * without a new request.
 */
package com.quaranix.messenger.android.feature.globalsearch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.SingleLiveEvent
import app.feed.BaseViewModel
import app.globalsearch.GlobalSearchRepository
import app.repository.SearchRepository
import app.repository.TranslationsRepository
import app.search.filter.GroupHeaderItem
import app.search.filter.MarkHeaderReadItem
import app.search.filter.SearchFilter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.globalsearch.model.GlobalSearchGroupedUiModel
import com.quaranix.messenger.android.repository.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.HttpException
import app.globalsearch.GlobalSearchResult
import kotlin.coroutines.CoroutineContext

/**
 * The scope uses viewModelScope's context, so each launched search is cancelled when the view
 * model is cleared.
 */
class GlobalSearchViewModel(
    private val translationsRepository: TranslationsRepository,
    globalSearchRepository: GlobalSearchRepository,
    private val mixpanelManager: AnalyticsTracker,
) : BaseViewModel(translationsRepository),
    CoroutineScope {

    private val searchRepository: SearchRepository = globalSearchRepository

    /**
     * Holds the latest search; it is lateinit, so it is checked with isInitialized before it is
     * cancelled.
     */
    private lateinit var coroutineJob: Job
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val results = MutableLiveData<Resource<List<GlobalSearchGroupedUiModel>>>()
    private val filter = MutableLiveData(SearchFilter.EVERYTHING)
    /**
     * Emits only when the filter value really changes, so setting the same filter again does not
     * regroup the results.
     */
    private val distinctFilter = filter.distinctUntilChanged()

    private val queryTrigger = MutableLiveData<Any>()

    private val sectionExpansion = SingleLiveEvent<Any>()

    // re-emits the current results whenever the selected filter changes
    private val groupedResults = results.switchMap { resource ->
        distinctFilter.map { resource }
    }

    val title: String = translationsRepository.getString(R.string.global_search_title)

    /** The results in sections by kind: at most three a kind for everything, all of the chosen kind. */
    val groupedList = groupedResults.map { resource ->
        val chosen = filter.value ?: SearchFilter.EVERYTHING
        // Only the list inside the resource is transformed; each kind of result becomes one
        // section, and kinds with no records produce nothing.
        resource.map { found ->
            SearchFilter.values().filter { it != SearchFilter.EVERYTHING && (chosen == SearchFilter.EVERYTHING || chosen == it) }.flatMap { kind ->
                val records = found.filter { (it as GlobalSearchResult).type == kind.type }
                when {
                    records.isEmpty() -> emptyList()
                    // For example, 5 message results with the everything filter give a header
                    // counting 5, the first 3 records and a "show all" entry for that kind.
                    chosen == SearchFilter.EVERYTHING -> buildGroupedList(kind.title, records.size, records.take(3), kind)
                    else -> listOf<GlobalSearchGroupedUiModel>(GroupHeaderItem(kind.title, records.size)) + records
                }
            }
        }
    }

    /** Searches everything for term; a blank term clears the results without asking the server. */
    fun search(term: String) {
        // Cancelling the previous search stops a slower, older response from overwriting the
        // results of this term.
        if (::coroutineJob.isInitialized) coroutineJob.cancel()
        // Each new term starts from the everything view, whatever section was expanded before.
        filter.value = SearchFilter.EVERYTHING
        if (term.isBlank()) {
            results.value = Resource.success(emptyList())
            return
        }
        // Set before the launch, so observers see the loading state at once.
        results.value = Resource.loading()
        coroutineJob = launch {
            // viewModelScope runs on the main dispatcher, so results can be assigned directly
            // here.
            results.value = try {
                val response = searchRepository.search(term.trim())
                // A non-2xx response becomes an error wrapping an HttpException, and a null body
                // counts as an empty list.
                if (response.isSuccessful) Resource.success(response.body().orEmpty()) else Resource.error(HttpException(response))
            } catch (e: IOException) {
                // Only network IOExceptions become an error resource here.
                Resource.error(e)
            }
        }
    }

    /** Shows every result of kind ("show all" of its section). */
    fun showAll(kind: SearchFilter) {
        // The new value passes through distinctFilter, which makes groupedList regroup the current
        // results for this kind alone.
        filter.value = kind
    }

    companion object {
        // header, the section's items and, for more than three items, a "show all" entry
        @JvmStatic
        fun buildGroupedList(
            headerTitle: Int,
            listSize: Int,
            listRecords: List<GlobalSearchGroupedUiModel>,
            filter: SearchFilter
        ): ArrayList<GlobalSearchGroupedUiModel> {
            val groupedList = ArrayList<GlobalSearchGroupedUiModel>()

            groupedList.add(GroupHeaderItem(headerTitle, listSize))
            groupedList.addAll(listRecords)

            // With 4 or more records a "show all" entry follows; with exactly 3 the section ends
            // after the records.
            if (listSize > 3) {
                groupedList.add(MarkHeaderReadItem(filter))
            }

            return groupedList
        }
    }
}
