package ui

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.analytics.UniqueIdGenerator2
import app.messaging.MessageStore
import daowrapper.AttachmentDaoWrapper
import repository.TranslationsRepository
import util.FileHelper
import kotlin.coroutines.CoroutineContext

/**
 * Base of the view models of screens that pick targets and send files to them; it holds the
 * helpers they share.
 */
abstract class ClickHandler(
    val uniqizer: UniqueIdGenerator2,
    val fileUploader: MessageStore,
    val attachmentDaoWrapper: AttachmentDaoWrapper,
    coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsRepository,
    val fileHelper: FileHelper
) : ViewModel() {

    /** The text of a string resource from the translations. */
    fun translatedString(@StringRes id: Int): LiveData<String> = translationsRepository.value(id)
}
