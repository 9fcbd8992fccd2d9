/*
 * Inflates the highlight layout through the constructor and binds it once the view exists.
 */
package fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.quaranix.JoDi.engage.android.R
import databinding.HighlightFragmentBinding

/**
 * Shows a text with its highlighted parts.
 */
class HighlightFragment : Fragment(R.layout.highlight_fragment) {

    /**
     * This is set only in onViewCreated, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HighlightFragmentBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = HighlightFragmentBinding.bind(view)
    }
}
