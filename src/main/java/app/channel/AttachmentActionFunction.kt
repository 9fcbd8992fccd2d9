/*
 * Runs one of five attachment actions for a single channel message, chosen by the action code
 * fixed at construction, when this zero-argument callback is invoked. Every branch casts the
 * adapter's listener to ChannelActivity, so the adapter must be attached to that activity or the
 * cast throws. The branches open, preview or download the attachment, check removal permissions,
 * or launch a join coroutine on the view model.
 */
package app.channel

import app.storage.ChannelMessage
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.home.section.HomeSectionViews
import kotlinx.coroutines.launch

internal class AttachmentActionFunction(
    private val adapter: ChannelMessageAdapter,
    private val item: ChannelMessage,
    private val actionType: Int
) : () -> Unit {

  companion object {
    const val DOWNLOAD_CALLBACK = 0
    const val INFO_CALLBACK = 1
    const val STATE_CALLBACK = 2
    const val CLICK_CALLBACK = 3
  }

  override fun invoke() {
    when (actionType) {
      DOWNLOAD_CALLBACK -> {
        val activity = adapter.listener as ChannelActivity
        val attachment = item.attachment
        activity.openAttachment(attachment)
      }
      INFO_CALLBACK -> {
        val activity = adapter.listener as ChannelActivity
        val attachment = item.attachment
        // The viewer gets a one-item list and starts at index 0, so it shows only this attachment.
        activity.imageViewer()
            .show(0, listOf(attachment.imageSource()))
      }
      STATE_CALLBACK -> {
        val activity = adapter.listener as ChannelActivity
        val attachment = item.attachment
        val viewModel = activity.channelViewModel
        // The removal coroutine is built for every state callback, but it is only handed on when
        // the attachment is not Attachment.EMPTY.
        val removeTimelineItemCoroutine = RemoveTimelineItemCoroutine(attachment)
        if (attachment != Attachment.EMPTY) {
          val action = TimelinePermissions(0, viewModel, removeTimelineItemCoroutine)
          // The permission load is observed with the activity as lifecycle owner, and
          // TimelinePermissions receives the result together with the removal coroutine.
          HomeSectionViews.observeWithLifecycle(viewModel.attachmentPermissions.load(attachment), activity, action)
        }
      }
      CLICK_CALLBACK -> {
        val activity = adapter.listener as ChannelActivity
        val attachment = item.attachment
        activity.downloadAttachment(attachment)
      }
      else -> {
        // Any action code other than 0 to 3 lands here.
        val activity = adapter.listener as ChannelActivity
        val attachment = item.attachment
        val viewModel = activity.channelViewModel
        viewModel.launch { viewModel.joinTimelineChatCoroutine(attachment) }
      }
    }
  }
}
