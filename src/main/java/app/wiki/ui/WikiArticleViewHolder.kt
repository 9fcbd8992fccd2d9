/*
 * Holds one inflated article row and the listener the adapter calls when that row is clicked.
 */
package app.wiki.ui

import com.quaranix.messenger.android.databinding.WikiArticleItemBinding
import androidx.recyclerview.widget.RecyclerView

class WikiArticleViewHolder(val binding: WikiArticleItemBinding, val onClickWiki: WikiClickListener) :
	RecyclerView.ViewHolder(binding.root)
