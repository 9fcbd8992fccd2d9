/*
 * Shows an audio attachment in the channel timeline and plays it once its file is available. bind
 * subscribes to the attachment's transfer-state LiveData with two observers. One toggles the
 * download, failure and progress controls. The other hands the file to the binding when the state
 * reaches DownloadedStatus. The buttons and the seek bar drive binding.mediaPlayer directly. The
 * holder also watches the lifecycle owner: ON_CREATE makes a fresh job, ON_STOP pauses playback,
 * and ON_DESTROY cancels the job and stops the player; loadAudio launches run under that job.
 */
package app.channel

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.compat.resolve
import app.storage.ChannelMessage
import app.image.ImageLoader
import app.links.LinkClickHandler
import app.list.RecyclerItem
import chat.MessageAlignment
import app.time.TimeRenderer
import app.messaging.AttachmentFileManager
import app.messaging.DownloadedStatus
import app.messaging.LoadingStatus as DownloadingStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import transfer.FailedStatus as UploadFailedStatus
import app.messaging.ProgressStatus as UploadingStatus
import app.chat.AudioMessageView
import app.ui.tintDrawable
import app.ui.tintView
import app.util.themeColor
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import java.text.DecimalFormat
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AudioAttachmentViewHolder(
  private val context: Context,
  onAvatarClicked: OnClickTimelineItem,
  private val fileTransferManager: AttachmentFileManager,
  private val lifecycleOwner: LifecycleOwner,
  onLinkClicked: LinkClickHandler,
  imageLoader: ImageLoader,
  timeRenderer: TimeRenderer,
  channelType: ChannelType,
  private val dispatcher: CoroutineContext
) : MessageHolder(
  context,
  AttachmentClickListener(
    onAvatarClicked,
    onLinkClicked,
    context,
    fileTransferManager,
    imageLoader,
    0
  ),
  timeRenderer,
  channelType
), LifecycleObserver, CoroutineScope {

  companion object {
    const val DEFAULT_STATE = 0
  }

  /**
   * uiScope has its own SupervisorJob, which clear does not cancel; only the delayed pause in the
   * seek bar listener uses it.
   */
  val uiScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  /**
   * Recreated in initialize and cancelled in clear; coroutineContext combines it with dispatcher,
   * so loadAudio launches end with the lifecycle.
   */
  private var job: CompletableJob = SupervisorJob()

  /**
   * The LiveData currently observed. The next bind uses it to detach both observers before
   * watching another attachment, and the click handlers read the current status from it.
   */
  private var attachmentData: LiveData<FileTransferStatus>? = null
  private var downloadObserver: Observer<FileTransferStatus>? = null
  var isPlaying: Boolean = false
  private val attachmentObserver: Observer<FileTransferStatus> =
    Observer { updateAttachmentStatus() }

  val playerView get() = itemView as AudioMessageView
  val binding get() = playerView.binding

  /**
   * Moves only the seek bar, not the player, because onProgressChanged seeks only when fromUser is
   * true.
   */
  fun updateProgress(position: Int) {
    playerView.audioProgress.progress = position
  }

  /**
   * Registers the holder for the lifecycle callbacks annotated below.
   */
  init {
    lifecycleOwner.lifecycle.addObserver(this)
  }

  override fun bind(item: RecyclerItem?) {
    super.bindMessage(item as ChannelMessage?)
    with(binding) {
      // Resetting first stops audio from the previously bound message before this one is shown.
      mediaPlayer.reset()
      item?.attachment?.let { attachment = it }

      this@AudioAttachmentViewHolder.item?.let { message ->
        val attachment = message.attachment
        this.attachment = attachment

        // Both observers of the previous attachment are removed; otherwise a recycled holder would
        // keep reacting to the old transfer and could load its audio here.
        attachmentData?.removeObserver(attachmentObserver)
        downloadObserver?.let { attachmentData?.removeObserver(it) }
        val transferState = fileTransferManager.observeUploadState(attachment) as LiveData<FileTransferStatus>
        transferState.observe(lifecycleOwner, attachmentObserver)
        attachmentData = transferState

        // Every emission that is DownloadedStatus loads the file, including the current value
        // LiveData delivers on subscribe.
        transferState.observe(lifecycleOwner, Observer<FileTransferStatus> { fileTransferStatus ->
          if (fileTransferStatus is DownloadedStatus) {
            loadAudio(attachment)
          }
        }.also { downloadObserver = it })

        // Readable file size, e.g. "1.5 MB"
        messageData.text = attachment.size?.let { size ->
          if (size <= 0L) {
            "0"
          } else {
            val units = listOf("B", "kB", "MB", "GB", "TB")
            // digitGroups is the floor of log base 1024. For 1572864 bytes it is 2, and 1572864 /
            // 1024² = 1.5 gives "1.5 MB". A null size leaves the text null, and zero or a negative
            // size shows "0".
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
          }
        }

        // Left-aligned messages take the action color; others take white, plus a white progress
        // tint.
        if (message.alignment == MessageAlignment.LEFT) {
          applyColorTheme(R.color.action_color)
        } else {
          applyColorTheme(R.color.white)
          audioProgress.progressTintList = ColorStateList.valueOf(Color.WHITE)
        }

        downloadButton.setOnClickListener {
          // An already downloaded file is loaded again rather than downloaded again; any other
          // state queues a download.
          when (attachmentData!!.value) {
            is DownloadedStatus -> {
              loadAudio(attachment)
            }
            else ->
              fileTransferManager.enqueueDownloadWork(attachment)
          }
        }
        // Retry clears the attachment's stored error, then queues the download again.
        downloadFailedButton.setOnClickListener {
          fileTransferManager.clearError(attachment)
          fileTransferManager.enqueueDownloadWork(attachment)
        }
        playButton.setOnClickListener {
          // Play is ignored until the transfer state is DownloadedStatus.
          when (attachmentData!!.value) {
            is DownloadedStatus -> play()
            else -> {
            }
          }
        }
        pauseButton.setOnClickListener { pause() }
      }

      audioProgress.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          if (fromUser) {
            // Only user drags seek, so programmatic updates through updateProgress do not move the
            // player.
            mediaPlayer.seekTo(progress)
          }
        }

        // Pauses at once and again 200 ms later on uiScope, so playback resumed within that window
        // is also stopped while the user drags.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
          pause()
          uiScope.launch {
            delay(200)
            pause()
          }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }

      })
    }
  }

  /**
   * True when the state equals DownloadedStatus or IdleStatus; a null state, before any bind,
   * gives false.
   */
  private fun isTransferIdle(): Boolean {
    return with(attachmentData?.value) {
      this@with == DownloadedStatus ||
          this@with == IdleStatus
    }
  }

  /**
   * Recomputes each transfer control from the latest state. Download controls show when the
   * transfer is idle or downloaded, and the retry button and error icon show for FailedStatus. The
   * spinner shows while loading or in progress.
   */
  private fun updateAttachmentStatus() {
    val status = this.attachmentData?.value
    with(binding) {
      downloadIcon.visibility = if (isTransferIdle()) View.VISIBLE else View.GONE
      downloadButton.visibility = if (isTransferIdle()) View.VISIBLE else View.GONE
      downloadFailedButton.visibility = if (status is UploadFailedStatus) View.VISIBLE else View.GONE
      uploadFailedIcon.visibility = if (status is UploadFailedStatus) View.VISIBLE else View.GONE
      downloadProgress.visibility =
        if (status is DownloadingStatus || status is UploadingStatus) View.VISIBLE else View.GONE
    }
  }

  /**
   * The seek bar max is set to the player duration after start, so bar positions use the same
   * units that seekTo receives.
   */
  private fun play() {
    with(binding) {
      pauseButton.visibility = View.VISIBLE
      playButton.visibility = View.GONE
      mediaPlayer.start()
      audioProgress.max = mediaPlayer.duration
    }
  }

  private fun pause() {
    with(binding) {
      playButton.visibility = View.VISIBLE
      pauseButton.visibility = View.GONE
      mediaPlayer.pause()
    }
  }

  /**
   * Attachment.EMPTY is skipped. Otherwise the binding update runs on the main thread within job,
   * so clear cancels it if it is still pending.
   */
  fun loadAudio(attachment: Attachment) {
    if (attachment != Attachment.EMPTY)
      launch(Dispatchers.Main) {
        binding.attachment = attachment
      }
  }

  /**
   * color is a resource id: themeColor and context.resolve turn it into a color for the text and
   * progress, and the tint helpers get it as is.
   */
  fun applyColorTheme(color: Int) {
    val context = this.context
    with(binding) {
      messageData.setTextColor(themeColor(context, color))

      tintDrawable(color, context, audioProgress.thumb)
      tintDrawable(color, context, downloadProgress.indeterminateDrawable)
      downloadProgress.background?.let { tintDrawable(color, context, it) }
      downloadFailedButton.background?.let { tintDrawable(color, context, it) }
      audioProgress.progressTintList =
        ColorStateList.valueOf(context.resolve(color))

      playButton.tintView(color, context)
      pauseButton.tintView(color, context)
      downloadButton.tintView(color, context)
      downloadFailedButton.tintView(color, context)
    }
  }

  /**
   * When the owner is destroyed, cancels pending loadAudio work and stops and resets the player.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun clear() {
    job.cancel()
    with(binding) {
      mediaPlayer.stop()
      mediaPlayer.reset()
    }
  }

  override val coroutineContext: CoroutineContext
    get() = dispatcher + job

  /**
   * A new job replaces the cancelled one, so launches work after the owner is created again.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun initialize() {
    job = SupervisorJob()
  }

  /**
   * Pauses only if playing, so the button states are left alone otherwise.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun stop() {
    with(binding) {
      if (mediaPlayer.isPlaying) pause()
    }
  }
}
