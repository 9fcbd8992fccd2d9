package timelineactions

import app.timeline2.TimelineDetailsBaseFragment
import bg.TimelineItem

/**
 * An action on the item a details fragment shows; kind 25 shows the item translated, or the
 * original again.
 */
class ItemAction(val kind: Int, val fragment: TimelineDetailsBaseFragment, val item: TimelineItem) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            25 -> fragment.viewModel.toggleTranslation(item)
        }
        return Unit
    }
}
