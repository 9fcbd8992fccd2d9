/*
 * Produces the LiveData that DocumentsAppViewModel exposes for a folder identifier, chosen by
 * index. Index 0 starts a refresh of that folder's files in viewModelScope, moving selection from
 * LOADING to DONE. It returns the folder's own details as deduplicated LiveData, or
 * FileDetails.EMPTY when the identifier is null. Any other index returns a paged list of
 * DocumentItem whose further pages FileBoundaryCallback loads.
 */
package documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import data.ContactActions
import data.ItemHolder
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import loading.LoadState

class FileListProvider(
    val index: Int,
    val viewModel: DocumentsAppViewModel
) : (DocumentsAppFileIdentifier?) -> LiveData<*>? {
    override fun invoke(fileId: DocumentsAppFileIdentifier?) = when (index) {
        0 -> {
            viewModel.viewModelScope.launch {
                viewModel.selection.value = LoadState.LOADING
                // A null identifier still moves selection from LOADING to DONE, without any
                // refresh.
                val id = fileId ?: run {
                    viewModel.selection.value = LoadState.DONE
                    return@launch
                }
                val holder = ItemHolder(viewModel.documentsRepository, id.senderId, id.fileId)
                val actions = ContactActions(viewModel.documentsRepository, id.senderId, id.fileId, true)
                viewModel.documentsRepository.refreshFiles(holder, actions)
                viewModel.selection.value = LoadState.DONE
            }
            // Returned at once, without waiting for the refresh; it emits whenever the
            // repository's file flow yields a changed value.
            fileId?.let {
                viewModel.documentsRepository.getFile(it.fileId)
                    .distinctUntilChanged()
                    .asLiveData(viewModel.viewModelScope.coroutineContext)
            }
                ?: MutableLiveData<FileDetails>().apply { value = FileDetails.EMPTY }
        }

        else -> {
            // A null identifier queries with empty sender and parent ids.
            val senderId: String = fileId?.senderId ?: ""
            val parentId: String = fileId?.fileId ?: ""
            LivePagedListBuilder(
                viewModel.documentsRepository.getFiles(senderId, parentId).map(::DocumentItem),
                viewModel.pagerConfig
            ).setBoundaryCallback(FileBoundaryCallback(viewModel, fileId)).build()
        }
    }
}
