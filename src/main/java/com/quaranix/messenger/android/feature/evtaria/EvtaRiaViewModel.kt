/*
 * Exposes a paged LiveData list of page items for one page category, along with load and refresh
 * flags. The category is read once from saved state. Rows from PageDao are mapped to PageItem, and
 * the view model itself is handed to PageBoundaryCallback.
 */
package com.quaranix.messenger.android.feature.evtaria

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import callbacks.PageBoundaryCallback
import com.quaranix.messenger.android.io.persistence.data.Page.Companion.PageLocalType
import dao.PageDao
import interactors.PageRepository
import sharetarget.ShareUiMapper
import repository.TranslationsRepository
import viewmodel.PagedViewModel

class EvtaRiaViewModel(
    val pageRepository: PageRepository,
    val pageDao: PageDao,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : PagedViewModel(translationsRepository) {

    val pageLocalType: PageLocalType

    /**
     * This must stay above the pagedList initializer, because initializers run in order and
     * pagedList reads pageLocalType.
     */
    init {
        val temp: String? = savedStateHandle["pageLocalType"]
        // A missing key falls back to "ALL". A string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        pageLocalType = PageLocalType.valueOf(temp ?: "ALL")
    }

    /**
     * The list loads 12 items per page.
     */
    val pagedList = LivePagedListBuilder(
        pageDao.getPages(pageLocalType).map(ShareUiMapper(20) as (com.quaranix.messenger.android.io.persistence.data.Page) -> evtaria.PageItem),
        PagedList.Config.Builder().setPageSize(12).build()
    ).setBoundaryCallback(PageBoundaryCallback(this)).build()

    /**
     * This is the writable side of loadState.
     */
    val isLoading = MutableLiveData<Boolean>()

    /** Whether pages are loading (null before the first load). */
    val loadState: androidx.lifecycle.LiveData<Boolean> get() = isLoading

    /** The pull-to-refresh spinner of the list. */
    val isRefreshing = MutableLiveData<Boolean>()
}
