/*
 * Keeps a row's generated binding and the listener that receives its taps.
 */
package app.settings

import app.databinding.LanguageItemBinding
import androidx.recyclerview.widget.RecyclerView

class LanguageViewHolder(
    val binding: LanguageItemBinding,
    val onClickListener: OnLanguageClickListener
) : RecyclerView.ViewHolder(binding.root)
