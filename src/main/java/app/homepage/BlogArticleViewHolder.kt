/*
 * Holds the inflated row binding plus the image loader, navigator, display flags and app type that
 * BlogArticleAdapter reads while binding.
 */
package app.homepage

import app.base.ViewHolderBase
import app.feed.ActivityNavigator
import app.image.ImageLoader
import app.widget.WidgetAppType
import com.quaranix.messenger.android.databinding.ItemBlogArticleBinding

class BlogArticleViewHolder(
    val binding: ItemBlogArticleBinding,
    val imageLoader: ImageLoader,
    val navigator: ActivityNavigator,
    val showImage: Boolean,
    val showDescription: Boolean,
    val widgetAppType: WidgetAppType,
) : ViewHolderBase(binding.root)
