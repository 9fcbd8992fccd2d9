/*
 * Collects a post's text, picked files and optional poll options and hands them to
 * CreateTimelineItemViewModel.post, while the view model's LiveData (attachments, isSending,
 * posted, error) drives the screen back. Picked content returns through onActivityResult under
 * PICK_REQUEST and is appended with viewModel.upload. The post button's state is recomputed on
 * text edits, attachment changes and sending changes, so each of those paths must keep calling
 * updatePostButton. A posted id ends the activity with RESULT_OK and that id in the
 * "timelineItemId" extra.
 */
package com.quaranix.messenger.android.feature.home.timeline.createitem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.databinding.ActivityCreateTimelineItemBinding
import app.ui.callbacks2.DispatchingFunction
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import viewbinding.viewBinding

/**
 * The composer of a new timeline post: a text, and as the timeline's composer row asks ("attach"
 * extra: image, file or poll), picked images or files or a poll's options. Finishes with
 * RESULT_OK once the server has stored the post.
 */
class CreateTimelineItemActivity : BaseActivity(R.layout.activity_create_timeline_item, 19) {

    val viewModel: CreateTimelineItemViewModel by viewModels()
    val binding by viewBinding(ActivityCreateTimelineItemBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = binding.createPostScreen.messageInput
        val hint = DispatchingFunction(binding.createPostScreen, 15)
        // Each translated value of R.string.timeline_share_something is passed to the dispatching
        // function built on the compose screen, including later updates.
        viewModel.translatedString(R.string.timeline_share_something).observe(this) { hint(it) }
        binding.imageButton.setOnClickListener { pick("image/*") }
        binding.fileButton.setOnClickListener { pick("*/*") }
        binding.pollButton.setOnClickListener { binding.pollOptions.visibility = View.VISIBLE }
        binding.postButton.setOnClickListener {
            // Options are sent only while the poll panel is visible, and this activity only ever
            // sets it visible, so both option texts go out as typed, blank ones included.
            val poll = if (binding.pollOptions.visibility == View.VISIBLE) {
                listOf(binding.pollOption1, binding.pollOption2).map { it.text.toString() }
            } else {
                null
            }
            viewModel.post(message.text.toString(), poll, contentResolver)
        }
        // Each edit re-runs the check, because canPost depends on the current text.
        message.doAfterTextChanged { updatePostButton() }
        viewModel.attachments.observe(this) { uploads ->
            binding.attachmentsText.text = uploads.joinToString("\n") { it.name }
            updatePostButton()
        }
        // Disables the button while a request runs, so a second tap cannot start a duplicate post.
        viewModel.isSending.observe(this) { updatePostButton() }
        viewModel.posted.observe(this) {
            setResult(Activity.RESULT_OK, Intent().putExtra("timelineItemId", it))
            finish()
        }
        viewModel.error.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Only on first creation, so a rotation does not reopen the picker or re-apply the
        // "attach" extra.
        if (savedInstanceState == null) {
            when (intent.getStringExtra("attach")) {
                "image" -> pick("image/*")
                "file" -> pick("*/*")
                "poll" -> binding.pollOptions.visibility = View.VISIBLE
            }
        }
    }

    /** An empty post (no text, no file) can't be sent. */
    private fun updatePostButton() {
        // A null isSending counts as not sending. For example, the text "   " with no attachments
        // leaves the button disabled.
        binding.postButton.isEnabled = viewModel.isSending.value != true &&
            viewModel.canPost(binding.createPostScreen.messageInput.text.toString())
    }

    private fun pick(type: String) {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type), PICK_REQUEST)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick or an answer without a uri adds nothing.
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK && uri != null) viewModel.upload(uri)
    }

    companion object {
        /**
         * Shared by the image and file picks; the result handling does not tell them apart.
         */
        const val PICK_REQUEST = 1014
    }
}
