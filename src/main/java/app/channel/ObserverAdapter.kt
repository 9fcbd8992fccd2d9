/*
 * One Observer class does one of several jobs, picked by kind, which decides how first, second and
 * each new value are cast and used. The jobs are opening or sharing an attachment once its
 * transfer is idle or downloaded, showing list items with an empty view, attaching a TokenObserver
 * to a lifecycle owner, and forwarding a single-shot event. A kind paired with the wrong argument
 * types fails with ClassCastException.
 */
package app.channel

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.async.subscribeSafely
import app.databinding.ListFragmentBinding
import app.homepage.ItemListFragment
import app.list.ListItem
import app.messaging.DownloadedStatus
import app.messaging.FileTransferStatus
import app.messaging.IdleStatus
import app.util.ObservationScope
import app.analytics.SingleLiveEvent
import app.util.TokenObserver
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.views.AttachmentDocs

@Suppress("UNCHECKED_CAST")
class ObserverAdapter<T0, T1, T2>(
  val kind: Int,
  val first: T0,
  val second: T1
) : Observer<T2> {

  override fun onChanged(
    p0: T2
  ) {
    when (kind) {
      0 -> {
        first as ChannelViewModel
        second as PendingAttachment
        p0 as FileTransferStatus
        if (p0 == IdleStatus || p0 == DownloadedStatus) {
          first.attachmentToOpen.postValue(second)
        }
      }

      1 -> {
        first as ListFragmentBinding
        second as ItemListFragment
        p0 as List<ListItem>
        if (p0.isEmpty()) {
          first.emptyView.visibility = View.VISIBLE
        } else {
          first.emptyView.visibility = View.GONE
        }
        second.adapter.setItems(p0)
      }

      2 -> {
        first as ObservationScope
        second as List<Attachment>
        p0 as LifecycleOwner?
        if (p0 != null) {
          TokenObserver(first.token, p0, second)
        } else {
          first.token.released.set(true)
        }
      }

      3 -> {
        first as SingleLiveEvent<T2>
        second as Observer<T2>
        // compareAndSet clears pending as it reads it, so each time pending is set only one
        // forwarded onChanged runs, even with several observers.
        if (first.pending.compareAndSet(true, false)) {
          second.onChanged(p0)
        }
      }

      else -> {
        first as AttachmentDocs
        second as Attachment
        p0 as FileTransferStatus
        if (p0 == IdleStatus || p0 == DownloadedStatus) {
          with(first) {
            fileSharingManager.run {
              // Sharing runs inside withLocalFile for this attachment, and the empty callback
              // ignores its result.
              subscribeSafely(withLocalFile(second) { share(second) }) { }
            }
          }
        }
      }

    }
  }
}
