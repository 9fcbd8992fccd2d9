package results

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.channel.ChannelActivity

/**
 * Takes an activity result for a screen; kind picks the screen and the result.
 */
class ActivityResultHandler(private val target: Any, private val kind: Int) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        when (kind) {
            // A medium picked for the chat is uploaded; a cancelled pick gives null.
            13 -> result?.let { (target as ChannelActivity).viewModel.uploadAttachment(true, it) }
            else -> throw IllegalArgumentException("Unknown result kind $kind")
        }
    }
}
