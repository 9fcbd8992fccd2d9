/*
 * Handles a dialog button for one of two screens, chosen by id. Id 0 treats data as a
 * ChannelMessage and launches its deletion on the view model, passing an empty id when the message
 * has none. Any other id stores the chosen index as the feedback reminder frequency and shows the
 * matching label, so which must be a valid index into feedbackReminderLabels.
 */
package app.channel

import android.content.DialogInterface
import app.backcallback.BaseActivityHost
import app.storage.ChannelMessage
import app.databinding.FeedbackReminderBinding
import app.prefs.FeedbackReminderSettings
import app.settings.feedbackReminderLabels
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import kotlinx.coroutines.launch

class DialogClickListener(private val host: BaseActivityHost, private val data: Any, private val id: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (id) {
      0 -> {
        val activity = host as ChannelActivity
        val message = data as ChannelMessage
        val model = activity.viewModel
        val messageId = message.getMessage().id ?: ""
        model.launch {
          model.deleteMessage(messageId)
        }
        dialog.dismiss()
      }
      else -> {
        val activity = host as SettingsActivity
        val binding = data as FeedbackReminderBinding
        val storage = activity.sharedPrefsStorage
        storage.preferences.getInteger("key_feedback_reminder_frequency", FeedbackReminderSettings.DEFAULT_FREQUENCY)
          .set(which)
        binding.text.text = activity.getString(feedbackReminderLabels[which])
        dialog.dismiss()
      }
    }
  }
}
