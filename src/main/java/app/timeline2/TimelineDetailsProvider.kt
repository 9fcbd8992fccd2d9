/*
 * Supplies, by kind, the fragment (0 or 2), its story repository (1) or its activity navigator
 * (any other kind).
 */
package app.timeline2

class TimelineDetailsProvider(val fragment: TimelineDetailsFragment, val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind)
    {
        0 -> fragment
        1 -> fragment.storyRepository
        2 -> fragment
        else -> fragment.activityNavigator()
    }
}
