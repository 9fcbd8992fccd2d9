/*
 * Shows the paged comments of one commentable target and lets the user write, like, hide, delete
 * and translate comments, with files attached from the gallery, camera or a document picker.
 * Setting commentable hands the target to CommentsViewModel, which supplies the comments, uploads,
 * counts and option state that onViewCreated observes into the two lists and the input box. User
 * actions from the adapters, the input box and the navigator's option dialog come back through the
 * implemented callback interfaces and are forwarded to the view model. Picked files return through
 * a launcher or onActivityResult, keyed by request codes 1011 to 1013, and are added to the view
 * model's uploads.
 */
package com.quaranix.messenger.android.feature.home.news

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import chat.ChatActions
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.FragmentCommentsBinding
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum
import app.news.CommentListItem
import comments.CommentReplyClickHandler
import comments.Commentable
import comments.CommentsAdapter
import comments.NewsActions
import comments.NewsLinkListener
import comments.OnTranslateComment
import comments.PlayerHost
import dagger.hilt.android.AndroidEntryPoint
import app.model.Contact
import data.Upload
import defaults.defaultCommentable
import device.isGalleryAvailable
import web.LinkClickHandler
import java.io.File
import javax.inject.Inject
import livedata.distinctValues
import logging.AppLogger
import media.MediaUtils
import app.feed.FeatureManager
import navigation.openLink
import app.feed.ActivityNavigator
import provider.MediaProvider
import recycler.EdgeItemDecoration
import recycler.PagedListBinder
import app.storage.SharedPrefsStorage
import app.timeline.TimelineItemUpdateListener
import uploads.ChannelClickListener
import uploads.UploadAdapter
import util.asDebouncedLiveData
import util.dpToPx
import util.fileFromUri
import viewbinding.viewBinding

/**
 * Hilt entry point that implements the adapter, input box and navigator callback interfaces, so
 * those components call straight back into this fragment instead of through separate listener
 * objects.
 */
