/*
 * Shows blog article items in a RecyclerView. Each row gets a title, date, source name, an
 * optional image, an initials badge and an optional description. submitList replaces the whole
 * list and rebinds every row. onCreateViewHolder copies the display flags and helpers into each
 * BlogArticleViewHolder, and binding reads them back from the holder. The image's lifecycle owner
 * is taken from the adapter.
 */
package app.homepage

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.base.CommentsAdapter
import app.base.ViewHolderBase
import app.blog.BlogArticleItem
import app.feed.ActivityNavigator
import app.image.ImageLoader
import app.listener.ViewClickListener
import app.util.toDateText
import app.view.setHorizontalSpacing
import app.widget.WidgetAppType
import com.quaranix.messenger.android.databinding.ItemBlogArticleBinding
import java.util.Locale

class BlogArticleAdapter(
    private val imageLoader: ImageLoader,
    private val navigator: ActivityNavigator,
    private val showImage: Boolean,
    private val showDescription: Boolean,
    private val widgetAppType: WidgetAppType,
    private val lifecycleOwner: LifecycleOwner,
) : CommentsAdapter() {
    init {
        // RecyclerView rejects this call once observers are registered, so it belongs in init; the
        // ids come from getItemId.
        setHasStableIds(true)
    }

    private val items = mutableListOf<BlogArticleItem>()
    override fun getItemCount(): Int = items.size
    /**
     * The id is derived from the item id's hash, so an article keeps the same id across submitList
     * calls.
     */
    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()
    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        // The cast holds because onCreateViewHolder only builds BlogArticleViewHolder.
        holder as BlogArticleViewHolder
        val item = items[position]

        with(holder.binding.blogArticle) {
            title.text = item.title
            title.maxLines = Int.MAX_VALUE

            // A null date sets empty text, so a recycled row never keeps an earlier date.
            date.text = item.date?.toDateText() ?: ""
            source.text = item.name
            // The image is shown only when the flag is on and both url and key are non-null.
            // Otherwise GONE collapses its space.
            if (holder.showImage && item.imageUrl != null && item.imageKey != null) {
                image.visibility = View.VISIBLE
                holder.imageLoader.load(
                    item.cacheKey(), item.imageKey, item.imageUrl,
                    lifecycleOwner, holder.imageLoader.cachedImage(item.cacheKey())
                ).into(image)
            } else {
                image.visibility = View.GONE
            }

            // Every app type except homepage gets 16/16 spacing; homepage gets 0/0.
            if (holder.widgetAppType != WidgetAppType.APP_TYPE_HOMEPAGE) {
                blogArticleContainerLayout.setHorizontalSpacing(16, 16)
            } else {
                blogArticleContainerLayout.setHorizontalSpacing(0, 0)
            }

            // The badge letter is the first character of name, uppercased with the default locale.
            // An empty name gives an empty badge.
            holder.imageLoader.showInitials(
                null,
                item.name.take(1).uppercase(Locale.getDefault()),
                null,
                shapeBlog,
                textBlog
            )
            body.maxLines = Int.MAX_VALUE
            // The text is set even when hidden, so visibility alone follows the flag.
            body.visibility = if (holder.showDescription) View.VISIBLE else View.GONE
            body.text = item.description
            root.setOnClickListener(ViewClickListener(2, holder, item))
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase {
        return BlogArticleViewHolder(
            ItemBlogArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader,
            navigator,
            showImage,
            showDescription,
            widgetAppType
        )
    }

    /**
     * Synchronized so concurrent calls can't interleave clear and addAll. A null list leaves the
     * adapter empty.
     */
    @Synchronized
    fun submitList(list: List<BlogArticleItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }
}
