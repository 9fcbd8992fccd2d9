package dialogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import text.ResourceText

class DialogProviderImpl : DialogProvider {

    override fun confirm(dialog: ConfirmationDialog): LiveData<ConfirmationDialog> = MutableLiveData(dialog)

    /**
     * A message for the screen to show, from a string resource and its format arguments.
     */
    fun showMessage(messageRes: Int, args: Array<Any>): LiveData<ResourceText> =
        MutableLiveData(ResourceText(args.map { it.toString() }.toTypedArray(), messageRes))
}
