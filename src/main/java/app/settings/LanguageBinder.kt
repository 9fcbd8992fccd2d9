/*
 * Binds an already inflated view to ActivityLanguageBinding, usable wherever a (View) -> binding
 * function is expected.
 */
package app.settings

import android.view.View
import com.quaranix.messenger.android.databinding.ActivityLanguageBinding

object LanguageBinder : (View) -> ActivityLanguageBinding {

    override fun invoke(view: View): ActivityLanguageBinding {
        return ActivityLanguageBinding.bind(view)
    }
}
