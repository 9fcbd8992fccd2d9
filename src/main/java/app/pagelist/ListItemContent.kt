/*
 * Supplies the per-row content of a lazy list, whose item callback passes in a row index. `invoke`
 * hands that index to `renderItem`, which looks up the element in `items` and draws it as a
 * community row or a page row, depending on `source`.
 */
package app.pagelist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import communities.CommunityListItem
import image.ImagePreviewCompat
import pages.PageListItem
import app.analytics.d0_2

class ListItemContent(
    items: List<Any?>,
    dataProvider: () -> ImagePreviewCompat?,
    scopeProvider: () -> d0_2?,
    onItemClick: Function2<*, *, *>,
    onAction: Function1<*, *>,
    source: Int
) : @Composable LazyItemScope.(Int) -> Unit {
    private val items: List<Any?> = items
    private val dataProvider: () -> ImagePreviewCompat? = dataProvider
    private val scopeProvider: () -> d0_2? = scopeProvider
    private val onItemClick: Function2<*, *, *> = onItemClick
    private val onAction: Function1<*, *> = onAction
    private val source: Int = source

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        renderItem(index)
    }

    @Composable
    fun renderItem(index: Int) {
        val obj = items[index]
        // source 0 lists communities, any other value lists pages
        when (source) {
            0 -> {
                // The cast fails with an exception if `source` is 0 but an element isn't a
                // `Community`, so every element of `items` must match the chosen kind.
                val community: Community = obj as Community
                // Both providers are called on every render, so each row gets the values they hold
                // at composition time, not at construction.
                CommunityListItem(community, index, this.dataProvider.invoke(), this.scopeProvider.invoke(), this.onItemClick, this.onAction)
            }
            else -> {
                // This also fails with an exception for any element that isn't a `Page`, including
                // a null.
                val page: Page = obj as Page
                PageListItem(page, index, this.dataProvider.invoke(), this.scopeProvider.invoke(), this.onItemClick, this.onAction)
            }
        }
    }
}
