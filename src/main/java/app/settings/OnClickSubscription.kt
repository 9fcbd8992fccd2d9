package app.settings

import com.quaranix.messenger.android.databinding.ViewSettingsItemBinding

/**
 * Shows a settings row's text as it arrives: code 0 fills the title, any other code the subtitle.
 */
class OnClickSubscription(
    private val row: ViewSettingsItemBinding,
    private val code: Int
) : (Any?) -> Unit {

    override fun invoke(text: Any?) {
        val value = text as CharSequence?
        if (code == 0) row.tvTitle.text = value else row.tvSubtitle.text = value
    }
}
