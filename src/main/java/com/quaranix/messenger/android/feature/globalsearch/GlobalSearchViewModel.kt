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
import kotlin.coroutines.CoroutineContext

class GlobalSearchViewModel(
    private val translationsRepository: TranslationsRepository,
    globalSearchRepository: GlobalSearchRepository,
    private val mixpanelManager: AnalyticsTracker,
) : BaseViewModel(translationsRepository),
    CoroutineScope {

    private val searchRepository: SearchRepository = globalSearchRepository

    private lateinit var coroutineJob: Job
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val results = MutableLiveData<Resource<List<GlobalSearchGroupedUiModel>>>()
    private val filter = MutableLiveData(SearchFilter.EVERYTHING)
    private val distinctFilter = filter.distinctUntilChanged()

    private val queryTrigger = MutableLiveData<Any>()

    private val sectionExpansion = SingleLiveEvent<Any>()

    // re-emits the current results whenever the selected filter changes
    private val groupedResults = results.switchMap { resource ->
        distinctFilter.map { resource }
    }

    val title: String = translationsRepository.getString(R.string.global_search_title)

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

            if (listSize > 3) {
                groupedList.add(MarkHeaderReadItem(filter))
            }

            return groupedList
        }
    }
}
