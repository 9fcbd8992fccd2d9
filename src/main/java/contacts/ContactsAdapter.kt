/*
 * Adapter for the contacts list. Rows holding an item get view type 1 and a click handler that
 * passes the bound ChatMessage to ContactClickedHandler. Rows with a null item get type -1 and a
 * holder that does not react to clicks. Both types inflate the same ContactDetailsBinding layout.
 */
package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import bg.ChatMessage
import gg.BaseViewHolder
import app.databinding.ContactDetailsBinding
import app.image.ImageLoader
import uc.DiffCallback

class ContactsAdapter(
    lifecycleOwner: LifecycleOwner,
    private val contactClickedHandler: ContactClickedHandler,
    private val imageLoader: ImageLoader,
) : ContactsBaseAdapter(
    diffCallback = DIFF_CALLBACK,
    lifecycleOwner = lifecycleOwner,
) {

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) != null) {
            1
        } else {
            -1
        }
    }

    companion object {
        /**
         * The same callback is also passed by ContactsBaseAdapter's secondary constructor.
         */
        val DIFF_CALLBACK = DiffCallback<ChatMessage>()
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = ContactDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        val viewHolder = when (viewType) {
            1 -> ContactViewHolder(binding, imageLoader).also { holder ->
                // Only real contact rows react to clicks
                trackWithAnalytics(holder) {
                    // currentItem is read when the click happens, so the handler gets whatever
                    // item the holder shows at that moment.
                    holder.currentItem?.let { contactClickedHandler.onContactClicked(it) }
                }
            }
            else -> ContactViewHolder(binding, imageLoader)
        }

        return viewHolder
    }
}
