package pagedetail

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quaranix.JoDi.engage.android.R

/**
 * A page's info texts (privacy and subscriptions), bound from observed values.
 */
open class ObserverBinderFragment : Fragment(R.layout.page_info_texts) {

    class Binding(val privacyText: TextView)

    fun binding(): Binding = Binding(requireView().findViewById(R.id.privacyText))

    fun currentContext(): Context? = context
}
