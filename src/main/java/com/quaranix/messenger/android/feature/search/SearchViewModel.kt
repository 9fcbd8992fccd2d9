/*
 * Runs a debounced search. Each term set through onSearchTermChanged passes through debounce and
 * switchMap into SearchRepository.search, together with the domain read from saved state and the
 * ids from getSelectedFilterIds. onFiltersSelected stores the chosen filters and sets the term
 * again, so the chain searches once more with the new ids. The filter list loads once, when
 * filters is first observed.
 */
package com.quaranix.messenger.android.feature.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.SearchFilter
import app.error.ErrorHandler
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import repository.SearchRepository
import repository.TranslationsRepository
import util.debounce
import viewmodel.ViewModelBase
import kotlin.coroutines.CoroutineContext

class SearchViewModel(
    private val coroutineCtx: CoroutineContext,
    val searchRepository: SearchRepository,
    val errorHandler: ErrorHandler,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModelBase(translationsRepository), CoroutineScope {
    /**
     * The getter joins coroutineCtx with job on each read, so every coroutine launched in this
     * scope becomes a child of job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val job: CompletableJob = Job()

    /**
     * Read from the saved state key searchDomain; when no value is there, searches run over pages.
     */
    val domain = savedStateHandle.get<SearchDomain>("searchDomain") ?: SearchDomain.PAGE

    private val searchTerm: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }

    private val results: MutableLiveData<List<SearchFilter>> = MutableLiveData()

    private val selectedFilters: MutableLiveData<List<SearchFilter>> =
        MutableLiveData<List<SearchFilter>>().apply {
            value = arrayListOf()
        }

    init {
        searchTerm.postValue("")
    }

    /**
     * switchMap drops the previous search LiveData whenever a new debounced term arrives; filter
     * ids are read at that moment, not when the term was typed.
     */
    val debouncedTerm = searchTerm.debounce(300L).switchMap { term ->
        searchRepository.search(term, domain, getSelectedFilterIds())
    }

    val noPermissionMessage = stringLiveData(R.string.shared_no_permission_subtitle)

    /** The filters the search offers: "ALL", then the server's categories of domain. */
    val filters = liveData {
        emit(listOf(SearchFilter("ALL")) + searchRepository.getFilters(domain))
    }

    fun onSearchTermChanged(term: String) {
        searchTerm.value = term
    }

    /** Chooses the filters and searches the current term again with them. */
    fun onFiltersSelected(filters: List<SearchFilter>) {
        selectedFilters.value = filters
        // Setting the same string still notifies LiveData observers, which restarts the debounced
        // search with the filters just stored.
        searchTerm.value = searchTerm.value
    }

    /**
     * A null or empty selection gives null. A single filter loses ALL: [ALL] gives an empty list
     * and [x] gives [x]. Two or more keep every id as is, so [ALL, x] gives [ALL, x].
     */
    fun getSelectedFilterIds(): ArrayList<String>? {
        return if (selectedFilters.value != null) {
            when (selectedFilters.value?.size) {
                0 -> null
                1 -> {
                    selectedFilters.value?.filter {
                        it.id != "ALL"
                    }?.map {
                        it.id
                    }?.let {
                        ArrayList<String>().apply {
                            addAll(it)
                        }
                    }
                }
                else -> {
                    selectedFilters.value?.map {
                        it.id
                    }?.let {
                        ArrayList<String>().apply {
                            addAll(it)
                        }
                    }
                }
            }
        } else null
    }
}
