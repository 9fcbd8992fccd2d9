/*
 * Handles two channel-screen events, chosen by the action code given at construction. Code 0
 * treats the input as the options Menu and fills it with the channel items. Every menu id comes
 * from DownloadKind.menuId, and both halves of the mute/unmute and pin/unpin pairs are added. Any
 * other code treats the input as a ParcelCreator: it shows a muted or unmuted toast, then
 * invalidates the options menu so the activity rebuilds it for the new state.
 */
package app.channel

import android.view.Menu
import androidx.core.content.ContextCompat
import app.model.ParcelCreator
import app.ui.MenuHelper
import app.util.displayAsToast
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity

internal class ChannelMenuInitializer(
    private val activity: SingleChannelActivity,
    private val actionType: Int
) : (Any?) -> Unit {

  companion object {
    const val CHANNEL_DELETED_CALLBACK = 0
  }

  override fun invoke(input: Any?) {
    when (actionType) {
      CHANNEL_DELETED_CALLBACK -> {
        val menu = input as Menu
        // Only the archive item uses this red; the details item is tinted with the toolbar title
        // colour instead.
        val red = ContextCompat.getColor(activity, R.color.coyo_red)

        MenuHelper.addTintedItem(
            menu,
            DownloadKind.menuId(DownloadKind.CHAT_DETAILS),
            activity.resources.getString(R.string.messaging_channel_details),
            ContextCompat.getColor(activity, R.color.toolbar_title_color))
        // These items take a string resource id directly, while the tinted items are given
        // resolved strings.
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.FILES), R.string.messaging_channel_media)
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.MUTE_CHANNEL), R.string.messaging_channel_mute)
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.UNMUTE_CHANNEL), R.string.messaging_channel_unmute)
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.PIN_CHANNEL), R.string.messaging_channel_pin)
        MenuHelper.addItem(menu, DownloadKind.menuId(DownloadKind.UNPIN_CHANNEL), R.string.messaging_channel_unpin)
        MenuHelper.addTintedItem(
            menu,
            DownloadKind.menuId(DownloadKind.ARCHIVE_CHAT),
            activity.resources.getString(R.string.shared_archive),
            red)
      }
      else -> {
        val muted = input as ParcelCreator
        val res =
            if (muted.muted == true) R.string.messaging_channel_muted
            else R.string.messaging_channel_unmuted
        activity.displayAsToast(res)
        // Invalidating makes Android rebuild the options menu, so the items reflect the mute state
        // just changed.
        activity.invalidateOptionsMenu()
      }
    }
  }
}
