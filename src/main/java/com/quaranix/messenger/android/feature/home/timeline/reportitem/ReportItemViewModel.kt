/*
 * Holds the outcome of reporting one item, whose id and type come from the saved state. Coroutines
 * run on the injected context joined with viewModelJob. onReportResponse turns a server response
 * into a true or false value on reportSucceeded, which the report screen observes.
 */
package com.quaranix.messenger.android.feature.home.timeline.reportitem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import repository.TranslationsRepository
import java.net.HttpURLConnection
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.feed.BaseViewModel
import tx.ResponseWrapper
import datasource.CommentsInteractor
import local.TimelineRepository as TimelineInteractor

class ReportItemViewModel(
    val timelineInteractor: TimelineInteractor,
    val coroutineCtx: CoroutineContext,
    val commentsInteractor: CommentsInteractor,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * Parent of every coroutine launched on this scope.
     */
    val viewModelJob: CompletableJob = Job()

    val reportSucceeded = MutableLiveData<Boolean>()
    val reportState = MutableLiveData<Boolean>()
    /**
     * Becomes an empty string when the saved state has no itemId.
     */
    val itemId = savedStateHandle.get<String>("itemId").orEmpty()
    /**
     * Falls back to TIMELINE_ITEM when no type was saved.
     */
    val itemType =
        savedStateHandle.get<TargetTypeEnum?>("itemType") ?: TargetTypeEnum.TIMELINE_ITEM

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + viewModelJob

    // Only a successful response with HTTP 201 counts as a completed report
    fun onReportResponse(response: ResponseWrapper?) {
        // A null response posts false, and so does any other success code such as 200. postValue
        // lets this be called from a background thread.
        reportSucceeded.postValue(
            response != null &&
                response.raw.isSuccessful() &&
                response.raw.code == HttpURLConnection.HTTP_CREATED
        )
    }
}
