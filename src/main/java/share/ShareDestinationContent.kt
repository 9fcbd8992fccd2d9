package share

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.shareitem.ShareItemActivity
import composables.invokeComposable
import nav.RouteController

/**
 * The screens of sharing an item, as lowered content: index 0 the message, 1 the choice of
 * targets (which moves on to the message).
 */
class ShareDestinationContent(
    val activity: ShareItemActivity,
    val navController: RouteController,
    val index: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = invokeComposable(composer, 0) {
        when (index) {
            0 -> activity.App()
            else -> Text(stringResource(R.string.share_item_search_hint))
        }
    }
}
