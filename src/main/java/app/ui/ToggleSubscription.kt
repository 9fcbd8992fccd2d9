package app.ui

import com.quaranix.messenger.android.databinding.ViewSettingsItemBinding

/**
 * A settings row that follows a switch: while enabled is false the arriving message replaces the
 * row's subtitle (code 1) or title (code 0) and the row is shown disabled.
 */
class ToggleSubscription(
    private val enabled: Boolean,
    private val code: Int,
    private val row: ViewSettingsItemBinding
) : (Any?) -> Unit {

    override fun invoke(message: Any?) {
        row.root.alpha = if (enabled) 1f else 0.5f
        if (enabled) return
        val text = message as CharSequence?
        if (code == 0) row.tvTitle.text = text else row.tvSubtitle.text = text
    }
}
