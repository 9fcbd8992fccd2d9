/*
 * Handles Glide preview loads for one attachment by setting the owner's PreviewImageView status. A
 * success marks it SUCCESS. A failure marks it FAILED unless an HTTP 404 caused it; then a
 * main-thread coroutine fetches the preview status from the repository and applies each status
 * from the owner's channel, reloading the preview on one of them.
 */
package app.channel

import android.graphics.drawable.Drawable
import app.chat.PreviewImageView
import app.chat.PreviewState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.quaranix.messenger.android.io.model.receive.PreviewStatus
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PreviewLoadListener(val owner: OnClickSubscription, val attachment: Attachment) :
    RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val errorReceivingPicture =
            e?.rootCauses?.filterIsInstance<HttpException>()?.firstOrNull()
        // Only a 404 among the root causes takes this path; other HTTP codes and non-HTTP failures
        // fall through to FAILED.
        val isUnAuthorizedPicture = errorReceivingPicture != null && errorReceivingPicture.statusCode == 404
        if (isUnAuthorizedPicture) {
            owner.launch(Dispatchers.Main) {
                try {
                    val newStatus = owner.previewRepository.fetchPreviewStatus(
                        owner.channelId,
                        attachment.id
                    )
                    newStatus?.let { status ->
                        updateStatus(status)
                    }
                    // The loop keeps the coroutine running until statusChannel is closed, and any
                    // exception from fetching or receiving goes to the error handler.
                    for (status in owner.statusChannel) {
                        updateStatus(status)
                    }
                } catch (ex: Exception) {
                    owner.errorHandler.handle(ex)
                }
            }
            // Returning false lets Glide carry on with its normal failure handling, and the view
            // status stays unchanged until the coroutine updates it.
            return false
        }
        (owner.itemView as PreviewImageView).previewStatus = PreviewState.FAILED
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        (owner.itemView as PreviewImageView).previewStatus = PreviewState.SUCCESS
        return false
    }


    private fun updateStatus(status: PreviewStatus) {
        // Preview statuses are matched by their position in PreviewStatus.
        when (status.ordinal) {
            0 -> (owner.itemView as PreviewImageView).previewStatus =
                PreviewState.FAILED

            1 -> (owner.itemView as PreviewImageView).previewStatus =
                PreviewState.PROCESSING

            // Status 2 reloads the preview by posting loadPreview to the view, so the reload runs
            // on a later main-thread pass rather than inside this when.
            2 -> {
                val previewView = owner.itemView as PreviewImageView
                previewView.previewStatus = PreviewState.PROCESSING
                previewView.post { owner.loadPreview(attachment) }
            }

            3 -> (owner.itemView as PreviewImageView).previewStatus =
                PreviewState.FAILED

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
