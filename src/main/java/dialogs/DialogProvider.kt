package dialogs

import androidx.lifecycle.LiveData
import text.ResourceText

/**
 * Lets a view model ask its screen for dialogs: each request is a LiveData that the screen
 * observes and shows.
 */
interface DialogProvider {
    fun confirm(dialog: ConfirmationDialog): LiveData<ConfirmationDialog>
}

/**
 * A question with a confirming and a cancelling button.
 */
class ConfirmationDialog(
    val title: ResourceText,
    val message: ResourceText,
    val positive: ResourceText,
    val negative: ResourceText,
)
