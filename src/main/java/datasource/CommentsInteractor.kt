package datasource

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.news.CommentListItem
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentPage
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.CommentRequest
import comments.Commentable
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import repository.Resource
import repository.apiCall
import timber.log.Timber

/**
 * Reads and changes the comments of a target.
 */
class CommentsInteractor(private val api: CoyoApiInterface) {

    /** The translated text of each comment shown translated, by comment id. */
    private val translations = ConcurrentHashMap<String, String>()

    /** Comments edited since the server sent them, by id; the list shows them in place of the server's. */
    private val updated = MutableStateFlow<Map<String, CommentResponse>>(emptyMap())

    fun updateComments(comments: List<CommentResponse>) {
        updated.update { it + comments.associateBy(CommentResponse::id) }
        refresh()
    }

    /** The edited comments of the thread under parentId, each time one is edited. */
    fun observeComments(parentId: String): Flow<List<CommentResponse>> =
        updated.map { edited -> edited.values.filter { it.parentId == parentId } }

    /** The data source of the list shown last; refresh() makes the list load again. */
    @Volatile
    private var source: DataSource<*, *>? = null

    /** The comments of target, oldest first, loaded a page at a time. */
    fun comments(target: Commentable): LiveData<PagedList<CommentListItem>> {
        val factory = object : DataSource.Factory<Int, CommentListItem>() {
            override fun create(): DataSource<Int, CommentListItem> = CommentsSource(target).also { source = it }
        }
        val config = PagedList.Config.Builder().setPageSize(PAGE_SIZE).setInitialLoadSizeHint(PAGE_SIZE).build()
        return LivePagedListBuilder(factory, config).build()
    }

    /** Loads the shown comment list again, with the server's current comments. */
    fun refresh() {
        source?.invalidate()
    }

    /** The comment with its reply count; null when it can't be loaded. */
    suspend fun comment(commentId: String): CommentResponse? = apiCall { api.getComment(commentId) }.data

    /** Sends text from senderId as a reply in the thread of the comment parentId. */
    suspend fun reply(parentId: String, senderId: String, text: String): Boolean {
        val done = apiCall { api.createComment(CommentRequest(TargetTypeEnum.COMMENT.value, parentId, senderId, text), emptyList()) } is Resource.Success
        if (done) refresh()
        return done
    }

    suspend fun deleteComment(commentId: String): Boolean = change { api.deleteComment(commentId) }

    /** Hides the comment from the list. */
    suspend fun hideComment(commentId: String): Boolean = change { api.hideComment(commentId) }

    /**
     * Shows the comment in language, or, where it is shown translated, in its own words again.
     */
    suspend fun translateComment(commentId: String, language: String): Boolean {
        if (translations.remove(commentId) == null) {
            val result = apiCall { api.translateComment(commentId, language) }
            if (result !is Resource.Success) return false
            translations[commentId] = result.data!!.text
        }
        refresh()
        return true
    }

    private suspend fun change(call: suspend () -> retrofit2.Response<Unit>): Boolean {
        val done = apiCall { call() } is Resource.Success
        if (done) refresh()
        return done
    }

    private inner class CommentsSource(val target: Commentable) : PageKeyedDataSource<Int, CommentListItem>() {

        /** One page (of PAGE_SIZE) from the server; a failed load ends the list there. */
        private fun load(page: Int): Pair<List<CommentListItem>, Int?> {
            val answer: CommentPage? = try {
                val response = api.getComments(target.targetType.value, target.targetId, page, PAGE_SIZE).execute()
                if (response.isSuccessful) response.body() else null.also { Timber.w("Comments not loaded: %d", response.code()) }
            } catch (e: IOException) {
                Timber.w(e, "Comments not loaded")
                null
            }
            val items = answer?.content.orEmpty().map { updated.value[it.id] ?: it }.map { it.toListItem(translations[it.id] ?: it.text) }
            return items to (if (answer == null || answer.last) null else page + 1)
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CommentListItem>) {
            val (items, next) = load(0)
            callback.onResult(items, null, next)
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CommentListItem>) {
            val (items, next) = load(params.key)
            callback.onResult(items, next)
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CommentListItem>) {
            callback.onResult(emptyList(), null)
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
