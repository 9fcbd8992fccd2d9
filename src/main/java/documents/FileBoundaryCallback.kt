package documents

import androidx.paging.PagedList
import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppViewModel
import kotlinx.coroutines.launch
import loading.LoadState

/**
 * Loads the next page when the paged list reaches its last item. A null fileId loads nothing.
 */
class FileBoundaryCallback(
    private val viewModel: DocumentsAppViewModel,
    private val fileId: DocumentsAppFileIdentifier?,
) : PagedList.BoundaryCallback<DocumentItem>() {
    override fun onItemAtEnd(itemAtEnd: DocumentItem) {
        viewModel.launch {
            viewModel.selection.value = LoadState.LOADING
            val identifier = fileId ?: run {
                viewModel.selection.value = LoadState.DONE
                return@launch
            }
            val senderId = identifier.senderId
            val parentFileId = identifier.fileId
            // With 30 per page, 65 stored files give page 2 (65 / 30, integer division).
            val fileCount = viewModel.documentsRepository.countFiles(senderId, parentFileId)
            // next page index from the number of files already stored
            viewModel.documentsRepository.loadMore(senderId, parentFileId, fileCount / 30, false)
            viewModel.selection.value = LoadState.DONE
        }
    }
}
