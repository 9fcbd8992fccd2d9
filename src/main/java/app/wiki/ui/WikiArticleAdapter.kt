/*
 * Shows wiki articles in a RecyclerView list, one title row per article. The adapter inflates a
 * row binding for each view holder. On every bind it sets the row's title and a click action that
 * hands the bound article to the listener. List diffing runs through the item callback shared in
 * the companion.
 */
package app.wiki.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.setClickAction
import com.quaranix.messenger.android.databinding.WikiArticleItemBinding
import com.quaranix.messenger.android.io.persistence.data.WikiArticle

class WikiArticleAdapter(val onClickWiki: WikiClickListener) :
	ListAdapter<WikiArticle, WikiArticleViewHolder>(itemCallback) {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WikiArticleViewHolder {
		// attachToParent is false because RecyclerView adds the row view to the parent itself.
		val binding = WikiArticleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return WikiArticleViewHolder(binding, onClickWiki)
	}

	override fun onBindViewHolder(holder: WikiArticleViewHolder, position: Int) {
		val item = getItem(position) ?: return
		holder.binding.apply {
			// The click action is set again on every bind, so a recycled row reports the article
			// it now shows, not the one it showed before.
			setClickAction({ holder.onClickWiki.onClick(item) }, root)
			wikiArticleTitle.text = item.name
		}
	}

	companion object {
		/**
		 * One callback instance is shared by every adapter of this class and passed to ListAdapter
		 * for diffing.
		 */
		val itemCallback = ArticleDiffCallback(0)
	}

}
