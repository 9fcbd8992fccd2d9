/*
 * Function object that binds an existing toolbar view to its ViewDetailScreenToolbarBinding
 * without inflating anything.
 */
package app.settings

import android.view.View
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding

object ToolbarBinder : (View) -> ViewDetailScreenToolbarBinding {

    override fun invoke(view: View): ViewDetailScreenToolbarBinding {
        return ViewDetailScreenToolbarBinding.bind(view)
    }
}
