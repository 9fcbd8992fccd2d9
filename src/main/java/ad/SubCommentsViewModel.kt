/*
 * Holds the state of a sub-comments screen built around a single comment identified by commentId.
 * The comment LiveData starts at Comment.EMPTY and is filled by a load job launched during
 * construction. The send, react and attachment flags are all derived from one mapped stream of
 * that comment. WebSocket topic observers are collected in a map so they can be detached when the
 * view model is cleared. Reactions are posted as separate coroutine jobs on the view model scope.
 */
package ad

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LiveData as k_2
import androidx.lifecycle.LiveData as s0_2
import androidx.lifecycle.viewModelScope
import cg.AttachmentDaoWrapper
import cg.CommentDaoWrapper
import cg.ContactRepository
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import com.quaranix.messenger.android.io.persistence.data.Comment
import dl.LiveDataUtils
import hg.ReadReceiptService
import hg.SocialReactionsRepository
import hg.TranslationService
import hg.TranslationsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import mg.ErrorHandler
import app.feed.FeatureManager
import app.analytics.AnalyticsTracker
import app.analytics.ContactUtils
import app.analytics.FileHelper
import app.analytics.UniqueIdGenerator2
import app.ui.callbacks2.AttachmentsViewModel
import app.messaging.MessageStore
import app.messaging.SocialReaction
import app.messaging.WebSocketSubscriptionManager
import app.messaging.WebSocketTopicSubscription
import xf.CollectionSizes
import app.storage.SharedPrefsStorage

class SubCommentsViewModel(
    val commentId: String,
    isCommentingEnabled: Boolean,
    isAttachmentsEnabled: Boolean,
    val errorHandler: ErrorHandler,
    uniqizer: UniqueIdGenerator2,
    fileUploader: MessageStore,
    contactUtils: ContactUtils,
    dispatcher: CoroutineContext,
    val uiContext: CoroutineContext,
    val webSocketSubscriptionManager: WebSocketSubscriptionManager,
    val featureManager: FeatureManager,
    val sharedPrefsStorage: SharedPrefsStorage,
    val commentsInteractor: CollectionSizes,
    val likesRepository: ReadReceiptService,
    val contactRepository: ContactRepository,
    val mixpanelManager: AnalyticsTracker,
    val attachmentDaoWrapper: AttachmentDaoWrapper,
    val commentDaoWrapper: CommentDaoWrapper,
    translationsRepository: TranslationsRepository,
    fileHelper: FileHelper,
    val jitTranslationRepository: TranslationService,
    val socialReactionsRepository: SocialReactionsRepository,
) : AttachmentsViewModel(
    uniqizer,
    fileUploader,
    attachmentDaoWrapper,
    dispatcher,
    translationsRepository,
    fileHelper,
)
{

    /**
     * Seeded with Comment.EMPTY in init, so the derived flags have a value to compute from before
     * the real comment is loaded.
     */
    val comment: MutableLiveData<Comment>

    /**
     * Insertion-ordered map from topic subscription to the observer attached to it. The map is
     * what lets onCleared find and remove each observer again.
     */
    val uploadObservers: LinkedHashMap<WebSocketTopicSubscription, Observer<Any?>>

    val commentingEnabled: MutableLiveData<Boolean>
    val attachmentsEnabled: MutableLiveData<Boolean>
    val loading: MutableLiveData<Boolean>
    val canSend: s0_2<Boolean>
    val canReact: s0_2<Boolean>

    val hasAttachments: s0_2<Boolean>
    val sending: MutableLiveData<Boolean>

    val commentingLockedMessage: k_2<String>
    val somethingWentWrongMessage: k_2<String>

    init {
        val initialComment = MutableLiveData<Comment>()
        initialComment.value = Comment.EMPTY
        comment = initialComment
        // Every derived flag below starts from this single mapped stream (CommentMapping case 0)
        // rather than from comment directly.
        val mappedComment = LiveDataUtils.transform(LiveDataUtils.distinct(comment), CommentMapping(this, 0))
        uploadObservers = LinkedHashMap()
        commentingEnabled = MutableLiveData(isCommentingEnabled)
        attachmentsEnabled = MutableLiveData(isAttachmentsEnabled)
        loading = MutableLiveData()
        // The load job is launched on this view model from inside init, before canSend, canReact,
        // hasAttachments and sending have been assigned.
        launch(block = LoadCommentJob(this, null))

        // The three flags use CommentMapping cases 1, 2 and 3 on the same mapped stream, each
        // passed through distinct first.
        canSend = LiveDataUtils.derive(LiveDataUtils.distinct(mappedComment), CommentMapping(this, 1))
        canReact = LiveDataUtils.derive(LiveDataUtils.distinct(mappedComment), CommentMapping(this, 2))
        hasAttachments = LiveDataUtils.derive(LiveDataUtils.distinct(mappedComment), CommentMapping(this, 3))
        sending = MutableLiveData()

        // Both messages are exposed as LiveData built from string resources rather than as raw
        // resource ids.
        commentingLockedMessage = stringLiveData(R.string.shared_commenting_locked)

        somethingWentWrongMessage = stringLiveData(R.string.shared_something_went_wrong)
    }

    override fun onCleared() {
        super.onCleared()
        // Each stored observer is removed from the same topic stream it was keyed under. The map
        // is cleared afterwards so no observer references outlive the view model.
        uploadObservers.forEach { (topic, observer) ->
            webSocketSubscriptionManager.observeTopic(topic).removeObserver(observer)
        }
        uploadObservers.clear()
    }

        fun postToComment(
            commentId: String,
            targetId: String,
            reaction: SocialReaction,
        ) {
            val targetType = TargetTypeEnum.COMMENT
            // The target type is fixed to COMMENT. The job receives targetId before commentId, the
            // reverse of this method's parameter order. Launching on viewModelScope ties the job
            // to this view model's lifetime.
            viewModelScope.launch(block = CommentReactionJob(targetId, commentId, targetType, reaction, this, null))
        }

}
