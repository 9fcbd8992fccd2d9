package app.wiki.ui

import androidx.recyclerview.widget.DiffUtil
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

/** Tells wiki article rows apart by id, and their changes by content. */
class ArticleDiffCallback(kind: Int) : DiffUtil.ItemCallback<WikiArticle>() {
    override fun areItemsTheSame(oldItem: WikiArticle, newItem: WikiArticle) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: WikiArticle, newItem: WikiArticle) = oldItem == newItem
}
