/*
 * Shows one comment's reply thread. A hand-written factory builds its view model, taking each
 * dependency from the activity's app component and the comment id from the activity's intent.
 * onViewCreated sets up the reply list, which PagedListBinder fills from a paged list that the
 * view model's comments interactor provides. It then observes the parent comment, the sending
 * state and the two flags that allow sending and commenting, and it hooks up the input's send
 * button. Taps on comments go to the navigator.
 */
package com.quaranix.messenger.android.feature.comments

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import ad.MultiActionLambda
import ad.SubCommentsBinder
import ad.SubCommentsViewModel
import app.analytics.AnalyticsTracker
import app.analytics.UserHelper
import app.databinding.SubCommentsBinding
import app.di.AppComponent
import app.error.ErrorHandler
import app.messaging.MessageStore
import app.messaging.WebSocketSubscriptionManager
import app.news.CommentListItem
import app.storage.SharedPrefsStorage
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import comments.CommentReplyClickHandler
import comments.Commentable
import comments.CommentsAdapter
import recycler.PagedListBinder
import repository.TranslationsRepository
import kotlin.coroutines.CoroutineContext

/**
 * The reply thread of one comment (the activity's "mainCommentId"): the comment with its reply
 * count, its replies, and the input that sends a reply.
 */
class SubCommentsFragment : BaseFragment(R.layout.fragment_sub_comments, 6), CommentReplyClickHandler {

    /**
     * The id is read from the activity on every access; a missing extra gives an empty id.
     */
    val commentId: String get() = requireActivity().intent.getStringExtra("mainCommentId").orEmpty()

    val viewModel: SubCommentsViewModel by viewModels { factory() }

    /**
     * A new binder is built over the current view on each read, so this works only while the view
     * exists; onViewCreated reads it once into a local.
     */
    val binding: SubCommentsBinding get() = SubCommentsBinder(requireView()) as SubCommentsBinding

    val featureManager get() = viewModel.featureManager

    private val repliesAdapter by lazy { CommentsAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        binding.replyList.layoutManager = LinearLayoutManager(requireContext())
        binding.replyList.adapter = repliesAdapter
        // The current user id goes both to the adapter and to the Commentable that selects the
        // replies, whose target is this comment with type COMMENT.
        repliesAdapter.currentUserId = viewModel.sharedPrefsStorage.getUserId()
        val replies = viewModel.commentsInteractor.comments(Commentable(commentId, TargetTypeEnum.COMMENT, viewModel.sharedPrefsStorage.getUserId()))
        // The cast lets the typed replies list go to a binder that takes a paged list of any item
        // type.
        @Suppress("UNCHECKED_CAST")
        PagedListBinder(this, replies as LiveData<PagedList<*>>, binding.replyList)
        viewModel.comment.observe(viewLifecycleOwner) { comment ->
            binding.parentComment.text = comment.text
            // With no reply count the text is cleared; with 3 replies, for example, the plural
            // string gets 3 both as its quantity and as its format argument.
            binding.repliesCount.text = comment.replyCount?.let { resources.getQuantityString(R.plurals.shared_show_replies, it, it) }
        }
        // Only false, which marks the end of a send, empties the input; true during a send leaves
        // the typed text in place.
        viewModel.sending.observe(viewLifecycleOwner) { if (it == false) onReplySent() }
        viewModel.canSend.observe(viewLifecycleOwner) { binding.inputBox.isEnabled = it }
        viewModel.commentingEnabled.observe(viewLifecycleOwner) { binding.inputBox.isVisible = it }
        val send = MultiActionLambda(0, this, binding)
        binding.inputBox.setSendButtonClickHandler { message, _ -> send(message, false) }
    }

    /** The input is emptied once a reply is sent. */
    fun onReplySent() = binding.inputBox.setMessage("")

    /**
     * Null ids are passed through when the item or its comment is missing.
     */
    override fun showCommentOptions(commentItem: CommentListItem?) =
        navigator().showCommentOptions(commentItem?.comment?.id, false, false)

    override fun showCommentMenu(commentItem: CommentListItem?) =
        navigator().showCommentMenu(commentItem?.comment?.id, false, false, commentItem?.sender?.name, commentItem?.sender?.id)

    /**
     * The factory ignores modelClass and always returns a SubCommentsViewModel cast to T, so it
     * serves only this fragment's viewModels delegate. The component is read only when the view
     * model is first created.
     */
    private fun factory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = requireBaseActivity().component
            val prefs = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
            // The arguments are positional, so their order must match the constructor's parameter
            // list exactly.
            return SubCommentsViewModel(
                commentId,
                // A thread opened from a comment list takes replies, with attachments.
                true,
                true,
                AppComponent.getErrorHandlerProvider(component).get() as ErrorHandler,
                component.uniqueIdGeneratorProvider.get() as app.analytics.UniqueIdGenerator2,
                component.messageStoreProvider.get() as MessageStore,
                component.userHelperProvider.get() as UserHelper,
                component.defaultContextProvider.get() as CoroutineContext,
                component.mainContextProvider.get() as CoroutineContext,
                component.webSocketSubscriptionManagerProvider.get() as WebSocketSubscriptionManager,
                AppComponent.getFeatureManager(component),
                prefs,
                component.commentsInteractorProvider.get() as datasource.CommentsInteractor,
                component.readReceiptServiceProvider.get() as repository.ReadReceiptService,
                component.contactRepositoryProvider.get() as data.ContactRepository,
                component.analyticsTrackerProvider.get() as AnalyticsTracker,
                component.attachmentDaoWrapperProvider.get() as daowrapper.AttachmentDaoWrapper,
                component.commentDaoWrapperProvider.get() as local.CommentDaoWrapper,
                component.translationsRepositoryProvider.get() as TranslationsRepository,
                component.fileHelperProvider.get() as util.FileHelper,
                component.translationServiceProvider.get() as app.translation.TranslationService,
                component.socialReactionsRepositoryProvider.get() as repository.SocialReactionsRepository,
            ) as T
        }
    }
}
