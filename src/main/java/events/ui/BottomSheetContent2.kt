/*
 * Wraps a key list, an EventSheetController and a two-argument callback into a composable
 * bottom-sheet body that passes the keys to ModalContent.
 */
package events.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.ModalContent

class BottomSheetContent2(
    keys: List<String>,
    controller: EventSheetController,
    navigator: (Any?, Any?) -> Unit
) {

    private val items = keys
    private val handler = controller
    private val dismissAction = navigator

    val content: @Composable ColumnScope.() -> Unit = {
        val onDismiss = remember(handler, dismissAction) {
            ToggleItemCallback(handler, dismissAction)
        }
        ModalContent(items, onDismiss)
    }
}
