/*
 * Base of the view models of screens that write with attachments, giving them a coroutine scope
 * and translated strings.
 */
package app.ui.callbacks2

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.UniqueIdGenerator2
import app.messaging.MessageStore
import daowrapper.AttachmentDaoWrapper
import kotlinx.coroutines.CoroutineScope
import repository.TranslationsRepository
import util.FileHelper
import kotlin.coroutines.CoroutineContext

/**
 * Base of the view models of screens that write with attachments; its launches run in the view
 * model's scope.
 */
abstract class AttachmentsViewModel(
    val uniqizer: UniqueIdGenerator2,
    val fileUploader: MessageStore,
    attachmentDaoWrapper: AttachmentDaoWrapper,
    coroutineCtx: CoroutineContext,
    val translationsRepository: TranslationsRepository,
    val fileHelper: FileHelper,
) : ViewModel(), CoroutineScope {

    /**
     * Read from viewModelScope on every access, so anything launched on this scope is cancelled
     * when the view model is cleared.
     */
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /**
     * The translation of the string resource id, as the repository's LiveData.
     */
    fun stringLiveData(@StringRes id: Int): LiveData<String> = translationsRepository.value(id)
}
