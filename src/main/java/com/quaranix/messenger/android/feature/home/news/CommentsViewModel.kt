/*
 * Backs a comment screen: it holds the target being commented on, its paged comment list, the
 * text, uploads and reply target being written, and the permission and state flags the UI
 * observes. One stateSource of TimelineDetailsState feeds every derived LiveData, and each sits
 * behind distinctUntilChanged, so only a changed state recomputes it. User actions launch
 * coroutines in viewModelScope that call CommentsInteractor, ReadReceiptService or
 * CommentableRepository, and results come back through LiveData. setCommentable must run first:
 * until then createComment returns at once and comments emits nothing.
 */
package com.quaranix.messenger.android.feature.home.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.liveData
import ui.ClickHandler
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import app.feed.FeatureManager
import db.FileDetailsDao
import dao.NewsDao
import datasource.CommentableRepository
import datasource.CommentsInteractor
import app.error.ErrorHandler
import home.CommentsMapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import daowrapper.AttachmentDaoWrapper
import local.CommentDaoWrapper
import data.ContactRepository
import local.TimelineRepository
import app.messaging.AttachmentFileManager
import app.messaging.MessageStore
import app.messaging.WebSocketSubscriptionManager
import app.messaging.WebSocketTopicSubscription
import repository.ReadReceiptService
import repository.Resource
import repository.SocialReactionsRepository
import repository.JitTranslationRepository
import repository.TranslationsRepository
import state.SqlQuery
import app.storage.SharedPrefsStorage
import app.analytics.AnalyticsTracker
import util.FileHelper as LiveDataBinder
import app.analytics.UniqueIdGenerator2
import app.analytics.UserHelper
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import app.model.Contact
import app.news.CommentListItem
import comments.Commentable
import comments.LinkErrorListener
import data.Upload
import java.io.File
import com.quaranix.messenger.android.io.persistence.data.Attachment
import wiki.WikiAppRepository

