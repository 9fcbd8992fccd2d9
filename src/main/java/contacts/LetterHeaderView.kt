/*
 * FrameLayout that shows one line of header text. It fills its parent's width and wraps its
 * content's height.
 */
package contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.databinding.LetterHeaderBinding

class LetterHeaderView(context: Context) : FrameLayout(context, null, 0, 0) {

    companion object {
        const val DEFAULT_ATTR = 0
    }

    /**
     * Inflated into this view on first access, which is normally the first setText call.
     */
    val binding by lazy {
        LetterHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    fun setText(text: String) {
        binding.text.text = text
    }
}
