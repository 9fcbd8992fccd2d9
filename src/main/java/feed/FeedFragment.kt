package feed

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.news.PageType
import com.quaranix.JoDi.engage.android.R
import app.ui.callbacks.NotificationsFragment

/**
 * A feed page of the kind given as the "feedType" argument; the notifications feed is the
 * notification list.
 */
class FeedFragment : Fragment() {

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, bundle: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.container }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (bundle == null && arguments?.getSerializable("feedType") == PageType.NOTIFICATIONS) {
            childFragmentManager.beginTransaction().add(view.id, NotificationsFragment()).commit()
        }
    }
}
