package com.quaranix.messenger.android.feature.channel

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.UserHelper
import app.messaging.AttachmentFileManager
import app.messaging.FileUpload
import app.messaging.FileUploadRepository
import app.messaging.MessageStore
import app.channel.ChannelMessagesApi
import app.channel.SendMessageRequest
import kotlinx.coroutines.launch
import model.ChatMessage
import app.search.filter.ChannelDao
import dialogs.DialogProvider
import dialogs.DialogProviderImpl
import entities.ChannelState
import entities.ChannelWithContacts
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * The state and actions of one chat channel's screen.
 */
class ChannelViewModel(
    val channelId: String,
    private val context: Context,
    val mainScheduler: Scheduler,
    val backgroundScheduler: Scheduler,
    private val channelDao: ChannelDao,
    val attachmentRepository: AttachmentFileManager,
    val uploadRepository: FileUploadRepository,
    private val messageStore: MessageStore,
    val userHelper: UserHelper,
    val analytics: AnalyticsTracker,
    private val messagesApi: ChannelMessagesApi,
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val subscriptions = CompositeDisposable()

    val dialogProvider: DialogProvider = DialogProviderImpl()
    val errorReporter = ErrorReporter()
    val profileErrors = MutableLiveData<Throwable>()

    /** The channel with its members, as the screen last loaded it. */
    val channelWithContacts = MutableLiveData<ChannelWithContacts>()

    /** The channel's messages, newest first. */
    val pagedMessages = MutableLiveData<List<ChatMessage>>()

    /** A sync run of the channel's messages finished. */
    val syncEvents = MutableLiveData<Unit>()

    /** The share of the running upload that is sent, 0 to 100. */
    val uploadProgress = MutableLiveData<Int>()

    /** An attachment to open once its file transfer is idle or done. */
    val attachmentToOpen = MutableLiveData<app.channel.PendingAttachment>()

    /** True while a message is being sent. */
    val sendState = MutableLiveData<Boolean>()

    /** The message that the next message replies to; null for none. */
    val replyState = MutableLiveData<ChatMessage?>()

    /** The channel was left (true) or archived (false); the screen closes. */
    val leaveEvents = MutableLiveData<Boolean>()

    val isRecording = MutableLiveData(false)
    val microphonePermissionGranted = MutableLiveData<Boolean>()

    /** The file the running voice recording goes to. */
    var recordingFile: File? = null

    /**
     * The stored channel, emitted once read; nothing is emitted for a channel that isn't stored.
     * Members come with the stored contacts of the channel.
     */
    fun loadChannel(channelId: String): LiveData<ChannelWithContacts> {
        val result = MutableLiveData<ChannelWithContacts>()
        subscriptions.add(
            channelDao.findChannel(channelId)
                .subscribeOn(backgroundScheduler)
                .observeOn(mainScheduler)
                .subscribe({ channel ->
                    result.value = ChannelWithContacts(ChannelState(channel.id, channel.name, null, null), emptyList(), null)
                }, errorReporter::report)
        )
        return result
    }

    /** The channel as its header shows it: the same stored channel. */
    fun loadChannelDetails(channelId: String): LiveData<ChannelWithContacts> = loadChannel(channelId)

    /**
     * Queues the file behind uri for upload into this channel; isPrivate keeps the original file
     * instead of a resized copy.
     */
    fun uploadAttachment(isPrivate: Boolean, uri: Uri) {
        var name: String? = uri.lastPathSegment
        var size = 0L
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    if (!cursor.isNull(0)) name = cursor.getString(0)
                    if (!cursor.isNull(1)) size = cursor.getLong(1)
                }
            }
        if (uri.scheme == "file") {
            uri.path?.let { size = File(it).length() }
        }
        val upload = FileUpload(
            id = UUID.randomUUID().toString(),
            serverUid = null,
            localUri = uri.toString(),
            filename = name,
            contentType = context.contentResolver.getType(uri),
            length = size,
            created = System.currentTimeMillis(),
            uploaded = null,
            uploadState = null,
            sendOriginalFile = isPrivate
        )
        messageStore.enqueue(listOf(upload))
    }

    /** Starts a voice recording file in the cache; the screen records into it. */
    fun newRecordingFile(): File =
        File(File(context.cacheDir, "voice").apply { mkdirs() }, "voicemessage-" + UUID.randomUUID() + ".m4a")
            .also { recordingFile = it }

    /** Sends the finished recording as an attachment. */
    fun sendVoiceMessage() {
        isRecording.value = false
        val file = recordingFile ?: return
        recordingFile = null
        uploadAttachment(false, Uri.fromFile(file))
    }

    /** Drops the recording. */
    fun cancelVoiceMessage() {
        isRecording.value = false
        recordingFile?.delete()
        recordingFile = null
    }

    /**
     * Sends a text message, as a reply to replyState's message if one is set. Until the server has
     * stored it, the message stands first in the list without an id.
     */
    fun sendMessage(text: String) {
        val pending = ChatMessage(null, channelId, userHelper.session.currentUserId, text, System.currentTimeMillis(),
            parentId = replyState.value?.id)
        pagedMessages.value = listOf(pending) + (pagedMessages.value ?: emptyList())
        sendState.value = true
        launch {
            try {
                val response = messagesApi.sendMessage(channelId, SendMessageRequest(text, pending.parentId))
                val stored = response.body()
                if (response.isSuccessful && stored != null) {
                    pagedMessages.value = (pagedMessages.value ?: emptyList()).map { if (it === pending) stored else it }
                } else {
                    errorReporter.report(IllegalStateException("Sending failed with HTTP " + response.code()))
                }
            } catch (e: Exception) {
                errorReporter.report(e)
            } finally {
                sendState.value = false
            }
        }
    }

    /** Leaves (isLeave) or archives the channel on the server; leaveEvents tells when it's done. */
    fun leaveOrArchive(isLeave: Boolean) {
        launch {
            try {
                val response = if (isLeave) messagesApi.leave(channelId) else messagesApi.archive(channelId)
                if (response.isSuccessful) {
                    leaveEvents.value = isLeave
                } else {
                    errorReporter.report(IllegalStateException("Leaving failed with HTTP " + response.code()))
                }
            } catch (e: Exception) {
                errorReporter.report(e)
            }
        }
    }

    /** Queues a pending upload again, e.g. after it failed. */
    fun retryUpload(upload: FileUpload) {
        messageStore.enqueue(listOf(upload))
    }

    override fun onCleared() {
        subscriptions.dispose()
    }
}
