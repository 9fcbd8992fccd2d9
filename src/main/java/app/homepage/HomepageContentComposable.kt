/*
 * Renders the homepage list in Compose. Any nonzero kind wraps the kind-0 rendering in AppSurface.
 */
package app.homepage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose.ContentList
import app.theme.AppSurface

class HomepageContentComposable(val items: List<HomepageItem>?, val owner: HomepageFragment, val kind: Int) {
    @Composable
    fun renderContent() = if (kind != 0) AppSurface {
        HomepageContentComposable(items, owner, 0).renderContent()
    } else {
        // Keyed on owner, so the same callback instances survive recomposition until the fragment
        // changes.
        val formatImageUrl = remember(owner) { HomepageCallback(owner, 1) }
        val openUrl = remember(owner) { HomepageCallback(owner, 2) }
        val imageLoaderProvider = remember(owner) { HomepageProvider(owner, 2) }
        // items must be non-null at kind 0; null throws here.
        ContentList(items!!, formatImageUrl, openUrl, imageLoaderProvider)
    }
}
