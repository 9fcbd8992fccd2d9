package datasource

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.quaranix.messenger.android.feature.home.news.CommentsViewModel
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.model.send.CommentRequest
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.WikiArticle
import data.Upload
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.Resource
import repository.apiCall
import wiki.WikiArticleQuery

/**
 * Sends comments on commentable targets.
 */
class CommentableRepository(private val api: CoyoApiInterface, private val contentResolver: ContentResolver) {

    /**
     * Sends the view model's pending message as a comment on the target itemId (a reply where
     * parentId is set), with its first attachmentsCount pending uploads and the attachments
     * already on the server. The text and uploads are read before the first suspension, so
     * clearing the input right after the call does not change what is sent. On success the view
     * model's commentSent gets the new comment's id and the comment list loads again; a failure
     * shows the "something went wrong" message. isAppend is not part of the request.
     */
    suspend fun submitComment(
        targetType: TargetTypeEnum,
        viewModel: CommentsViewModel,
        itemId: String,
        senderId: String,
        isAppend: Boolean,
        parentId: String?,
        attachmentsCount: Int,
        attachments: List<Attachment>?,
    ) {
        val text = viewModel.pendingMessage
        val uploads = viewModel.uploads.value.orEmpty().take(attachmentsCount)
        val request = CommentRequest(targetType.value, itemId, senderId, text, parentId, attachments.orEmpty().map { it.id })
        viewModel.isSending.postValue(true)
        val result = apiCall {
            val files = withContext(Dispatchers.IO) { uploads.map { part(it) } }
            api.createComment(request, files)
        }
        viewModel.isSending.postValue(false)
        if (result is Resource.Success) {
            viewModel.commentSent.postValue(result.data!!.id)
            viewModel.commentsInteractor.refresh()
        } else {
            viewModel.errorMessage.postValue(viewModel.somethingWentWrongMessage.value)
        }
    }

    /**
     * Sends csContent as a comment of senderId on the target (a reply to commentID where it is
     * set); the new comment, or the failure.
     */
    suspend fun postComment(
        commentID: String?,
        csContent: String?,
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        isSubscribed: Boolean,
    ): Resource<CommentResponse> = apiCall {
        api.createComment(CommentRequest(targetType.value, targetId, senderId, csContent.orEmpty(), commentID), emptyList())
    }

    /** The articles the query asks for; none while loading or when the request fails. */
    fun performQuery(query: WikiArticleQuery): LiveData<List<WikiArticle>> = liveData {
        val response = api.getWikiArticles(query.senderId, query.appId, query.parentId)
        emit(if (response.isSuccessful) response.body()?.content.orEmpty() else emptyList())
    }

    /** The file of upload as a "files" part of the request. */
    private fun part(upload: Upload): MultipartBody.Part {
        val type = (contentResolver.getType(upload.uri) ?: "application/octet-stream").toMediaType()
        val bytes = contentResolver.openInputStream(upload.uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException(upload.uri.toString())
        return MultipartBody.Part.createFormData("files", upload.name, bytes.toRequestBody(type))
    }
}
