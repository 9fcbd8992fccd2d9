/*
 * A fragment whose only member is its own TimelineDetailsViewModel, created lazily.
 */
package timelinedetails

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/**
 * The item details screen.
 */
class TimelineDetailsFragment : Fragment() {

    val viewModel: TimelineDetailsViewModel by viewModels()
}
