/*
 * A vertical attachment view that shows a document's title, type and size, and follows the
 * transfer status of the bound attachment through fileStatusLiveData. bindAttachment swaps the
 * status source to the new attachment, then fills the texts and icon and wires the action click.
 * handleClick uses the latest status to choose an action: open the file or its remote URL, cancel
 * the running transfer, or enqueue a download. The injected managers must be set before
 * bindAttachment runs. Downloads are launched in the view's own main-thread coroutine scope.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import callbacks.StatusCallback
import app.analytics.DimensionUtils
import com.quaranix.messenger.android.io.persistence.data.Attachment
import dao.BookmarkClickListener
import app.databinding.AttachmentDocsBinding
import handlers.ItemHolder
import app.channel.ObserverAdapter
import icons.AttachmentIcons
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.AttachmentStatusObserver
import livedata.observeOnce
import media.AttachmentTypes
import app.feed.WorkspaceNavigator
import observers.FunctionObserver
import providers.UrlNavigatorInitializer
import app.di.AppResourceIds
import sharing.FileSharingManager
import androidx.work.impl.utils.CancelWorkRunnable
import app.messaging.AttachmentFileManager
import app.messaging.DownloadedStatus
import transfer.FailedStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import app.messaging.LoadingStatus
import util.ContextUtils
import widget.BaseAttachmentView
import widget.setVisible

class AttachmentDocs(
    context: Context,
    val attrs: AttributeSet?
) : BaseAttachmentView(context, attrs, 0, 0, 0), CoroutineScope, LifecycleOwner {

    /**
     * SupervisorJob keeps one failed launched download from cancelling the scope for later clicks.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private val urlNavigator: WorkspaceNavigator by lazy(UrlNavigatorInitializer(context, 2))

    @Inject
    lateinit var fileSharingManager: FileSharingManager

    @Inject
    lateinit var fileTransferManager: AttachmentFileManager

    @Inject
    lateinit var attachmentDao: BookmarkClickListener

    /**
     * Both flags come from the view's XML attributes at construction. Without attributes, the
     * description is shown and the name is limited to DEFAULT_MAX_LINES.
     */
    private val showDescription: Boolean = context.obtainStyledAttributes(attrs, AppResourceIds.resourceIds, 0, 0).getBoolean(1, true)
    private val maxLines: Int = context.obtainStyledAttributes(attrs, AppResourceIds.resourceIds, 0, 0).getInt(0, DEFAULT_MAX_LINES)
    val fileStatusLiveData = MediatorLiveData<FileTransferStatus>()
    private var isReadOnly: Boolean = false
    private val statusObserver = AttachmentStatusObserver(this, 23)
    /**
     * The current source is kept so a later bind can remove it from the mediator.
     */
    private var statusSource: LiveData<Any?>? = null

    init {
        orientation = VERTICAL
    }

    val binding: AttachmentDocsBinding = AttachmentDocsBinding.inflate(LayoutInflater.from(context), this, true)

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * The host context must unwrap to a LifecycleOwner; otherwise the cast throws.
     */
    override val lifecycle: Lifecycle
        get() = (ContextUtils.unwrap(context) as LifecycleOwner).lifecycle

    fun bindAttachment(attachment: Attachment) {
        binding.name.ellipsize = TextUtils.TruncateAt.MIDDLE
        binding.name.maxLines = maxLines

        fileStatusLiveData.apply {
            // A view bound again follows only its new attachment.
            statusSource?.let { removeSource(it) }
            statusSource = fileTransferManager.observeUploadState(attachment)
                .also { addSource(it, FunctionObserver(28, StatusCallback(this@AttachmentDocs, 16))) }
            observe(this@AttachmentDocs, statusObserver)
        }

        val name = attachment.name
        // The title falls back to the file name, which may itself be null.
        val title = attachment.title ?: name
        binding.name.text = title

        // For example, "report.pdf" gives "PDF", a name without a dot gives an empty type, and a
        // null name gives "BIN".
        val type = (name?.substringAfterLast('.', "") ?: "bin").uppercase(Locale.US)
        val size = attachment.size ?: 0L
        // A positive size is shown as the formatted size, a bullet and the type. A null or zero
        // size shows only the type.
        val descr = if(size > 0) {
            "${Formatter.formatFileSize(context, size)} • $type"
        } else type
        binding.attachmentDescription.text = descr


        // The action click is wired only while the view is not read-only.
        if(!isReadOnly) {
            binding.actionView.setOnClickListener(DimensionUtils(15, this, attachment))
        }

        binding.iconView.setImageResource(AttachmentIcons.iconFor(AttachmentTypes.fromFileName(attachment.name), false))
        binding.attachmentDescription.setVisible(showDescription)
    }

    companion object {
        private const val DEFAULT_MAX_LINES = 1

        @JvmStatic
        fun handleClick(view: AttachmentDocs, attachment: Attachment) {
            // Until a status has arrived, a click does nothing.
            when(view.fileStatusLiveData.value ?: return) {
                // For idle or downloaded attachments, a file is handled once its upload state is
                // observed; anything else opens its remote URL when one is set.
                IdleStatus, DownloadedStatus -> {
                    if(attachment != Attachment.EMPTY) {
                        if(attachment.isFile()) {
                            view.fileTransferManager.observeUploadState(attachment).observeOnce(ObserverAdapter(4, view, attachment))
                        } else if(attachment != Attachment.EMPTY) {
                            attachment.remoteUrl?.let {
                                view.urlNavigator.navigate(it)
                            }
                        }
                    }
                }
                is LoadingStatus, is FailedStatus -> {
                    // For loading or failed transfers, the work is cancelled by the unique name
                    // equal to the attachment id, on WorkManager's task executor thread.
                    if(attachment != Attachment.EMPTY) {
                        // Cancels the running transfer of this attachment.
                        val result = MutableLiveData<Unit>()
                        val id = attachment.id
                        val scheduler = view.fileTransferManager.workManager
                        scheduler.workTaskExecutor.executeOnTaskThread(CancelWorkRunnable.forName(id, scheduler, true))
                        result.value = Unit
                        result.observeOnce(ItemHolder(4))
                    }
                }
                else -> {
                    // For any other status, a download is enqueued in a coroutine on the view's
                    // main scope.
                    if(attachment != Attachment.EMPTY) {
                        view.launch {
                            view.fileTransferManager.enqueueDownloadWork(attachment)
                        }
                    }
                }
            }
        }
    }
}
