/*
 * Serves the channel screen's lazily built values and its button actions through one invokable,
 * chosen by kind. Value kinds build adapters, layout managers and helpers bound to the activity.
 * Action kinds open pickers, the camera or the recorder, clear the reply being composed, log a
 * send, or scroll the list. Each launch of another screen first calls
 * activityResultDelegate.notifyLaunched, and an unknown kind throws IllegalArgumentException.
 */
package app.channel

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.json.JSONObject

/**
 * One value or action of the channel screen: kind picks which. Values are created on first use by
 * the screen's lazy properties; actions run on clicks.
 */
class ChannelAction(private val activity: ChannelActivity, private val kind: Int) : () -> Any {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun invoke(): Any = with(activity) {
        when (kind) {
            // A missing "channelId" extra gives an empty id.
            0 -> intent.getStringExtra("channelId") ?: ""
            1 -> ContactAdapter(this)
            2 -> {
                activityResultDelegate.notifyLaunched()
                (attachmentPickerLauncher as ActivityResultLauncher<PickVisualMediaRequest>)
                    .launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
            }
            3 -> {
                // Kind 3 asks for openable files of any MIME type, several at once, and their
                // result comes back under REQUEST_FILES.
                val pick = Intent(Intent.ACTION_GET_CONTENT)
                pick.addCategory(Intent.CATEGORY_OPENABLE)
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                pick.type = "*/*"
                activityResultDelegate.notifyLaunched()
                startActivityForResult(pick, ChannelActivity.REQUEST_FILES)
            }
            4 -> {
                activityResultDelegate.notifyLaunched()
                // The camera's result comes back under REQUEST_TICKER.
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), ChannelActivity.REQUEST_TICKER)
            }
            5 -> {
                // Without the microphone permission, kind 5 only asks for it under
                // REQUEST_MICROPHONE_PERMISSION and records nothing on this call.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(Manifest.permission.RECORD_AUDIO), ChannelActivity.REQUEST_MICROPHONE_PERMISSION
                    )
                } else {
                    startRecording(mediaRecorder)
                }
            }
            // Kind 6 cancels the reply being composed.
            6 -> viewModel.replyState.value = null
            7 -> {
                // Read before the reply is cleared, otherwise every send would count as "simple".
                val type = if (viewModel.replyState.value != null) "reply" else "simple"
                viewModel.analytics.track("send_message", JSONObject(mapOf("type" to type)))
                viewModel.replyState.value = null
            }
            8 -> MessageAdapter(this)
            // Newest first: the list starts at the bottom.
            9 -> LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
            10 -> ScrollController(this)
            11 -> ChannelHeaderBinder(this)
            12 -> MessageSender(this)
            13 -> ChannelStatusBinder(this)
            14 -> MessageItemDecoration(this)
            15 -> MessageDraftHandler(this)
            16 -> LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // Position 0 is the newest message, which the reversed layout of kind 9 shows at the
            // bottom.
            17 -> binding.recyclerView.smoothScrollToPosition(0)
            else -> throw IllegalArgumentException("Unknown channel action $kind")
        }
    }

    /**
     * Sets up the recorder in the order MediaRecorder requires: source, output format, encoder and
     * file, then prepare and start. isRecording turns true only after start returns, so a throwing
     * prepare or start leaves it unchanged.
     */
    private fun startRecording(recorder: MediaRecorder) {
        val file = activity.viewModel.newRecordingFile()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(file.path)
        recorder.prepare()
        recorder.start()
        activity.viewModel.isRecording.value = true
    }
}
