/*
 * A WorkManager worker that handles one attachment described by its input data. An attachment that
 * isLocalFile reports as local runs as a foreground job with a low-importance notification. Its
 * file is fetched over OkHttp from the stored domain into an attachments folder under the app
 * cache. That happens only after the file name has been built, trimmed and checked to stay inside
 * that folder. Any other attachment is resolved through the API's external file metadata, and the
 * returned webViewLink is written to both attachment DAOs. Every failing step returns
 * Result.failure.
 */
package com.quaranix.messenger.android.io.network

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AttachmentStorage
import com.quaranix.messenger.android.io.persistence.data.Attachment
import dao.ShowAttachmentsMode
import daowrapper.AttachmentDaoWrapper
import logging.AppLogger
import mimetype.MimeTypeGuesser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.storage.SharedPrefsStorage
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream

class FileTransferWorker(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val attachmentDaoWrapper: AttachmentDaoWrapper,
    private val genericAttachmentDao: ShowAttachmentsMode,
    private val apiInterface: CoyoApiInterface,
    private val mimeTypeGuesser: MimeTypeGuesser,
    private val okHttpClient: OkHttpClient
) : CoroutineWorker(context, workerParameters) {
    /**
     * Fetched once when the worker is built and used only to register the transfer channel.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    override suspend fun doWork(): Result {
        // A missing id or file id becomes an empty string rather than null.
        val messageId = inputData.getString("key_id").orEmpty()
        val fileId = inputData.getString("key_file_id").orEmpty()
        val fileServerId = inputData.getString("key_file_server_id")
        val fileName = inputData.getString("key_file_name")
        val downloadUrl = inputData.getString("key_file_download_url")
        val mimeType = inputData.getString("key_file_mime_type")
        // valueOf throws for a name that matches no enum constant; only a missing value falls back
        // to UNKNOWN, and this runs before any try block.
        val storage = AttachmentStorage.valueOf(
            inputData.getString("key_file_storage") ?: AttachmentStorage.UNKNOWN.name
        )

        // The download URL fills both path (empty when absent) and link; the server id becomes
        // fileId and the key_file_id value becomes gfileId.
        val attachment = Attachment(
            id = messageId,
            fileId = fileServerId,
            path = downloadUrl.orEmpty(),
            name = fileName,
            mimeType = mimeType,
            link = downloadUrl,
            gfileId = fileId,
            storage = storage
        )

        if (attachment.id.isEmpty()) {
            return Result.failure()
        }
        // An empty path leaves nothing to fetch, so the job fails before any notification is
        // shown.
        if (attachment.path?.isEmpty() == true) {
            return Result.failure()
        }
        // The channel must exist before the notification that uses it is posted; from Q on, the
        // foreground info also declares the data-sync service type, and below Q it passes 0.
        if (attachment.isLocalFile()) {
            createNotificationChannel()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                this.setForeground(
                    ForegroundInfo(
                        10210,
                        createNotification(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
                    )
                )
            else
                this.setForeground(ForegroundInfo(10210, createNotification(), 0))
            return download(attachment)
        } else {
            val gfileId = attachment.gfileId ?: return Result.failure()
            try {
                val fileMetadata = apiInterface.getExternalFileMetadata(gfileId)
                // A response with no body or no webViewLink ends the job as failure without
                // touching either DAO.
                val webViewLink = fileMetadata.body()?.webViewLink
                    ?: return Result.failure()
                // The same link is written through the wrapper first and then through the generic
                // DAO, both keyed by the attachment id.
                attachmentDaoWrapper.updateAttachmentLink(
                    webViewLink, attachment.id
                )
                genericAttachmentDao.updateAttachmentLink(webViewLink, attachment.id)
            } catch (e: Exception) {
                AppLogger.error(e)
                return Result.failure()
            }
            return Result.success()
        }
    }

    private fun download(attachment: Attachment): Result {
        var sanitizedFileName: String?
        var fileName: String? = attachment.baseName
        val name = attachment.name?.let { File(it).name }
        // Only the last path segment of the name is used; for example, name "docs/report.pdf" and
        // baseName "abc" give "report-abc.pdf", while a dotless name "notes" gives "-abc.".
        if (name != null) {
            sanitizedFileName = fileName
            fileName = name.substringBeforeLast(".", "") + "-" + sanitizedFileName +
                    "." + name.substringAfterLast(".", "")
        }
        sanitizedFileName = fileName
        // Keep only the last 30 characters of the file name
        if (sanitizedFileName != null && sanitizedFileName.length > 30) {
            // For example, a 35-character name drops its first 5 characters, so the extension at
            // the end survives the trim.
            sanitizedFileName = sanitizedFileName.substring(
                sanitizedFileName.length - 30,
                sanitizedFileName.length
            )
        }
        val attachmentsDir =
            "${context.cacheDir.path}${File.separator}attachments"

        // substringAfterLast gives "" when there is no dot, so only a literal "bin" extension or a
        // null name takes the first branch; for example, "report-abc.bin" gets a second extension
        // from the mime type, and a null name yields "null.<ext>".
        val attachmentFilePath =
            when (sanitizedFileName?.substringAfterLast('.', "") ?: "bin") {
                "bin" -> {
                    "$attachmentsDir${File.separator}$sanitizedFileName" + "." +
                            mimeTypeGuesser.getExtension(attachment.mimeType)
                }

                else -> {
                    "$attachmentsDir${File.separator}$sanitizedFileName"
                }
            }
        // Canonical paths resolve ".." and symbolic links, so a name that resolves outside the
        // attachments folder ends the job before any request is made.
        if (!isInsideDirectory(attachmentsDir, attachmentFilePath)) {
            return Result.failure()
        }

        // Domain and path are joined with nothing between them, so the path must begin with "/".
        val request = Request.Builder()
            .url("https://${sharedPrefsStorage.getDomain()}${attachment.path}").build()
        val response: Response = okHttpClient.newCall(request).execute()
        // response.use closes the response on every path below, including the early failure
        // returns.
        response.use {
        if (response.isSuccessful) {
            try {
                // The folder is found by cutting the path at its last "/", and mkdir creates only
                // that one level under the cache directory.
                val attachmentFile = File(attachmentFilePath.substringBeforeLast('/'))
                if (!attachmentFile.exists()) {
                    attachmentFile.mkdir()
                }
                val input = BufferedInputStream(response.body?.byteStream())
                FileOutputStream(attachmentFilePath).use { output ->

                output.apply {
                    val data = ByteArray(1024)
                    var count: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((input.read(data).also { count = it }) != -1) {
                        write(data, 0, count)
                    }
                    flush()
                    close()
                }
                }

                input.close()
                return Result.success()
            } catch (e: Exception) {
                AppLogger.error(e)
                return Result.failure()

            }
        }
        // A non-successful HTTP status falls through to failure without creating the file.
        return Result.failure()
        }
    }

    private fun isInsideDirectory(baseDir: String, filePath: String): Boolean {
        // The trailing separator stops a sibling such as "attachments2" from passing the prefix
        // check for "attachments".
        val basePath = File(baseDir).canonicalPath + File.separator
        return File(filePath).canonicalPath.startsWith(basePath)
    }

    /**
     * Uses the same notification id and notification as doWork, but with no service type.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        createNotificationChannel()
        return ForegroundInfo(10210, createNotification(), 0)
    }

    /**
     * The channel id is set both in the builder constructor and through setChannelId from the same
     * resource, and the notification is ongoing so it stays up while the transfer runs.
     */
    private fun createNotification(): Notification {
        return NotificationCompat.Builder(
            context, context.getString(
                R.string.transfer_files_notification_channel_id
            )
        ).apply {
            setChannelId(context.getString(R.string.transfer_files_notification_channel_id))
            setSmallIcon(R.drawable.ic_file_transfer_notification)
            setContentTitle(context.getString(R.string.transfer_files_notification_title))
            setContentText(
                context.getString(
                    R.string.transfer_files_notification_content,
                    context.getString(R.string.app_name)
                )
            )
            setOngoing(true)
        }.build()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            context.getString(R.string.transfer_files_notification_channel_id),
            context.getString(R.string.transfer_files_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = context.getString(R.string.transfer_files_channel_description)
            setShowBadge(true)
        }
        // Registering a channel id that already exists does not create a duplicate, so calling
        // this on every run is harmless.
        notificationManager.createNotificationChannel(channel)
    }
}
