package app.settings

import app.databinding.LanguageItemBinding
import d9.x1_2

/**
 * Holds the row binding and the listener that item clicks are sent to.
 */
class LanguageViewHolder(
    val binding: LanguageItemBinding,
    val onClickListener: OnLanguageClickListener
) : x1_2(binding.root)
