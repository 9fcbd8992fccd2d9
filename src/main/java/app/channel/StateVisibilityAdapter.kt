/*
 * Wraps a ChannelActivity as a no-argument callback that shows one of the loading, empty or filled
 * views and hides the other two. Kind 1 picks the empty view, 2 the filled view, and any other
 * value the loading view.
 */
package app.channel

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

class StateVisibilityAdapter(receiver: Any?, val kind: Int) : FunctionReferenceImpl(
    0,
    receiver,
    ChannelActivity::class.java,
    when (kind) {
        1 -> "showEmptyState"
        2 -> "showFilledState"
        else -> "showLoadingState"
    },
    when (kind) {
        1 -> "showEmptyState()V"
        2 -> "showFilledState()V"
        else -> "showLoadingState()V"
    },
    0
), () -> Any? {
    override fun invoke() = showState()

    fun showState() {
        // The receiver must be a ChannelActivity, or the cast throws.
        val channel = receiver as ChannelActivity
        when (kind) {
            // Covers 0, negative values and anything above 2, which matches the showLoadingState
            // name given for the reference.
            !in 1..2 -> {
                channel.binding.loadingState.visibility = View.VISIBLE
                channel.binding.emptyState.visibility = View.GONE
                channel.binding.filledState.visibility = View.GONE
            }
            1 -> {
                channel.binding.emptyState.visibility = View.VISIBLE
                channel.binding.filledState.visibility = View.GONE
                channel.binding.loadingState.visibility = View.GONE
            }
            else -> {
                channel.binding.filledState.visibility = View.VISIBLE
                channel.binding.emptyState.visibility = View.GONE
                channel.binding.loadingState.visibility = View.GONE
            }
        }
    }
}
