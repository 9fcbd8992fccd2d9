package app.wiki.ui

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.ui.setClickAction
import com.quaranix.messenger.android.databinding.WikiArticleItemBinding
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class WikiArticleAdapter(val onClickWiki: WikiClickListener) :
	u8.w_2<WikiArticle, WikiArticleViewHolder>(itemCallback) {

	override fun p(parent: RecyclerView, viewType: Int): WikiArticleViewHolder {
		// The row is not attached here, because RecyclerView attaches it itself.
		val binding = WikiArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return WikiArticleViewHolder(binding, onClickWiki)
	}

	override fun o(holder: WikiArticleViewHolder, position: Int) {
		// A null item leaves the row with whatever it last showed.
		val item = y(position) ?: return
		holder.binding.apply {
			// The click action is reset on every bind, so a recycled row opens its current
			// article.
			setClickAction({ holder.onClickWiki.onClick(item) }, root)
			wikiArticleTitle.text = item.title
		}
	}

	companion object {
		/**
		 * All adapter instances share this diff callback.
		 */
		val itemCallback = ArticleDiffCallback(0)
	}

}
