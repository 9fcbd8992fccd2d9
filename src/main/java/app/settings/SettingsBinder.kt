/*
 * Binds an already inflated view to ActivitySettingsBinding; it inflates nothing and only wraps
 * the given hierarchy.
 */
package app.settings

import android.view.View
import com.quaranix.messenger.android.databinding.ActivitySettingsBinding

object SettingsBinder : (View) -> ActivitySettingsBinding {

    override fun invoke(view: View): ActivitySettingsBinding {
        return ActivitySettingsBinding.bind(view)
    }
}
