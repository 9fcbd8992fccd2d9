package app.messaging

import android.content.Context
import android.net.Uri
import app.channel.ChannelMessagesApi
import app.error.ErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.CoroutineContext

/**
 * The pending upload queue. AppSessionTracker starts its actor and watches the stored uploads that
 * are not done; each one goes through enqueue to the actor, which sends those waiting (PENDING) to
 * the server one after the other. A failed upload stays stored as FAILED until it is retried.
 */
class MessageStore(
    val repository: FileUploadRepository,
    val scheduler: Scheduler,
    val errorHandler: ErrorHandler,
    dispatcher: CoroutineContext,
    private val context: Context,
    private val api: ChannelMessagesApi,
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob()

    var uploadActor: SendChannel<FileUpload>? = null
    var pendingUploadsSubscription: Disposable? = null

    private val dao get() = repository.dao

    /** The stored upload with this id. */
    fun load(id: String): FileUpload? = dao.readPendingUploads(
        androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM file_upload WHERE id = ?", 1).apply { bindString(1, id) }).firstOrNull()

    fun enqueue(uploads: List<FileUpload>) {
        val actor = uploadActor ?: return
        uploads.forEach { actor.trySend(it) }
    }

    suspend fun consumeUploads(channel: ReceiveChannel<FileUpload>) {
        for (upload in channel) {
            if (dao.changeState(upload.id, FileUploadDao.PENDING, FileUploadDao.UPLOADING)) {
                upload(upload)
            }
        }
    }

    /** Sends an upload in state UPLOADING to its channel's files; true once the server has it. */
    suspend fun upload(upload: FileUpload): Boolean {
        val channelId = dao.channelOf(upload.id) ?: return false
        try {
            val uri = Uri.parse(upload.localUri)
            val bytes = if (uri.scheme == null || uri.scheme == "file") File(uri.path!!).readBytes()
                else context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            val name = upload.filename ?: uri.lastPathSegment ?: "file"
            val type = upload.contentType ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
            val part = MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull()))
            val response = api.uploadFile(channelId, part)
            val attachment = response.body()
            if (response.isSuccessful && attachment != null) {
                dao.markUploaded(upload.id, attachment.id)
                return true
            }
        } catch (e: Exception) {
            errorHandler.handle(e)
        }
        dao.changeState(upload.id, FileUploadDao.UPLOADING, FileUploadDao.FAILED)
        return false
    }
}
