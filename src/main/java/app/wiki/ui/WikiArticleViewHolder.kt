package app.wiki.ui

import com.quaranix.messenger.android.databinding.WikiArticleItemBinding
import d9.x1_2

/**
 * Holds the row binding and the click listener that the adapter reads when binding.
 */
class WikiArticleViewHolder(val binding: WikiArticleItemBinding, val onClickWiki: WikiClickListener) :
	x1_2(binding.root)
