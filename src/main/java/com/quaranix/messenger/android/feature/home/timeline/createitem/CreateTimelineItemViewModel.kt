/*
 * Holds the composer's state and sends one post at a time. upload and attach append to
 * attachments, and canPost accepts non-blank text or any attachment. post reads every attached
 * file through the ContentResolver into multipart parts on the IO dispatcher, then calls
 * api.createTimelineItem. isSending blocks further posts while a request runs and is reset
 * afterwards; a success tracks "create_post" and publishes the new id in posted, and any other
 * result publishes a translated generic message in error.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.UniqueIdGenerator2
import app.error.ErrorHandler
import app.feed.BaseViewModel
import app.messaging.MessageStore
import app.settings.LockState
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.send.TimelineItemRequest
import data.Upload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.Resource
import repository.TranslationsRepository
import repository.apiCall
import kotlin.coroutines.CoroutineContext

/**
 * Writing a new timeline post (built by the app's graph, SwitchingProvider case 19): a text, a
 * poll's options and picked images or files, sent as one post.
 */
class CreateTimelineItemViewModel(
    val errorHandler: ErrorHandler,
    val coroutineContext: CoroutineContext,
    val messageStore: MessageStore,
    val lockState: LockState,
    val uniqueIdGenerator: UniqueIdGenerator2,
    val analyticsTracker: AnalyticsTracker,
    translationsRepository: TranslationsRepository,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(translationsRepository) {

    /**
     * Must be assigned before post's request runs.
     */
    lateinit var api: CoyoApiInterface

    val attachments = MutableLiveData<List<Upload>>(emptyList())
    val isSending = MutableLiveData(false)
    /** The new item's id once the server has stored it. */
    val posted = MutableLiveData<String>()
    val error = MutableLiveData<String>()

    fun attach(upload: Upload) {
        // A new list is assigned so observers get a fresh value. Duplicates are kept: picking the
        // same uri twice sends it twice.
        attachments.value = attachments.value.orEmpty() + upload
    }

    /** Whether there is anything to post: a text or a file. */
    fun canPost(text: String) = text.isNotBlank() || attachments.value.orEmpty().isNotEmpty()

    /** Sends the post; pollOptions is null for a post that is no poll. */
    fun post(text: String, pollOptions: List<String>?, contentResolver: ContentResolver) {
        // Returns silently on an empty post or while a send is in progress.
        if (!canPost(text) || isSending.value == true) return
        // Snapshot taken at tap time; files attached during the send are not in this post. The
        // list is not cleared afterwards.
        val uploads = attachments.value.orEmpty()
        isSending.value = true
        viewModelScope.launch {
            val result = apiCall {
                // Every file is read fully into memory, off the main thread.
                val files = withContext(Dispatchers.IO) { uploads.map { part(contentResolver, it) } }
                // The text is trimmed, e.g. "  hi " is sent as "hi".
                api.createTimelineItem(TimelineItemRequest("POST", text.trim(), pollOptions), files)
            }
            // Reset before the result is inspected, so the button becomes usable again after a
            // failure as well.
            isSending.value = false
            if (result is Resource.Success) {
                analyticsTracker.track("create_post", null)
                posted.value = result.data!!.id
            } else {
                error.value = stringOf(com.quaranix.JoDi.engage.android.R.string.shared_something_went_wrong)
            }
        }
    }

    private fun part(contentResolver: ContentResolver, upload: Upload): MultipartBody.Part {
        val bytes = contentResolver.openInputStream(upload.uri)!!.use { it.readBytes() }
        // Falls back to a generic binary type when the resolver reports none.
        val type = (contentResolver.getType(upload.uri) ?: "application/octet-stream").toMediaType()
        return MultipartBody.Part.createFormData("files", upload.name, bytes.toRequestBody(type))
    }

    fun upload(uri: Uri) = attach(Upload(uri, uri.lastPathSegment ?: uri.toString()))
}
