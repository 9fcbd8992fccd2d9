package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The lazy parts of the notifications screen: kind 0 its adapter, 1 its layout manager, 2 its
 * row divider.
 */
class LazyInitializer<T>(val fragment: NotificationsFragment, val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> NotificationsAdapter(fragment)
        1 -> LinearLayoutManager(fragment.requireContext())
        else -> NotificationsItemDecoration(fragment.requireContext())
    } as T
}
