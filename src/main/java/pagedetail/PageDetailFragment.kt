package pagedetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quaranix.JoDi.engage.android.R
import databinding.PageDetailFragmentBinding
import util.IntentUtils

/**
 * A page's details; the progress shows until the content or an error comes.
 */
class PageDetailFragment : Fragment(R.layout.page_detail_fragment) {

    lateinit var binding: PageDetailFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PageDetailFragmentBinding.bind(view)
    }

    fun showContent() {
        binding.progressView.visibility = View.GONE
    }

    fun showError() {
        binding.progressView.visibility = View.GONE
        IntentUtils.showMessage(requireContext(), getString(R.string.page_detail_error))
    }
}