class CommentsViewModel(
    val errorHandler: ErrorHandler,
    uniqizer: UniqueIdGenerator2,
    fileUploader: MessageStore,
    fileTransferManager: AttachmentFileManager,
    contactUtils: UserHelper,
    dispatcher: CoroutineContext,
    val uiContext: CoroutineContext,
    val webSocketSubscriptionManager: WebSocketSubscriptionManager,
    val featureManager: FeatureManager,
    val sharedPrefsStorage: SharedPrefsStorage,
    val commentsInteractor: CommentsInteractor,
    val likesRepository: ReadReceiptService,
    val contactRepository: ContactRepository,
    attachmentDaoWrapper: AttachmentDaoWrapper,
    val commentDaoWrapper: CommentDaoWrapper,
    val timelineRepository: TimelineRepository,
    val newsDao: NewsDao,
    val wikiAppRepository: WikiAppRepository,
    val fileDetailsDao: FileDetailsDao,
    translationsRepository: TranslationsRepository,
    val mixpanelManager: AnalyticsTracker,
    private val commentableRepository: CommentableRepository,
    fileHelper: LiveDataBinder,
    val jitTranslationRepository: JitTranslationRepository,
    val socialReactionsRepository: SocialReactionsRepository
) : ClickHandler(
    uniqizer,
    fileUploader,
    attachmentDaoWrapper,
    dispatcher,
    translationsRepository,
    fileHelper
), CoroutineScope {

    /**
     * Starts at SqlQuery.initialState(), so every map below has a state before any other is set.
     */
    private val stateSource = MutableLiveData<TimelineDetailsState>().apply {
        value = SqlQuery.initialState()
    }
    /**
     * Rebuilds the rows through commentItems only when the new state is not equal to the previous
     * one.
     */
    val mappedStateAlt: LiveData<List<ViewModel>> = stateSource.distinctUntilChanged().map { state -> commentItems(state) }
    /**
     * Null unless the state is a Blockable.BlockableItem, in which case it is that item.
     */
    val timelineItem = stateSource.distinctUntilChanged().map { state -> (state as? Blockable.BlockableItem)?.item }
    val isLoading = MutableLiveData<Boolean>(false)
    val isVisible = MutableLiveData<Boolean>(true)
    val isSending = MutableLiveData<Boolean>(false)

    /**
     * Zero for any state that is not a Blockable.BlockableItem.
     */
    val commentCount: LiveData<Int> = stateSource.distinctUntilChanged().map { state -> if (state is Blockable.BlockableItem) state.item.commentCount else 0 }

    val canPost: LiveData<Boolean>

    val canReact: LiveData<Boolean>

    init {
        // Shared source for the two switch maps below
        val mappedState: LiveData<TimelineDetailsState> = stateSource.map { it }

        // For a BlockableItem this emits true when isBlockUserRequestRequired returns true. When
        // that call returns false, it emits what CoyoNewPost.blockable returns. A null result or
        // any other state gives false. Example: false from the first call with blockable true
        // gives true.
        canPost = mappedState.distinctUntilChanged().switchMap { state ->
            liveData {
                emit((state as? Blockable.BlockableItem)?.let { blockableItem ->
                    TimelineItem.isBlockUserRequestRequired(blockableItem.item)?.let { isNeeded ->
                        isNeeded || CoyoNewPost.blockable(
                            blockableItem.item,
                            featureManager
                        )
                    }
                } ?: false)
            }
        }

        // Emits the result of isBlockUserRequestRequired for a BlockableItem, and false when that
        // result is null or the state is of another kind; unlike canPost, CoyoNewPost.blockable
        // plays no part.
        canReact = mappedState.distinctUntilChanged().switchMap { state ->
            liveData {
                emit((state as? Blockable.BlockableItem)?.let { blockableItem ->
                    TimelineItem.isBlockUserRequestRequired(blockableItem.item)
                } ?: run {
                    false
                })
            }
        }
    }

    /** Launches run in the view model's scope and end when it is cleared. */
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    val user: UserHelper = contactUtils

    /** The target whose comments are listed. */
    private val commentableTarget = MutableLiveData<Commentable>()
    /**
     * switchMap drops the previous target's paged list, so each new setCommentable value replaces
     * the listed comments.
     */
    val comments: LiveData<PagedList<CommentListItem>> = commentableTarget.switchMap { target ->
        commentsInteractor.comments(target)
    }
    /**
     * Exposed read-only through uploads; only addUpload, removeUpload and clearInput change it.
     */
    private val pendingUploads = MutableLiveData<List<Upload>>(emptyList())
    val uploads: LiveData<List<Upload>> get() = pendingUploads
    /** The text being sent; the repository reads it with the pending uploads. */
    var pendingMessage: String = ""
    val show = MutableLiveData<Boolean?>(true)
    val commentSent = MutableLiveData<String>()
    val commentDeleted = MutableLiveData<String>()
    /**
     * When set, the next createComment becomes a reply, and this comment's id is its parentId.
     */
    val replyTarget = MutableLiveData<CommentListItem?>()
    /** Whether the target takes comments; a timeline item's permissions and lock decide it. */
    val commentingAllowed = MutableLiveData(true)
    val inputEnabled: LiveData<Boolean> get() = commentingAllowed
    val loading: LiveData<Boolean> get() = isLoading
    /** Whether the user may delete own comments, and others' comments. */
    val commentOwnerOptions = MutableLiveData(sharedPrefsStorage.hasCreateCommentPermission())

    /** The reactions the server offers; null or empty when it offers plain likes only. */
    fun reactionOptions(): List<com.quaranix.messenger.android.io.model.receive.SocialReaction>? = sharedPrefsStorage.getSocialReactions()
    /**
     * True when the global permissions read at construction contain DELETE_COMMENT_PERMISSION; it
     * is not re-read afterwards.
     */
    val deleteOtherCommentsOptions = MutableLiveData(sharedPrefsStorage.getGlobalPermissions().contains(DELETE_COMMENT_PERMISSION))
    val translateComments = MutableLiveData<CommentListItem>()
    val contacts = MutableLiveData<List<Contact>>()
    /**
     * The lambda reads errorMessage and somethingWentWrongMessage only when a link error is
     * reported, and by then their later declarations have been initialized.
     */
    val linkListener = LinkErrorListener { errorMessage.postValue(somethingWentWrongMessage.value) }

    fun setCommentable(value: Commentable) {
        commentableTarget.value = value
    }

    fun createComment(message: String) {
        // Returns without sending until setCommentable has given a target.
        val target = commentableTarget.value ?: return
        // Stored before the launch because the repository is handed this view model, not the text.
        pendingMessage = message
        // Sends a new comment, not an append, with no attachment list. The count comes from the
        // pending uploads, and parentId is the reply target's comment id, or null for a top-level
        // comment. Example: two uploads and a reply to comment c1 pass attachmentsCount 2 and
        // parentId c1.
        submitComment(
            target.targetId,
            target.targetType,
            target.senderId,
            pendingUploads.value.orEmpty().size,
            false,
            replyTarget.value?.comment?.id,
            null
        )
    }

    /** Likes the comment, or takes the like back. */
    fun submitComment(
        commentItem: CommentListItem,
        appendText: String?,
        targetType: TargetTypeEnum,
        targetId: String,
        senderId: String,
        liked: Boolean,
    ) {
        launch {
            // The comment list is refreshed only when the toggle returns Resource.Success; any
            // other result leaves it as it was and reports nothing.
            if (likesRepository.toggleLike(targetType, targetId, senderId, liked) is Resource.Success) commentsInteractor.refresh()
        }
    }

    fun deleteComment(commentId: String) {
        launch {
            // commentDeleted gets the id only when the interactor returns true; postValue lets
            // this run from any thread.
            if (commentsInteractor.deleteComment(commentId)) commentDeleted.postValue(commentId)
        }
    }

    fun hideComment(commentItem: CommentListItem) {
        launch { commentsInteractor.hideComment(commentItem.comment.id) }
    }

    fun translateComment(commentItem: CommentListItem) {
        // Uses the content language stored in preferences at the moment of the call.
        launch { commentsInteractor.translateComment(commentItem.comment.id, sharedPrefsStorage.getContentLanguage()) }
    }

    /**
     * The file's name becomes the upload's name.
     */
    fun addFile(file: File, append: Boolean) = addUpload(Upload(Uri.fromFile(file), file.name), append)

    /**
     * The name is the last path segment, or the whole URI string when the URI has none.
     */
    fun addUri(append: Boolean, uri: Uri) = addUpload(Upload(uri, uri.lastPathSegment ?: uri.toString()), append)

    /** append adds to the pending uploads; otherwise the upload replaces them. */
    private fun addUpload(upload: Upload, append: Boolean) {
        // Example: with [a] pending, adding b with append true gives [a, b], and with append false
        // it gives [b].
        pendingUploads.value = if (append) pendingUploads.value.orEmpty() + upload else listOf(upload)
    }

    fun removeUpload(upload: Upload) {
        // Removes only the first upload equal to the given one; an upload not in the list leaves
        // it unchanged.
        pendingUploads.value = pendingUploads.value.orEmpty() - upload
    }

    /** Drops what was being written: the text, the uploads and the reply target. */
    fun clearInput() {
        pendingMessage = ""
        pendingUploads.value = emptyList()
        replyTarget.value = null
    }

    val errorMessage = MutableLiveData<String?>()
    /**
     * Maps each WebSocket topic subscription to the observer attached to that topic's LiveData, so
     * onCleared can detach them.
     */
    private val activeObservers = mutableMapOf<WebSocketTopicSubscription, Observer<Any?>>()
    val commentingLockedMessage = translatedString(R.string.shared_commenting_locked)
    val somethingWentWrongMessage = translatedString(R.string.shared_something_went_wrong)

    // Override onCleared
    override fun onCleared() {
        super.onCleared()
        // Detaches each stored observer from the LiveData that observeTopic returns for its
        // subscription, then empties the map.
        val iterator = activeObservers.keys.iterator()
        while (iterator.hasNext()) {
            val subscription = iterator.next()
            val observer = activeObservers[subscription]
            if (observer != null) {
                webSocketSubscriptionManager.observeTopic(subscription).removeObserver(
                    observer
                )
            }
        }
        activeObservers.clear()
    }

    fun submitComment(
        itemId: String,
        targetType: TargetTypeEnum,
        senderId: String,
        attachmentsCount: Int,
        isAppend: Boolean,
        parentId: String?,
        attachments: List<Attachment>?,
    ) {
        launch {
            // Hands over this view model itself, which is where the repository gets
            // pendingMessage; the call is cancelled if the view model is cleared first.
            commentableRepository.submitComment(
                targetType = targetType,
                viewModel = this@CommentsViewModel,
                itemId = itemId,
                senderId = senderId,
                isAppend = isAppend,
                parentId = parentId,
                attachmentsCount = attachmentsCount,
                attachments = attachments
            )
        }
    }

    fun commentItems(
        state: TimelineDetailsState,
    ): List<ViewModel> {
        // Empty when the state is not a BlockableItem or its comment count is zero; otherwise a
        // header, a loader, then the mapped comment rows.
        val result: List<ViewModel> =
            if (state is Blockable.BlockableItem && state.item.commentCount != 0) {
                val items: MutableList<ViewModel> =
                    ArrayList(state.item.commentCount)
                val data =
                    state.item.containerCommentResponseDto?.commentResponseDto?.commentFeePaginationDto
                // The header carries the full count even without a comment page, and then its
                // comment list is empty.
                items.add(
                    AllCommentsViewModel(
                        commentCount = state.item.commentCount,
                        isCommentLikeAllowed = state.item.isCommentLikeAllowed,
                        comments = data?.let { comments ->
                            CommentsMapper(this).forCollapseHeader(
                                comments,
                                state
                            )
                        } ?: emptyList())
                )
                // A loading placeholder always sits between the header and the comment rows.
                items.add(
                    VLoaderViewModel(
                        isLoading = true,
                        loaderViewParams = LoaderViewParams(measuredWidth = 100, aspectRatio = true, roundRadius = 2)
                    )
                )

                // Example: a count of 5 with a page of three comments gives header, loader and the
                // rows forCommentItems makes from those three. With no page, only the header and
                // loader remain. A null isCommentLikeAllowed counts as false here, while the
                // header gets it unchanged.
                data?.let {
                    val commentItem =
                        CommentsMapper(this).forCommentItems(
                            it,
                            isCommentLikeAllowed = state.item.isCommentLikeAllowed ?: false,
                            state
                        )
                    items.addAll(commentItem)
                }
                items

            } else {
                emptyList()
            }
        return result
    }

    companion object {
        const val DELETE_COMMENT_PERMISSION = "DELETE_COMMENT"
    }
}
