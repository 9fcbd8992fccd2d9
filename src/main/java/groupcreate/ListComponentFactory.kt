/*
 * Supplies the fragment's list parts as a lazy initializer, choosing what to build from
 * factoryType on each invoke. Code 0 gives a horizontal layout manager. Code 1 and every other
 * value need the fragment's imageLoader and view lifecycle owner when invoke runs.
 */
package groupcreate

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import contactselection.MarkHeaderReadListener
import contactselection.ContactSelectionAdapter

// factoryType: 0 builds the layout manager, 1 the adapter, anything else the header list.
class ListComponentFactory<out T>(
    private val container: CreateGroupFragment,
    private val factoryType: Int
) : () -> T {

    /**
     * The cast to T is unchecked, so a type argument that does not match the code fails only where
     * the result is used as T.
     */
    override fun invoke(): T {
        return when (factoryType) {
            0 -> {
                val linearLayoutManager = SmootherScrollingLinearLayoutManager(
                    container.requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
                )
                linearLayoutManager
            }

            1 -> {
                ContactSelectionAdapter(
                    container.viewLifecycleOwner,
                    container,
                    container.imageLoader
                )
            }

            else -> MarkHeaderReadListener(
                container.viewModel.headerData, container,
                container.viewLifecycleOwner, container.imageLoader
            )
        } as T
    }

}
