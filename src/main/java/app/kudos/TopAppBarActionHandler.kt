package app.kudos

import androidx.compose.runtime.State
import com.quaranix.messenger.android.feature.home.kudos.CreateKudosViewModel

/**
 * The top bar's post action: sends the written message as a kudos of the picked type to the
 * picked recipients, with the picked image if any.
 */
class TopAppBarActionHandler(
    private val send: (String, String, List<ContactItem>, List<Any>) -> Unit,
    private val model: CreateKudosViewModel,
    private val messageState: State<*>,
    private val titleState: State<*>,
    private val recipientState: State<*>,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        send(
            messageState.value as String,
            model.selectedKudosType.value,
            recipientState.value as List<ContactItem>,
            listOfNotNull(model.selectedImage.value),
        )
    }
}
