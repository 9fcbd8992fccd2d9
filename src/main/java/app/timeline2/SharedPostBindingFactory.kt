/*
 * Adapts FragmentTimelineDetailsSharedPostBinding.bind to a function from View to binding, so it
 * can be passed wherever such a function is expected.
 */
package app.timeline2

import android.view.View
import com.quaranix.messenger.android.databinding.FragmentTimelineDetailsSharedPostBinding

/**
 * ViewBinding factory for [FragmentTimelineDetailsSharedPostBinding].
 */
class SharedPostBindingFactory : Function1<View, FragmentTimelineDetailsSharedPostBinding> {
    override fun invoke(view: View): FragmentTimelineDetailsSharedPostBinding {
        return FragmentTimelineDetailsSharedPostBinding.bind(view)
    }

    companion object {
        /**
         * The factory has no fields, so one instance can serve every caller.
         */
        val instance: SharedPostBindingFactory = SharedPostBindingFactory()
    }
}
