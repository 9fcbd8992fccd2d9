/*
 * Binds one ChatMessage row into the contact layout. It shows the name, an optional description, a
 * highlight badge and the avatar. currentItem keeps the bound item so that click handlers can read
 * it later.
 */
package contacts

import android.view.View
import bg.ChatMessage
import gg.BaseViewHolder
import gg.RecyclerItem
import app.databinding.ContactDetailsBinding
import app.image.ImageLoader

class ContactViewHolder(
    private val binding: ContactDetailsBinding,
    private val imageLoader: ImageLoader,
) : BaseViewHolder(binding.root) {

    var currentItem: ChatMessage? = null

    override fun bind(item: RecyclerItem?) {
        currentItem = item as ChatMessage?

        val summary = item?.summary

        if (!summary?.title.isNullOrBlank()) {
            binding.name.text = summary?.title?.trim()
        } else {
            binding.name.text = summary?.title?.trim() ?: ""
        }

        // The subtitle view is always emptied, and the summary's subtitle goes into the
        // description view instead.
        binding.subtitle.text = ""

        if (summary?.subtitle.isNullOrBlank()) {
            binding.description.visibility = View.GONE
        } else {
            binding.description.visibility = View.VISIBLE
            binding.description.text = summary?.subtitle.orEmpty()
        }

        // A null summary counts as not highlighted, so the badge is hidden.
        if (summary?.isHighlighted ?: false) {
            binding.badge.visibility = View.VISIBLE
        } else {
            binding.badge.visibility = View.GONE
        }

        summary?.let {
            imageLoader.load(
                it, binding.avatar.image, binding.avatar.initials
            )
        }
    }
}
