package app.chat

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

enum class PreviewState { FAILED, PROCESSING, SUCCESS }

/** A message bubble with an image's preview; a spinner shows while the server makes it. */
class PreviewImageView(context: Context) : BaseMessageView(context) {
    val image = ImageView(context)
    private val spinner = ProgressBar(context)

    init {
        content.addView(image)
        content.addView(spinner)
    }

    var previewStatus = PreviewState.PROCESSING
        set(value) {
            field = value
            spinner.visibility = if (value == PreviewState.PROCESSING) View.VISIBLE else View.GONE
            image.visibility = if (value == PreviewState.FAILED) View.GONE else View.VISIBLE
        }
}
