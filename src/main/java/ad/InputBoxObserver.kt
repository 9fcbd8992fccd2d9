/*
 * Either mirrors the attachment upload list into the sub-comments input box or shows and hides
 * that input box, depending on which public constructor built the observer. The two constructors
 * take the same fragment and binding and differ only in argument order. Fragment-first stores case
 * 0 (uploads) and binding-first stores case 1 (visibility). Each emitted value is cast to the type
 * its case expects, so an observer of the wrong case fails on the cast.
 */
package ad

import android.view.View
import bg.UploadItem
import com.quaranix.messenger.android.feature.comments.SubCommentsFragment
import com.quaranix.messenger.android.io.model.UploadState
import app.databinding.SubCommentsBinding
import app.analytics.ContentCallback
import app.chat.enableCommitContent
import app.chat.runAfterLayout
import app.channel.ScrollToUpload

/**
 * Observer for the sub-comments input box: case 0 handles the attachment uploads list,
 * case 1 the input box visibility.
 */
class InputBoxObserver private constructor(
    val updateAdapter: Int,
    val adapter: SubCommentsFragment,
    val binding: SubCommentsBinding,
) : (Any?) -> Unit {

    constructor(adapter: SubCommentsFragment, binding: SubCommentsBinding) : this(0, adapter, binding)

    constructor(binding: SubCommentsBinding, adapter: SubCommentsFragment) : this(1, adapter, binding)

    override fun invoke(item: Any?) {
        when (updateAdapter) {

            0 -> {
                item as List<UploadItem>

                // A submit result other than -1 is treated as a position to scroll to once the
                // uploads list has laid out again. A result of -1 falls back to a plain refresh of
                // the adapter.
                val position = adapter.uploadsAdapter.submit(item)
                if (position != -1) {
                    val uploadsRecyclerView =
                        adapter.binding.inputBox.binding.attachmentUploadsRecyclerView
                    uploadsRecyclerView.runAfterLayout(ScrollToUpload(adapter, position, 1))
                } else {
                    adapter.uploadsAdapter.refresh()
                }

                // An empty upload list hides the uploads row entirely, so no blank strip is left
                // in the input box.
                adapter.binding.inputBox.binding.attachmentUploadsRecyclerView.visibility =
                    if (item.isNotEmpty()) View.VISIBLE else View.GONE
                val c = binding.inputBox
                // The uploading flag stays true while at least one item is not UPLOADED, for
                // example two done and one pending. An empty list gives false.
                c.setUploadingAttachments(item.any { it.uploadState != UploadState.UPLOADED })
            }

            else -> {
                val showInputBox = item as Boolean
                binding.inputBox.visibility = if (showInputBox) View.VISIBLE else View.GONE

                // Commit-content support is only wired up when the box is being shown and the
                // fragment's feature manager allows it. Hiding the box leaves any earlier setup
                // untouched.
                if (showInputBox && adapter.featureManager.isEnabled()) {
                    val messageInputView =
                        adapter.binding.inputBox.binding.messageInputView
                    messageInputView.enableCommitContent(adapter.mediaHelper, ContentCallback(5))
                }
            }
        }
    }
}
