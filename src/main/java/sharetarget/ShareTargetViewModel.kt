/*
 * Keeps the state of a share-target picker: the listed contact rows, the rows the user has ticked,
 * the search text and the screen's title texts, each exposed as a read-only StateFlow. On creation
 * it starts a contact sync for the stored user id and fills the title and placeholder in the
 * background. Subclasses run searches and sharing and feed results through updateTargets, which
 * checks new rows against selectedItems so ticks survive a new search. pick routes a tap through
 * toggleItem and then rewrites selectedItems.
 */
package sharetarget

import androidx.lifecycle.viewModelScope
import com.quaranix.JoDi.engage.android.R
import daowrapper.AttachmentDaoWrapper
import data.ContactRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import model.Contact
import androidx.compose.runtime.snapshots.SnapshotStateList
import repository.TranslationsRepository
import app.storage.SharedPrefsStorage
import app.messaging.MessageStore
import ui.ClickHandler
import util.FileHelper
import app.analytics.UniqueIdGenerator2
import kotlin.coroutines.CoroutineContext

abstract class ShareTargetViewModel(
    val sharedPrefsStorage: SharedPrefsStorage,
    val contactRepository: ContactRepository,
    coroutineCtx: CoroutineContext,
    attachmentDaoWrapper: AttachmentDaoWrapper,
    uniqizer: UniqueIdGenerator2,
    fileUploader: MessageStore,
    translationsRepository: TranslationsRepository,
    fileHelper: FileHelper,
    ) : ClickHandler(
    uniqizer,
    fileUploader,
    attachmentDaoWrapper,
    coroutineCtx,
    translationsRepository,
    fileHelper
) {

    init {
        Job()
    }

    protected val searchQueryFlow = MutableStateFlow("")
    val searchQuery: StateFlow<String> =  searchQueryFlow
    /**
     * This list is both the Compose list and the value of itemsFlow, since _items and itemsFlow
     * refer to this same instance, so changes made here are what collectors of itemsStateFlow
     * read.
     */
    val items = SnapshotStateList<SenderItem>()
    private val _items = items
    private val itemsFlow = MutableStateFlow(_items)
    val itemsStateFlow: StateFlow<List<SenderItem>> = itemsFlow
    val selectedItems = SnapshotStateList<SenderItem>()
    private val _selectedItems = selectedItems
    val uiStateFlow = MutableStateFlow(SelectTargetUiModel("",""))
    val uiState: StateFlow<SelectTargetUiModel> = uiStateFlow
    init {
        contactRepository.contactSync.syncContacts(contactRepository.sharedPrefsStorage.getUserId())
        // The texts are formatted off the main thread, and until this finishes uiState holds empty
        // strings.
        viewModelScope.launch(Dispatchers.IO) {
            uiStateFlow.update {
                SelectTargetUiModel(translationsRepository.format(R.string.timeline_share_label),
                    translationsRepository.format(R.string.timeline_share_select_target_search_placeholder, 0))
            }
        }
    }


    fun toggleItem (item: SenderItem) {
        try {
            val senderIndex = items.indexOfFirst { it.sender.id == item.sender.id }

            // The new value flips the checked flag of the item passed in, not the flag of the
            // stored row, and comitted is cleared on every toggle; a contact not yet listed is
            // appended already checked.
            if (senderIndex >= 0) {
                items[senderIndex] = items[senderIndex].copy(checked = !item.checked, comitted = false)
            } else {
                val newItem = item.copy(checked = true, comitted = false)
                items.add(newItem)
            }

            val selectedSenderIndex = _selectedItems.indexOfFirst { it.sender.id == item.sender.id }

            // A matching selected entry gets the same new checked value; any failure is logged,
            // and itemsFlow is still assigned afterwards.
            if (selectedSenderIndex >= 0) {
                _selectedItems[selectedSenderIndex] = _selectedItems[selectedSenderIndex].copy(checked = !item.checked)
            }
        } catch (e:Exception) {
            AppLogger.exception(e)
        }
        itemsFlow.value = items
    }

    /** Ticks or unticks a listed colleague; the ticked ones stay in selectedItems, which a reloaded list checks its rows by. */
    fun pick(item: SenderItem) {
        toggleItem(item)
        // For example, tapping an unticked row for id A leaves exactly one ticked entry for A in
        // selectedItems, while tapping a ticked one leaves none.
        selectedItems.removeAll { it.sender.id == item.sender.id }
        if (!item.checked) selectedItems.add(item.copy(checked = true))
    }

    /**
     * Shows targets found by a search: a refresh replaces the list, otherwise new targets are
     * added. A target keeps its checked state when it is listed again.
     */
    protected fun updateTargets(targets: List<Contact>, refresh: Boolean) {
        val checkedIds = selectedItems.filter { it.checked }.map { it.sender.id }.toSet()
        if (refresh) items.clear()
        val listedIds = items.map { it.sender.id }.toSet()
        items.addAll(targets.filter { it.id !in listedIds }.map { SenderItem(it.id in checkedIds, false, it) })
        itemsFlow.value = items
    }

    abstract fun onSearchQueryChanged(searchTerm: String)

    abstract fun onSearchQueryCleared(term: String)

    abstract fun search(query: String)

    abstract fun share(targetId: String)

}
