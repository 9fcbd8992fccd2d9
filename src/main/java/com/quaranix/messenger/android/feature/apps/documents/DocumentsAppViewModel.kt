/*
 * Backs one documents folder screen. It takes the sender, root folder and display flags from saved
 * state and builds a FileIdentifier from the sender and root folder. That identifier flows through
 * LiveData into the repository, once for the folder itself and once for a paged list of its files.
 * Coroutines run on the injected context joined with this model's own SupervisorJob.
 */
package com.quaranix.messenger.android.feature.apps.documents

import app.analytics.SingleLiveEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.quaranix.JoDi.engage.android.R
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import documents.FileIdentifier
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import pager.PagerConfigBuilder
import repository.DocumentsAppRepository
import repository.TranslationsRepository

@HiltViewModel
class DocumentsAppViewModel @Inject constructor(
    private val documentsAppRepository: DocumentsAppRepository,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * These keys match the arguments DocumentsAppActivity puts on each DocumentsFragment; an
     * absent key becomes an empty string.
     */
    private val rootFolderId = savedStateHandle.get<String>("rootFolderId") ?: ""
    private val senderId = savedStateHandle.get<String>("senderId") ?: ""

    val folderName = savedStateHandle.get<String>("documentAppFolderName").orEmpty()
    /**
     * Both flags default to true when the caller leaves them unset.
     */
    private val documentAppRoot = savedStateHandle.get<Boolean>("documentAppRoot") ?: true
    private val documentAppShowAuthor = savedStateHandle.get<Boolean>("documentAppShowAuthor") ?: true

    val isRoot get() = documentAppRoot

    val showAuthor get() = documentAppShowAuthor

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val selection = SingleLiveEvent<Any>()

    private val folderLiveData = MutableLiveData<FileIdentifier>().apply {
        // postValue delivers on the main thread later, so observers receive the first identifier
        // asynchronously rather than during construction.
        postValue(FileIdentifier(senderId, rootFolderId))
    }
    /**
     * Each new identifier switches to the repository's LiveData for that folder and drops the
     * previous one.
     */
    val folderData = folderLiveData.switchMap {
        documentsAppRepository.getPagedFile(it)
    }

    private val pagingConfig = PagerConfigBuilder().apply {
        initialLoadSize = 10
        setPageSize(10)
        prefetchDistance = 1
    }.build()

    /**
     * distinctUntilChanged keeps an equal identifier that is posted again from restarting the
     * paged load.
     */
    val pagedItems = folderLiveData.distinctUntilChanged().switchMap {
        documentsAppRepository.getPagedFiles(it, pagingConfig)
    }

    val emptyStateText = stringResource(R.string.files_empty_state_state)
    val goBackText = stringResource(R.string.shared_go_back)
}
