/*
 * Binds an already inflated homepage fragment view to its generated binding, as a reusable
 * function object.
 */
package app.homepage

import android.view.View
import com.quaranix.messenger.android.databinding.FragmentHomepageBinding

object HomepageBindingFunction : (View) -> FragmentHomepageBinding {
    override fun invoke(view: View): FragmentHomepageBinding = FragmentHomepageBinding.bind(view)
}
