package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.FileDetails
import documents.DocumentItem
import documents.FileIdentifier

/**
 * The files and folders of documents apps, read from the server.
 */
class DocumentsAppRepository(private val api: CoyoApiInterface) {

    /**
     * The file or folder id.fileId of the sender id.senderId; FileDetails.EMPTY for the root
     * (a blank id) or when the server has none.
     */
    fun getPagedFile(id: FileIdentifier): LiveData<FileDetails> = liveData {
        val file = if (id.fileId.isBlank()) null else api.getDocument(id.senderId, id.fileId).let { if (it.isSuccessful) it.body() else null }
        emit(file ?: FileDetails.EMPTY)
    }

    /** The content of the folder id.fileId (the root for a blank id), page by page. */
    fun getPagedFiles(id: FileIdentifier, config: PagedList.Config): LiveData<PagedList<documents.DocumentItem>> =
        LivePagedListBuilder(FolderDataSourceFactory(api, id).map(::DocumentItem), config).build()

    private class FolderDataSourceFactory(private val api: CoyoApiInterface, private val id: FileIdentifier) :
        DataSource.Factory<Int, FileDetails>() {
        override fun create(): DataSource<Int, FileDetails> = FolderDataSource(api, id)
    }

    /** Keyed by the offset of the next item; a load shorter than asked for ends the list. */
    private class FolderDataSource(private val api: CoyoApiInterface, private val id: FileIdentifier) :
        PageKeyedDataSource<Int, FileDetails>() {

        private fun load(offset: Int, limit: Int): List<FileDetails> {
            val response = api.getDocuments(id.senderId, id.fileId.ifBlank { null }, offset, limit).execute()
            return if (response.isSuccessful) response.body().orEmpty() else emptyList()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FileDetails>) {
            val files = load(0, params.requestedLoadSize)
            callback.onResult(files, null, if (files.size < params.requestedLoadSize) null else files.size)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FileDetails>) {
            val files = load(params.key, params.requestedLoadSize)
            callback.onResult(files, if (files.size < params.requestedLoadSize) null else params.key + files.size)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FileDetails>) {
            callback.onResult(emptyList(), null)
        }
    }
}
