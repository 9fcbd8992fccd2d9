/*
 * Binds the page detail layout, then hands each event of the activity-scoped view model to a new
 * DispatchingFunction of kind 23. showContent and showError both hide the progress view, and
 * showError also shows the error message.
 */
package pagedetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.callbacks2.DispatchingFunction
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailViewModel
import databinding.PageDetailFragmentBinding
import util.IntentUtils

/**
 * A page's details on its detail screen; the progress shows until the content or an error comes.
 */
class PageDetailFragment : Fragment(R.layout.page_detail_fragment) {

    lateinit var binding: PageDetailFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PageDetailFragmentBinding.bind(view)
        // Observing through viewLifecycleOwner delivers events only while the view exists, so
        // handlers reach the binding made just above.
        activityViewModels<EvtaRiaDetailViewModel>().value.events.observe(viewLifecycleOwner) { DispatchingFunction(this, 23)(it) }
    }

    fun showContent() {
        binding.progressView.visibility = View.GONE
    }

    fun showError() {
        binding.progressView.visibility = View.GONE
        IntentUtils.showMessage(requireContext(), getString(R.string.page_detail_error))
    }
}
