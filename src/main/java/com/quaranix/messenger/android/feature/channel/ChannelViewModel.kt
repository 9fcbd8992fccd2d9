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
import app.messaging.FileUploadDao
import app.messaging.FileUploadRepository
import app.messaging.MessageStore
import app.channel.ChannelMessagesApi
import app.channel.SendMessageRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.map
import app.db.MessagesDaoWrapper
import app.messaging.MessageSyncRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.ChannelResponse
import com.quaranix.messenger.android.io.persistence.ChannelStore
import com.quaranix.messenger.android.io.persistence.data.Message
import entities.ChannelStats
import entity.UnreadMessageCount
import model.ChannelSummary
import java.io.IOException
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
    private val messages: MessagesDaoWrapper,
    coyoApi: CoyoApiInterface,
    val contactRepository: data.ContactRepository,
) : ViewModel(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    private val subscriptions = CompositeDisposable()

    val dialogProvider: DialogProvider = DialogProviderImpl()
    val errorReporter = ErrorReporter()
    val profileErrors = MutableLiveData<Throwable>()

    /** The channel with its members, as the screen last loaded it. */
    val channelWithContacts = MutableLiveData<ChannelWithContacts>()

    private val sync = MessageSyncRepository(coyoApi, channelId, messages)
    val messageRepository get() = messages

    /** The channel's messages, newest first; a message the server doesn't have yet has no id. */
    val pagedMessages: LiveData<List<ChatMessage>> = messages.observeMessagesWithAttachments(channelId).map { rows ->
        rows.flatMap { (it, attachments) ->
            val message = ChatMessage(it.serverId, it.channelId, it.contact, it.message, it.created, deleted = it.deleted,
                hasAttachment = attachments.isNotEmpty())
            (if (attachments.isEmpty() || !it.message.isNullOrBlank()) listOf(message) else emptyList()) +
                attachments.map { attachment -> message.copy(text = attachment.name, attachment = attachment) }
        }.also { markReadAfter(it.firstOrNull { message -> message.id != null }) }
    }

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

    /** The channel as the server last sent it; null until loaded. */
    val channel = MutableLiveData<ChannelResponse?>()

    /** The ids of the members who are typing, as the socket tells. */
    val typingUsers = MutableLiveData<Set<String>>(emptySet())

    private val loaded = MutableLiveData<ChannelWithContacts>()
    private var loading = false
    private var lastMarkedRead: String? = null

    /**
     * The channel with its members, emitted once loaded from the server; without a connection the
     * stored channel, with the signed-in user as its only known member.
     */
    fun loadChannel(channelId: String): LiveData<ChannelWithContacts> {
        if (!loading) {
            loading = true
            launch {
                try {
                    val response = messagesApi.getChannel(channelId)
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        channel.value = body
                        loaded.value = ChannelWithContacts(ChannelState(body.id, body.name, false, false),
                            body.members.map { ChannelSummary(it.id, it.displayName.orEmpty()) }, ChannelStats(body.members.size - 1))
                    } else {
                        errorReporter.report(IllegalStateException("Loading the channel failed with HTTP " + response.code()))
                    }
                } catch (e: IOException) {
                    val stored = withContext(Dispatchers.IO) { channelDao.findChannel(channelId).blockingGet() }
                    if (stored != null) {
                        loaded.value = ChannelWithContacts(ChannelState(stored.id, stored.name, false, false),
                            listOf(ChannelSummary(userHelper.session.currentUserId)), null)
                    }
                }
                syncNewest()
            }
        }
        return loaded
    }

    /** The channel as its header shows it: the same channel. */
    fun loadChannelDetails(channelId: String): LiveData<ChannelWithContacts> = loadChannel(channelId)

    private suspend fun syncNewest() {
        try {
            sync.syncNewest()
        } catch (e: Exception) {
            errorReporter.report(e)
        }
        syncEvents.value = Unit
    }

    /** Fetches a page of messages older than the stored ones; true when some arrived. */
    fun loadOlder() {
        if (loadingOlder) return
        loadingOlder = true
        launch {
            try {
                sync.syncOldest()
            } catch (e: Exception) {
                errorReporter.report(e)
            } finally {
                loadingOlder = false
            }
        }
    }

    private var loadingOlder = false

    /** Tells the server that the user has read the channel, once per newest message of another member. */
    private fun markReadAfter(newest: ChatMessage?) {
        if (newest == null || newest.id == null || newest.id == lastMarkedRead || userHelper.isCurrentUser(newest.authorId)) return
        lastMarkedRead = newest.id
        launch {
            try {
                if (messagesApi.markRead(channelId).isSuccessful) {
                    withContext(Dispatchers.IO) {
                        messages.database.unreadMessageCountDao().upsert(UnreadMessageCount(0, channelId, userHelper.session.currentUserId))
                    }
                }
            } catch (e: IOException) {
                lastMarkedRead = null
            }
        }
    }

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
            uploadState = FileUploadDao.PENDING,
            sendOriginalFile = isPrivate
        )
        launch(Dispatchers.IO) { uploadRepository.dao.insert(upload, channelId) }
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
        val upload = FileUpload(UUID.randomUUID().toString(), null, Uri.fromFile(file).toString(), file.name, "audio/mp4",
            file.length(), System.currentTimeMillis(), null, FileUploadDao.UPLOADING, false)
        launch {
            val sent = withContext(Dispatchers.IO) {
                uploadRepository.dao.insert(upload, channelId)
                messageStore.upload(upload)
            }
            if (sent) sendMessage("")
        }
    }

    /** Drops the recording. */
    fun cancelVoiceMessage() {
        isRecording.value = false
        recordingFile?.delete()
        recordingFile = null
    }

    /**
     * Sends a text message, as a reply to replyState's message if one is set. It is stored at once
     * without a serverId; one that the server doesn't take stays unsent until a later sync sends it.
     */
    fun sendMessage(text: String) {
        val pending = Message(UUID.randomUUID().toString(), null, channelId, text, null, null, null, System.currentTimeMillis(),
            userHelper.session.currentUserId, null, app.db.SENDING, false, false)
        val parentId = replyState.value?.id
        suspend fun keepUnsent() = withContext(Dispatchers.IO) { messages.insert(pending.copy(syncingState = null)) }
        sendState.value = true
        launch {
            try {
                val uploads = withContext(Dispatchers.IO) { uploadRepository.dao.uploadedFor(channelId) }
                if (text.isBlank() && uploads.isEmpty()) return@launch
                withContext(Dispatchers.IO) { messages.insert(pending) }
                val response = messagesApi.sendMessage(channelId, SendMessageRequest(text, parentId, pending.id, uploads.values.toList()))
                val stored = response.body()
                if (response.isSuccessful && stored != null) {
                    val others = channel.value?.members.orEmpty().map { it.id }.filter { it != userHelper.session.currentUserId }
                    withContext(Dispatchers.IO) {
                        messages.save(listOf(stored))
                        uploadRepository.dao.attach(uploads)
                        app.channel.ContactInteractionUpdater(this@ChannelViewModel, others).update()
                    }
                } else {
                    keepUnsent()
                    errorReporter.report(IllegalStateException("Sending failed with HTTP " + response.code()))
                }
            } catch (e: IOException) {
                // Kept unsent: the next sync sends it
                keepUnsent()
            } catch (e: Exception) {
                errorReporter.report(e)
            } finally {
                sendState.value = false
            }
        }
    }

    /** Deletes one of the user's own messages on the server; the stored one follows. */
    fun deleteMessage(id: String) {
        launch {
            try {
                val response = messagesApi.deleteMessage(channelId, id)
                val stored = response.body()
                if (response.isSuccessful && stored != null) {
                    withContext(Dispatchers.IO) { messages.save(listOf(stored)) }
                } else {
                    errorReporter.report(IllegalStateException("Deleting failed with HTTP " + response.code()))
                }
            } catch (e: Exception) {
                errorReporter.report(e)
            }
        }
    }

    /** Mutes or pins the channel for the user (setting "mute" or "pin"), or undoes it. */
    fun setChannelFlag(setting: String, on: Boolean) {
        launch {
            try {
                val response = if (on) messagesApi.enable(channelId, setting) else messagesApi.disable(channelId, setting)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    channel.value = body
                    withContext(Dispatchers.IO) { ChannelStore(messages.database).saveChannels(listOf(body)) }
                } else {
                    errorReporter.report(IllegalStateException("Changing the channel failed with HTTP " + response.code()))
                }
            } catch (e: Exception) {
                errorReporter.report(e)
            }
        }
    }

    /** Leaves (isLeave) or archives the channel on the server; leaveEvents tells when it's done. */
    fun leaveOrArchive(isLeave: Boolean) {
        launch {
            try {
                val response = if (isLeave) messagesApi.leave(channelId) else messagesApi.archive(channelId)
                if (response.isSuccessful) {
                    withContext(Dispatchers.IO) { ChannelStore(messages.database).removeChannel(channelId) }
                    leaveEvents.value = isLeave
                } else {
                    errorReporter.report(IllegalStateException("Leaving failed with HTTP " + response.code()))
                }
            } catch (e: Exception) {
                errorReporter.report(e)
            }
        }
    }

    /** Queues a failed upload again; the upload queue picks it up. */
    fun retryUpload(upload: FileUpload) {
        launch(Dispatchers.IO) { uploadRepository.dao.changeState(upload.id, FileUploadDao.FAILED, FileUploadDao.PENDING) }
    }

    /** Drops a pending upload from the channel. */
    fun removeUpload(upload: FileUpload) {
        launch(Dispatchers.IO) { uploadRepository.dao.delete(upload.id) }
    }

    override fun onCleared() {
        subscriptions.dispose()
    }
}
