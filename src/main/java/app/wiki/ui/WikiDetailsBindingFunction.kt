/*
 * Turns an already inflated fragment view into its wiki details view binding.
 */
package app.wiki.ui

import android.view.View
import com.quaranix.messenger.android.databinding.FragmentWikiDetailsBinding

object WikiDetailsBindingFunction : (View) -> FragmentWikiDetailsBinding {
	override fun invoke(p1: View): FragmentWikiDetailsBinding {
		return FragmentWikiDetailsBinding.bind(p1)
	}
}