@AndroidEntryPoint
class CommentsFragment : BaseFragment(R.layout.fragment_comments, 14), LinkClickHandler, ChannelClickListener,
    ChatActions, PlayerHost, NewsActions, NewsLinkListener, TimelineItemUpdateListener,
    CommentReplyClickHandler, OnTranslateComment {

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    @Inject
    lateinit var featureManager: FeatureManager

    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * A getter, not a stored value, so each read builds a new manager; the upload list and the
     * comment list therefore never share one instance.
     */
    private val uploadLayoutManager get() = LinearLayoutManager(requireContext())

    private val uploadAdapter by lazy { UploadAdapter(this) }

    private val commentLayoutManager get() = LinearLayoutManager(requireContext())

    private val commentAdapter by lazy { CommentsAdapter(this) }

    val viewModel by viewModels<CommentsViewModel>()

    /**
     * The setter forwards only real changes, so assigning an equal Commentable twice calls
     * setCommentable once and does not make the view model reload.
     */
    var commentable: Commentable = defaultCommentable()
        set(value) {
            if (field != value) {
                field = value
                viewModel.setCommentable(value)
            }
        }

    val binding by viewBinding(FragmentCommentsBinding::bind)

    /** Told when the comment count changes, so a host screen can update its social bar. */
    var onCommentsChanged: (() -> Unit)? = null

    /** What a details screen runs when the comments change. */
    var commentListener: (() -> Unit)?
        get() = onCommentsChanged
        set(value) { onCommentsChanged = value }

    val featureHelper: FeatureManager get() = featureManager

    /** Shows the comments of a timeline item. */
    fun setTimelineItem(item: listitems.TimelineItem) {
        // Builds the target as a TIMELINE_ITEM keyed by the item id and the sender id, and assigns
        // it through the setter so the view model is updated only when the target differs.
        commentable = Commentable(item.id, com.quaranix.messenger.android.io.model.receive.TargetTypeEnum.TIMELINE_ITEM, item.sender?.id ?: "")
    }

    /** The @Inject fields come from the app's graph, as generated injection would set them on attach. */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The application must be a BaseCoyoApplication whose generated component is an
        // AppComponent; otherwise these casts throw while attaching.
        val component = (context.applicationContext as app.di.BaseCoyoApplication).generatedComponent() as app.di.AppComponent
        sharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage
        featureManager = component.featureManagerProvider.get() as FeatureManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // PickVisualMedia delivers null when the user picks nothing, so only a real selection
        // reaches attachUri.
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) attachUri(uri)
        }
        with(binding) {
            commentableInputBox.binding.list.apply {
                layoutManager = uploadLayoutManager
                adapter = uploadAdapter
                // Spaces the upload chips with a 4 dp gap converted to pixels.
                addItemDecoration(EdgeItemDecoration(0, dpToPx(4), true))
            }

            commentList.apply {
                layoutManager = commentLayoutManager
                adapter = commentAdapter
            }

            // Keeps the comment list bound to the paged comments for the view's lifetime.
            @Suppress("UNCHECKED_CAST")
            val pagedComments = viewModel.comments as LiveData<PagedList<*>>
            PagedListBinder(this@CommentsFragment, pagedComments, commentList)

            // The adapter needs the signed-in user id to tell the user's own comments from
            // others'.
            commentAdapter.currentUserId = viewModel.user.userId()
            commentAdapter.isPreview = false

            viewModel.uploads.observe(viewLifecycleOwner) { uploads ->
                uploadAdapter.submitList(uploads)
                // The upload strip is hidden when the list is null or empty, so it appears only
                // once something is attached.
                commentableInputBox.binding.list.isVisible = !uploads.isNullOrEmpty()
            }

            commentableInputBox.setOnInputBoxListener(this@CommentsFragment)
            // Sending creates the comment from the typed text and clears the box at once; the
            // second handler argument is ignored.
            commentableInputBox.setSendButtonClickHandler { message, _ ->
                viewModel.createComment(message)
                clearInput()
            }

            back.setOnClickListener { commentableInputBox.clearFocus() }

            social.binding.likeButton.visibility = View.VISIBLE
            social.binding.likeCount.visibility = View.VISIBLE
            social.binding.commentCount.visibility = View.VISIBLE

            // Debounced by 150 ms so quick show/hide changes do not flicker; a null value hides
            // the list like false.
            viewModel.show.asDebouncedLiveData(150L).observe(viewLifecycleOwner) { show ->
                commentList.isVisible = show == true
            }
            // Each emission of the filtered comment stream jumps the list back to its first row,
            // so new comments are in view.
            viewModel.comments.distinctValues().observe(viewLifecycleOwner) {
                commentList.scrollToPosition(0)
            }
            viewModel.commentSent.observe(viewLifecycleOwner) {
                commentableInputBox.setMessage("")
            }
            viewModel.commentDeleted.observe(viewLifecycleOwner) {
                commentAdapter.notifyDataSetChanged()
            }
            viewModel.replyTarget.observe(viewLifecycleOwner) {
                commentableInputBox.requestFocus()
            }
            viewModel.inputEnabled.observe(viewLifecycleOwner) { enabled ->
                commentableInputBox.isEnabled = enabled == true
            }
            // The host callback runs on every count emission; the badge hides only for a null
            // count, so a count of zero is still shown.
            viewModel.commentCount.observe(viewLifecycleOwner) { count ->
                onCommentsChanged?.invoke()
                social.binding.commentCount.isVisible = count != null
            }
            // The list is disabled only while loading is exactly true; null and false both enable
            // it.
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                binding.commentList.isEnabled = isLoading != true
            }
            viewModel.deleteOtherCommentsOptions.observe(viewLifecycleOwner) {
                commentAdapter.notifyDataSetChanged()
            }
            viewModel.commentOwnerOptions.observe(viewLifecycleOwner) {
                commentList.adapter?.notifyDataSetChanged()
            }
            viewModel.translateComments.observe(viewLifecycleOwner) { translateCommentAction ->
                viewModel.translateComment(translateCommentAction)
            }
            // The comment options dialog of the navigator hands the chosen option back here.
            requireActivity().supportFragmentManager.setFragmentResultListener(ActivityNavigator.COMMENT_OPTION_RESULT, viewLifecycleOwner) { _, result ->
                val commentId = result.getString("commentId") ?: return@setFragmentResultListener
                // Looks the comment up among the loaded rows; when it is not loaded, like, hide
                // and translate do nothing, while delete still runs with the id alone.
                val item = commentAdapter.currentList?.firstOrNull { it?.comment?.id == commentId }
                // An option value that matches none of the branches is ignored.
                when (result.getString("option")) {
                    ActivityNavigator.OPTION_DELETE -> deleteComment(commentId)
                    ActivityNavigator.OPTION_LIKE -> item?.let { toggleLike(it, null) }
                    ActivityNavigator.OPTION_HIDE -> item?.let { hideComment(it) }
                    ActivityNavigator.OPTION_TRANSLATE -> item?.let { viewModel.translateComments.value = it }
                }
            }
        }
    }

    override fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.type = "*/*"
        // Multiple files of any type can be chosen; the result is handled by the 1013 branch of
        // onActivityResult.
        startActivityForResult(intent, 1013)
    }

    override fun attachUri(uri: Uri) {
        viewModel.addFile(fileFromUri(uri), true)
    }

    override fun openGallery() {
        if (requireContext().isGalleryAvailable()) {
            // When the system photo picker is available it is used; otherwise the navigator's
            // gallery provider runs with request code 1011.
            pickMedia.launch(PickVisualMediaRequest())
        } else {
            ActivityNavigator(requireActivity()).apply {
                callback = this@CommentsFragment
                provider = MediaProvider.GALLERY
                configure()
                launch(1011)
            }
        }
    }

    override fun downloadFile(downloadUrl: String, fileName: String?) {
        navigator().downloadFile(downloadUrl, fileName)
    }

    override fun openCamera() {
        ActivityNavigator(requireActivity()).apply {
            callback = this@CommentsFragment
            provider = MediaProvider.CAMERA
            configure()
            launch(1012)
        }
        // Marks the external activity as started; onActivityResult reports the return for every
        // result.
        fileReceiver().notifyLaunched()
    }

    override fun onContactSelected(sender: Contact) {
        try {
            // Opening a profile can throw; the error goes to the view model's link listener
            // instead of crashing.
            navigator().openProfile(sender)
        } catch (e: Exception) {
            viewModel.linkListener.onError(e)
        }
    }

    override fun toggleLike(commentItem: CommentListItem, appendText: String?) {
        // The last argument is the new like state, the negation of likedBySender: a liked comment
        // gives false, an unliked one true, and missing like data gives false.
        viewModel.submitComment(commentItem, appendText,
            TargetTypeEnum.COMMENT, commentItem.comment.id, sharedPrefsStorage.getUserId(),
            commentItem.comment.likeCount?.likedBySender?.not() ?: false)
    }

    override fun deleteComment(commentId: String) {
        viewModel.deleteComment(commentId)
    }

    fun clearInput() {
        // Clears the text box here and the view model's pending input state, so both stay in step
        // after sending.
        binding.commentableInputBox.setMessage("")
        viewModel.clearInput()
    }

    override fun showCommentOptions(commentItem: CommentListItem?) {
        // The second argument is whether the comment's sender id equals the stored user id; the
        // option dialog answers through the fragment result listener set in onViewCreated.
        navigator().showCommentOptions(commentItem?.comment?.id, commentItem?.sender?.id == sharedPrefsStorage.getUserId(),
            viewModel.deleteOtherCommentsOptions.value)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Runs before any check, so a cancelled or unrelated result still closes the launch
        // started by notifyLaunched.
        fileReceiver().notifyReturned()
        // Results other than RESULT_OK go to the superclass unprocessed.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent)
        } else {
            when (requestCode) {
                1011 -> {
                    val data = intent?.data
                    if (data != null) {
                        // The gallery result is first resolved to a local file path, which is then
                        // parsed back into a Uri; a parsing failure is only logged.
                        val path = MediaUtils.getLocalFile(requireContext(), data).path
                        if (path != null) {
                            try {
                                viewModel.addUri(true, Uri.parse(path))
                            } catch (ex: Exception) {
                                AppLogger.e("Uri could not be parsed")
                            }
                        }
                    }
                }

                1012 -> {
                    val path = intent?.data?.path
                    if (path != null) {
                        try {
                            // The camera result's path is wrapped as a file Uri and then turned
                            // into a shareable Uri before it is added.
                            val uri = Uri.fromFile(File(path))
                            viewModel.addUri(true, MediaUtils.getShareableUri(requireContext(), uri))
                        } catch (ex: Exception) {
                            AppLogger.e("Uri could not be parsed")
                        }
                    }
                }

                1013 -> {
                    if (intent != null) {
                        // With multiple selection the files arrive in clipData: three items give
                        // three addFile calls; with no clipData or zero items the single
                        // intent.data is used instead.
                        val itemCount = intent.clipData?.itemCount ?: 0
                        if (itemCount > 0) {
                            val clipData = intent.clipData
                            if (clipData != null) {
                                for (i in 0 until itemCount) {
                                    viewModel.addFile(fileFromUri(clipData.getItemAt(i).uri), true)
                                }
                            }
                        } else {
                            val data = intent.data
                            if (data != null) {
                                viewModel.addFile(fileFromUri(data), true)
                            }
                        }
                    }
                }

                else -> super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun showCommentMenu(commentItem: CommentListItem?) {
        // Passes the comment id, the owner and delete-others option states, and the sender's name
        // and id; each comment value is null when no item is given.
        navigator().showCommentMenu(commentItem?.comment?.id, viewModel.commentOwnerOptions.value,
            viewModel.deleteOtherCommentsOptions.value,
            commentItem?.sender?.name, commentItem?.sender?.id)
    }

    override fun openUrl(url: String) {
        try {
            // Opening a link can throw, for example when no activity handles it; the error goes to
            // the link listener.
            openLink(requireBaseActivity(), url)
        } catch (ex: Exception) {
            viewModel.linkListener.onError(ex)
        }
    }

    override fun onUploadSelected(upload: Upload) {
        // Choosing an attached upload in the strip removes it from the pending uploads.
        viewModel.removeUpload(upload)
    }

    override fun hideComment(commentItem: CommentListItem) {
        viewModel.hideComment(commentItem)
    }
}
