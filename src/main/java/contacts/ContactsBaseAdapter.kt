package contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding.ContactDetailsBinding
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.image.ImageLoader
import bg.ChatMessage
import gg.BaseViewHolder
import app.analytics.TrackingAdapter
import model.ChannelSummary
import uc.DiffCallback

/**
 * Shared base type so ContactLetterDecoration can read rows from any contacts adapter. Built with
 * a ContactsListener (a contact picker), it shows the colleague rows itself and tells the listener
 * which one was tapped.
 */
open class ContactsBaseAdapter(
    diffCallback: DiffCallback<ChatMessage>,
    lifecycleOwner: LifecycleOwner,
) : TrackingAdapter<ChatMessage, BaseViewHolder>(diffCallback, lifecycleOwner) {

    private var listener: ContactsListener? = null

    constructor(listener: ContactsListener, enterAnimations: Boolean, onNoListener: () -> Unit) :
        this(ContactsAdapter.DIFF_CALLBACK, listener as LifecycleOwner) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val component = (parent.context.applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        val holder = ContactViewHolder(ContactDetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            component.imageLoaderProvider.get() as ImageLoader)
        trackWithAnalytics(holder) {
            holder.currentItem?.summary?.let { listener?.onContactSelected(ChannelSummary(it.id, it.title ?: it.name.orEmpty())) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
