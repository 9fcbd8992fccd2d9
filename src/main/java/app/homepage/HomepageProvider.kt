/*
 * Provides fragment objects by kind. Kind 0 builds the homepage widgets adapter through the
 * fragment's factory, and kind 1 builds a layout manager. Any other kind returns the fragment's
 * image loader.
 */
package app.homepage

import app.layout.DimensionArgs
import app.util.dp
import app.widget.WidgetAppType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import homepage.HomepageFragment

// kind selects which of the fragment's lazily created objects this instance provides
class HomepageProvider(val owner: HomepageFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> owner.widgetsAdapterFactory.create(
            WidgetAppType.APP_TYPE_HOMEPAGE,
            owner.getActionDispatcher(),
            owner,
            DimensionArgs(8.dp(), 0, true),
            owner,
            owner,
            owner.navigator(),
            owner.urlNavigator(),
            owner.widgetActions,
            owner
        )
        // requireContext throws unless the fragment is attached, so kind 1 must be invoked while
        // attached.
        1 -> SmootherScrollingLinearLayoutManager(owner.requireContext())
        else -> owner.imageLoader
    }
}
