/*
 * For kind 0, shares a permalink string through the presenter; for any other kind, rebinds the
 * presenter with a TimelineDetailsState. An argument of the wrong type throws ClassCastException.
 */
package app.timeline2

import intents.shareLink

class TimelineItemCallback(
    val presenter: TimelineDetailsBaseFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val permalink = p1 as String
                shareLink(presenter, permalink)
            }
            1 -> {
                val s = p1 as TimelineDetailsState
                presenter.bindMarkAsRead(s)
            }
            else -> {
                val s = p1 as TimelineDetailsState
                presenter.bindMarkAsRead(s)
            }
        }
    }
}
