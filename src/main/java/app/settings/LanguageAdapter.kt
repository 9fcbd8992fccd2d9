/*
 * Shows language entries in a RecyclerView, each row with its display text and a selection mark,
 * and reports taps to the LanguageActivity. The list is replaced wholesale through submitList,
 * after which every row is rebound.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.settings.LanguageActivity
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import app.databinding.LanguageItemBinding

class LanguageAdapter(
    private var languages: List<LanguagesResponse>,
    private val onClickListener: LanguageActivity
) : RecyclerView.Adapter<LanguageViewHolder>() {

    constructor(onClickListener: LanguageActivity) : this(emptyList(), onClickListener)

    fun submitList(list: List<LanguagesResponse>?) {
        // A null list is treated as empty, clearing all rows.
        languages = list.orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = languages.size

    override fun onBindViewHolder(
        holder: LanguageViewHolder,
        position: Int
    ) {
        val item = languages[position]

        with(holder.binding) {
            languageName.text = item.displayedLanguageText

            // GONE rather than INVISIBLE, so unselected rows take no space for the mark.
            selectedIndicator.visibility =
                if (item.selected) View.VISIBLE
                else View.GONE
        }

        // Set on every bind so a recycled row reports the item it now shows, not an earlier one.
        holder.itemView.setOnClickListener {
            holder.onClickListener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        val binding = LanguageItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return LanguageViewHolder(binding, onClickListener)
    }
}
