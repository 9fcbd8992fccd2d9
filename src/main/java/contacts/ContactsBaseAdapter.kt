package contacts

import androidx.lifecycle.LifecycleOwner
import bg.ChatMessage
import gg.BaseViewHolder
import app.analytics.TrackingAdapter
import uc.DiffCallback

/**
 * Shared base type so ContactLetterDecoration can read rows from any contacts adapter.
 */
abstract class ContactsBaseAdapter(
    diffCallback: DiffCallback<ChatMessage>,
    lifecycleOwner: LifecycleOwner,
) : TrackingAdapter<ChatMessage, BaseViewHolder>(diffCallback, lifecycleOwner)
