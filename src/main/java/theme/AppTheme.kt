package theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import composables.invokeComposable

/**
 * The app's theme (app.compose.ui.AppTheme) called from already-lowered code: content is lowered
 * too. darkTheme is taken from the system when bit 0 of defaults is set.
 */
fun AppTheme(darkTheme: Boolean, content: (Composer, Int) -> Any?, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable(composer, 0) {
        app.compose.ui.AppTheme { content(currentComposer, 0) }
    }
