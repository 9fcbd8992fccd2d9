/*
 * Shows one channel's message timeline and chat box, and sends the user's messages, attachments,
 * voice recordings and navigation to the shared ChannelViewModel. onCreate sets things up in a
 * fixed order: it starts loading the channel, registers the media picker, inflates the binding,
 * configures the chat box, attachment buttons, recording controls and both lists, and then
 * observes the view model's LiveData streams through numbered ChannelHandler callbacks.
 * Collaborators are lazy values built from ChannelAction selectors and cast to their type when
 * read. Picked files and permission answers come back through request codes and go to the view
 * model. Subclasses supply onChannelDisplayed and may override channelType and onChannelLoaded.
 */
package app.channel

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import androidx.work.impl.utils.CancelWorkRunnable
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import io.reactivex.BackpressureStrategy
import timber.log.Timber
import base.BaseActivity
import base.DefaultInstanceFactory
import base.ObserverAdapter
import base.ToolbarNavigationClickListener
import clicks.ViewClickListener
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.channel.ChannelViewModel
import com.quaranix.messenger.android.io.persistence.data.Attachment
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.paging.UIPagedListState
import databinding.ActivityChannelBinding
import decorations.SpacingItemDecoration
import dialogs.DialogProviderImpl
import entities.ChannelWithContacts
import files.FileUris
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import links.UrlOpener
import listeners.InvokeClickListener
import actions.HandlerAction
import livedata.observeOnce
import livedata.observeOnceForever
import loading.ChannelLoadCallback
import messages.AttachmentActionHandler
import messages.AttachmentOpener
import messages.LinkClickHandler
import messages.UploadActionHandler
import paging.PagedListStateDelegate
import queries.QueryCallable
import records.Contact
import records.FileUpload
import repositories.MapperFunction
import results.ActivityResultHandler
import rx.RxLiveData
import services.ChannelSettings
import services.FileOpener
import services.MessageSource
import services.MessageSyncer
import services.NotificationHelper
import services.UploadRowMapper
import sync.ModelSyncer
import text.CommitContentListener
import text.ResourceText
import util.UiUtils
import app.analytics.UserHelper
import views.HandlerClickListener
import views.ViewUtils
import watchers.ChatBoxTextWatcher

/**
 * The activity itself handles timeline item, link, contact, attachment and upload callbacks;
 * onLinkClicked and onFileUploadClicked are implemented here.
 */
abstract class ChannelActivity : BaseActivity(0, 4),
    OnClickTimelineItem, LinkClickHandler, ContactClickHandler, Indication, AttachmentActionHandler,
    UploadActionHandler {

    // region Dependencies
    @Inject lateinit var contactUtils: UserHelper
    /**
     * These are lateinit injected fields, so reading any of them before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var fileOpener: FileOpener
    @Inject lateinit var attachmentOpener: AttachmentOpener
    @Inject lateinit var messageSyncer: MessageSyncer
    @Inject lateinit var notificationHelper: NotificationHelper
    @Inject lateinit var messageSource: MessageSource
    /**
     * Used at the end of onCreate to cancel this channel's notifications.
     */
    @Inject lateinit var notificationRemover: NotificationRemover
    /**
     * Its syncState is observed in onCreate with ChannelHandler selector 4.
     */
    @Inject lateinit var modelSyncer: ModelSyncer
    @Inject lateinit var channelSettings: ChannelSettings
    // endregion

    abstract fun onChannelDisplayed()

    // region Properties
    lateinit var binding: ActivityChannelBinding
    lateinit var job: Job
    /**
     * Assigned in onCreate with the PickVisualMedia contract; registerForActivityResult must be
     * called before the activity is started, which is why it happens there.
     */
    lateinit var attachmentPickerLauncher: ActivityResultLauncher<*>
    /**
     * Set in onChannelLoaded; a null isReadOnly on the channel counts as false.
     */
    private var isReadOnly = false
    /**
     * True only when stats exist and contactCount is exactly 1; null stats or a count of 2 both
     * give false.
     */
    private var isSingleContactChannel = false

    /**
     * Read through channelId below, which casts the value to String; the first read happens in
     * onCreate.
     */
    private val channelIdLazy = lazy(ChannelAction(this, 0))
    /**
     * The viewModels() delegate scopes the view model to this activity, so it outlives
     * configuration changes while the activity is recreated.
     */
    val viewModel: ChannelViewModel by viewModels()
    open val channelType: ChannelType = ChannelType.MESSAGING_CHANNEL
    /**
     * Each lazy here wraps a ChannelAction with its own selector number. The value is built on
     * first read and cast by the reader, so a selector that returns another type fails with
     * ClassCastException at that read, not at declaration.
     */
    private val messageAdapterLazy = lazy(ChannelAction(this, 8))
    private val messageLayoutManagerLazy = lazy(ChannelAction(this, 9))
    private val scrollControllerLazy = lazy(ChannelAction(this, 10))
    private val headerBinderLazy = lazy(ChannelAction(this, 11))
    private val messageSenderLazy = lazy(ChannelAction(this, 12))
    private val statusBinderLazy = lazy(ChannelAction(this, 13))
    private val itemDecorationLazy = lazy(ChannelAction(this, 14))
    private val draftHandlerLazy = lazy(ChannelAction(this, 15))
    private val contactLayoutManagerLazy = lazy(ChannelAction(this, 16))
    private val contactAdapterLazy = lazy(ChannelAction(this, 1))

    /**
     * These handler objects are created once per activity and handed to the listener wrappers in
     * onCreate, so every listener for the same action shares one instance.
     */
    private val chooseFromGalleryClickHandler = ChannelAction(this, 2)
    private val chooseFromFilesClickHandler = ChannelAction(this, 3)
    private val chooseFileFromKeyboardHandler = ChannelHandler(this, 14)
    private val takePictureHandler = ChannelAction(this, 4)
    private val startRecordingClickHandler = ChannelAction(this, 5)
    private val stopRecordingClickHandler = ChannelHandler(this, 15)
    private val removeReplyingToMessageHandler = ChannelAction(this, 6)
    private val sendButtonClickDoneHandler = ChannelAction(this, 7)

    /**
     * The recorder is created on the first read of mediaRecorder; resetRecordingUi stops it and
     * resets it when stopping fails.
     */
    private val mediaRecorderLazy = lazy(DefaultInstanceFactory(9))
    /**
     * The delegate is built from three PagedListCallback instances with selectors 0, 1 and 2 bound
     * to this activity.
     */
    private val pagedListUIState: UIPagedListState by PagedListStateDelegate(
        PagedListCallback(this, 0),
        PagedListCallback(this, 1),
        PagedListCallback(this, 2)
    )

    /**
     * The first read forces channelIdLazy; onCreate reads it before anything else uses the id.
     */
    val channelId: String
        get() = channelIdLazy.value as String

    val mediaRecorder: MediaRecorder
        get() = mediaRecorderLazy.value as MediaRecorder

    val messageAdapter: MessageAdapter
        get() = messageAdapterLazy.value as MessageAdapter

    /**
     * onCreate sets this controller's viewModel and showAttachmentsMode before it observes the
     * paged messages.
     */
    private val scrollController: ScrollController
        get() = scrollControllerLazy.value as ScrollController
    // endregion

    open fun onChannelLoaded(channelWithContacts: ChannelWithContacts) {
        // Comparing with true makes a null isBlocked count as not blocked.
        val isBlocked = channelWithContacts.channel.isBlocked == true
        val contacts = channelWithContacts.contacts
        // finish() only asks the activity to close; the chat box updates below still run in this
        // same call.
        if (isBlocked || !contactUtils.containsCurrentUser(contacts)) {
            finish()
        }
        val chatBox = binding.chatBox
        val helper = contactUtils
        // The chat box is locked as soon as another contact is blocked or not activated.
        var isLocked = false
        // Example: current user u1, contacts u1 (activated) and u2 (not activated). u1 is skipped
        // as the current user, u2 matches, isLocked becomes true and the loop stops. If
        // currentUserId is blank, no contact can lock the box.
        for (contact: Contact in contacts) {
            val session = helper.session
            if (session.currentUserId.isNotBlank() &&
                contact.id != session.currentUserId &&
                (contact.isBlocked || !contact.isActivated)
            ) {
                isLocked = true
                break
            }
        }
        // resetRecordingUi reads pendingFlag later to keep the start recording button hidden while
        // the box is locked.
        chatBox.pendingFlag = isLocked
        val chatBoxBinding = chatBox.binding
        chatBoxBinding.messageInput.isEnabled = !isLocked
        ViewUtils.setVisible(chatBoxBinding.lockButton, isLocked)
        // The attachment buttons are hidden when the box is locked and also when the feature
        // config reports mobile offline.
        ViewUtils.setGone(
            chatBoxBinding.buttonLayout,
            isLocked || chatBox.featureManager.config.isMobileOffline()
        )
        ViewUtils.setGone(chatBoxBinding.sendButton, isLocked)
        ViewUtils.setGone(chatBoxBinding.startRecordingButton, isLocked)

        isReadOnly = channelWithContacts.channel.isReadOnly == true
        val stats = channelWithContacts.stats
        // Example: stats null gives false, contactCount 2 gives false, and contactCount 1 gives
        // true.
        isSingleContactChannel = stats != null && stats.contactCount == 1
    }

    /**
     * Hides the keyboard first, then builds the title, message and confirm label from string
     * resources chosen by isLeave.
     */
    fun showLeaveOrArchiveDialog(isLeave: Boolean) {
        val chatBox = binding.chatBox
        ViewUtils.hideKeyboard(chatBox)
        val title = if (isLeave) R.string.shared_leave else R.string.messaging_channel_archive
        val message =
            if (isLeave) R.string.messaging_channel_leave_confirmation else R.string.messaging_channel_archive_confirmation
        // The test is written inverted, but the result matches the other two: leave labels when
        // isLeave is true, archive labels otherwise.
        val buttonLabel = if (!isLeave) R.string.shared_archive else R.string.shared_leave
        val model = viewModel
        val dialogLiveData = UiUtils.showConfirmationDialog(
            ResourceText(emptyArray<String>(), title),
            ResourceText(emptyArray<String>(), message),
            ResourceText(emptyArray<String>(), buttonLabel),
            ResourceText(emptyArray<String>(), R.string.shared_cancel),
            model.dialogProvider
        )
        // The dialog result is delivered to ChannelHandler selector 16 only while this activity's
        // lifecycle is active.
        dialogLiveData.observe(this, ObserverAdapter(10, ChannelHandler(this, 16)))
    }

    fun onAvatarClicked(contact: Contact) = openContactProfile(contact)

    fun openContactProfile(contact: Contact) {
        try {
            // Only when the navigator throws does the method start observing profileErrors, with
            // ChannelHandler selector 19.
            navigator.openProfile(contact.id, true)
        } catch (e: Exception) {
            viewModel.profileErrors.observe(this, ObserverAdapter(10, ChannelHandler(this, 19)))
        }
    }

    fun cancelAttachmentDownload(attachment: Attachment) {
        val model = viewModel
        // Attachment.EMPTY is a sentinel; it is compared by equality and skipped, so no work is
        // cancelled for it.
        if (attachment != Attachment.EMPTY) {
            val repository = model.attachmentRepository
            val result = MutableLiveData<Unit>()
            val attachmentId = attachment.id
            val workManager = repository.workManager
            // Builds a WorkManager cancellation for the work named by the attachment id and runs
            // it on WorkManager's own task thread, not on the UI thread.
            val cancelWork = CancelWorkRunnable.forName(attachmentId, workManager, true)
            workManager.workTaskExecutor.executeOnTaskThread(cancelWork)
            // The value is set before the observer is attached, so ResultCallback 0 sees a value
            // that is already there; it does not wait for the cancellation to finish.
            result.value = Unit
            result.observeOnce(this, ResultCallback(0))
        }
    }

    fun openAttachment(attachment: Attachment) {
        val model = viewModel
        if (attachment != Attachment.EMPTY) {
            // observeOnceForever is not tied to this activity's lifecycle, so the callback can
            // still fire after the activity stops.
            model.attachmentRepository.openAttachment(attachment).observeOnceForever(ResultCallback(4))
        }
    }

    fun showMessage(messageRes: Int) {
        val model = viewModel
        val args = arrayOf<Any>()
        // The dialog provider must be a DialogProviderImpl, or this cast throws
        // ClassCastException; the empty array means the message takes no format arguments.
        val messageLiveData = (model.dialogProvider as DialogProviderImpl).showMessage(messageRes, args)
        messageLiveData.observe(this, ObserverAdapter(10, ChannelHandler(this, 13)))
    }

    /**
     * Puts the chat box back in text mode, then stops the recorder. isCanceled picks between
     * dropping and sending the voice message.
     */
    fun resetRecordingUi(isCanceled: Boolean) {
        val chatBox = binding.chatBox
        val chatBoxBinding = chatBox.binding
        chatBoxBinding.cancelRecordingLabel.visibility = View.GONE
        chatBoxBinding.messageInput.visibility = View.VISIBLE
        chatBoxBinding.recordingCounter.visibility = View.GONE
        chatBoxBinding.buttonLayout.visibility =
            if (chatBox.featureManager.config.isMobileOffline()) View.GONE else View.VISIBLE
        // pendingFlag, set by onChannelLoaded, keeps the start recording button hidden while the
        // box is locked.
        chatBoxBinding.startRecordingButton.visibility = if (chatBox.pendingFlag) View.GONE else View.VISIBLE
        chatBoxBinding.stopRecordingButton.visibility = View.GONE
        chatBoxBinding.sendButton.visibility = View.GONE
        chatBoxBinding.recordingTimer.stop()

        try {
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded. In
            // that case neither cancel nor send runs; the catch shows an error and resets the
            // recorder.
            mediaRecorder.stop()
            if (isCanceled) {
                viewModel.cancelVoiceMessage()
                // Returning here leaves the scroll mode unchanged; only a sent voice message
                // scrolls to the last message.
                return
            }
            viewModel.sendVoiceMessage()
            scrollController.showAttachmentsMode = ShowAttachmentsMode.SCROLL_TO_LAST_MESSAGE
        } catch (e: Exception) {
            showMessage(R.string.messaging_voice_message_start_recording_failed)
            mediaRecorder.reset()
        }
    }

    // region Activity lifecycle callbacks & logic
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Runs for every result, including canceled ones, before the result code is checked.
        activityResultDelegate.notifyReturned()
        // Any result other than RESULT_OK goes to super and nothing is uploaded.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            REQUEST_GALLERY -> {
                val uri = data?.data
                if (uri != null) {
                    // The picked content URI is resolved to a local file path, and that path is
                    // parsed back into a Uri for upload; an empty or null path skips the upload.
                    val path = FileUris.resolveLocalFile(this, uri).path
                    if (!path.isNullOrEmpty()) {
                        try {
                            viewModel.uploadAttachment(true, Uri.parse(path))
                        } catch (e: Exception) {
                            Timber.d("Uri could not be parsed")
                        }
                    }
                }
            }
            REQUEST_FILES -> {
                if (data != null) {
                    val clipData = data.clipData
                    val itemCount = clipData?.itemCount ?: 0
                    // Multi-selection arrives in clipData. Example: 3 clip items give 3
                    // uploadAttachment calls. When clipData is null or empty, the single data.data
                    // URI is uploaded instead.
                    if (itemCount > 0) {
                        if (clipData != null) {
                            for (i in 0 until itemCount) {
                                viewModel.uploadAttachment(true, clipData.getItemAt(i).uri)
                            }
                        }
                    } else {
                        data.data?.let {
                            viewModel.uploadAttachment(true, it)
                        }
                    }
                }
            }
            REQUEST_TICKER -> {
                // Only the path part of the returned URI is used; it becomes a file URI and then a
                // content URI before upload. Failures are logged at debug level only.
                val path = data?.data?.path
                if (path != null) {
                    try {
                        val fileUri = Uri.fromFile(File(path))
                        viewModel.uploadAttachment(true, FileUris.toContentUri(this, fileUri))
                    } catch (e: Exception) {
                        Timber.d("Uri could not be parsed")
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val loadingModel = viewModel
        // Reading channelId here forces the id lazy before any other step uses it.
        val loadingChannelId = channelId
        // observeOnceForever keeps this first load callback independent of the lifecycle;
        // ChannelLoadCallback holds the model and selector 3.
        loadingModel.loadChannel(loadingChannelId).observeOnceForever(ChannelLoadCallback(loadingModel, 3))
        val resultContract = ActivityResultContracts.PickVisualMedia()
        attachmentPickerLauncher = registerForActivityResult(resultContract, ActivityResultHandler(this, 13))
        // This is observed before the binding exists. That is acceptable because LiveData delivers
        // values only once the activity is at least started, which is after setContentView below.
        viewModel.channelWithContacts.observe(this, ObserverAdapter(10, ChannelHandler(this, 0)))

        // Lazies that touch binding must not be read before this line, so the sender and draft
        // handler are read only after it.
        binding = ActivityChannelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ToolbarNavigationClickListener(7, this, toolbar))
        binding.toolbarTitle.setOnClickListener(ViewClickListener(this, 7))

        val chatBox = binding.chatBox
        val messageSender = messageSenderLazy.value as MessageSender
        val sendButtonClickHandler = messageSender::clicked
        // The draft handler's text change callback becomes the chat box's text change listener.
        val onMessageTextChanged = (draftHandlerLazy.value as MessageDraftHandler).onMessageTextChanged
        chatBox.sendButtonClickHandler = sendButtonClickHandler
        chatBox.textChangeListener = onMessageTextChanged
        chatBox.scope = this
        chatBox.gravity = Gravity.CENTER_HORIZONTAL
        chatBox.setBackgroundColor(ContextCompat.getColor(chatBox.context, R.color.background_white))
        // Content committed from the keyboard, such as images, goes to
        // chooseFileFromKeyboardHandler; the same listener is given to the text box further down.
        chatBox.inputCommitContentListener = CommitContentListener(6, chooseFileFromKeyboardHandler)
        val chatBoxBinding = chatBox.binding
        val buttonLayout = chatBoxBinding.buttonLayout
        // This overrides the CENTER_HORIZONTAL gravity set above, so BOTTOM or START is the
        // gravity that stays.
        chatBox.gravity = Gravity.BOTTOM or Gravity.START
        buttonLayout.visibility = if (chatBox.featureManager.config.isMobileOffline()) View.GONE else View.VISIBLE

        // The attachment buttons start collapsed while the message text is empty.
        val initialVariant = if (chatBox.messageText.length == 0) EmptyTextVariant else FilledTextVariant
        // Selectors 16, 17 and 18 wrap the gallery, files and camera handlers; each is invoked
        // from its button's click listener below.
        val galleryAction = HandlerAction(16, chooseFromGalleryClickHandler)
        val filesAction = HandlerAction(17, chooseFromFilesClickHandler)
        val cameraAction = HandlerAction(18, takePictureHandler)
        // The variant must be set before the buttons read toggleVisibility and optionVisibility
        // from it.
        buttonLayout.variant = initialVariant
        val buttonsBinding = buttonLayout.binding
        val attachmentButton = buttonsBinding.attachmentButton
        attachmentButton.setBackgroundResource(ViewUtils.selectableBackground(attachmentButton))
        attachmentButton.setImageResource(R.drawable.ic_attachments_minimized)
        attachmentButton.visibility = buttonLayout.variant.toggleVisibility
        // The attachment toggle button is handled by the button layout through ViewClickListener
        // selector 8, not by this activity.
        attachmentButton.setOnClickListener(ViewClickListener(buttonLayout, 8))
        val fileButton = buttonsBinding.fileButton
        fileButton.setBackgroundResource(ViewUtils.selectableBackground(fileButton))
        fileButton.setImageResource(R.drawable.ic_document)
        fileButton.visibility = buttonLayout.variant.optionVisibility
        fileButton.setOnClickListener(InvokeClickListener(1, filesAction))
        // The file, camera and gallery buttons are collected here so the button layout can hide
        // them as a group.
        val buttonsToHide = buttonLayout.buttonsToHide
        buttonsToHide.add(fileButton)
        val cameraButton = buttonsBinding.cameraButton
        cameraButton.setBackgroundResource(ViewUtils.selectableBackground(cameraButton))
        cameraButton.setImageResource(R.drawable.ic_camera)
        cameraButton.visibility = buttonLayout.variant.optionVisibility
        cameraButton.setOnClickListener(InvokeClickListener(2, cameraAction))
        buttonsToHide.add(cameraButton)
        val galleryButton = buttonsBinding.galleryButton
        galleryButton.setBackgroundResource(ViewUtils.selectableBackground(galleryButton))
        galleryButton.setImageResource(R.drawable.ic_gallery)
        galleryButton.visibility = buttonLayout.variant.optionVisibility
        galleryButton.setOnClickListener(InvokeClickListener(3, galleryAction))
        buttonsToHide.add(galleryButton)

        chatBoxBinding.recordingCounter.visibility = View.GONE
        val recordingContainer = chatBoxBinding.recordingContainer
        recordingContainer.setBackgroundResource(ViewUtils.selectableBackground(recordingContainer))
        val recordingTimer = chatBoxBinding.recordingTimer
        recordingTimer.setTextColor(ContextCompat.getColor(recordingTimer.context, R.color.n200))
        recordingTimer.gravity = Gravity.CENTER_VERTICAL

        val commitContentListener = chatBox.inputCommitContentListener
        val textBox = chatBoxBinding.messageInput
        textBox.commitContentListener = commitContentListener
        // A 19dp rounded rectangle gives the text box a pill shape; the cancel recording label
        // below uses the same shape.
        val textBoxBackground = GradientDrawable()
        textBoxBackground.shape = GradientDrawable.RECTANGLE
        textBoxBackground.cornerRadius = ViewUtils.dpToPx(19).toFloat()
        textBoxBackground.setColor(ResourcesCompat.getColor(textBox.resources, R.color.n35, null))
        textBox.background = textBoxBackground
        textBox.setHint(R.string.shared_write_comment)
        textBox.setTextAppearance(R.style.TextAppearance_Coyo_Default)
        textBox.typeface = ViewUtils.defaultTypeface(textBox)
        // Multi-line input with sentence capitalization and autocomplete, marked as a long
        // message.
        textBox.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or
            InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE or
            InputType.TYPE_TEXT_FLAG_MULTI_LINE
        textBox.minHeight = ViewUtils.dpToPx(40)
        textBox.gravity = Gravity.CENTER_VERTICAL
        // Text watchers run in the order they were added, so ChatBoxTextWatcher sees each change
        // before the Markwon watcher.
        textBox.addTextChangedListener(ChatBoxTextWatcher(chatBox, 3))
        val markwonEditor = chatBox.markwonEditor
        // Each onCreate makes a new cached thread pool. Markwon pre-renders the markdown on it and
        // applies the result to the text box.
        val markdownExecutor = Executors.newCachedThreadPool()
        textBox.addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(markwonEditor, markdownExecutor, textBox))

        val labelMinHeight = ViewUtils.dpToPx(40)
        val cancelRecordingLabel = chatBoxBinding.cancelRecordingLabel
        cancelRecordingLabel.minHeight = labelMinHeight
        val labelBackground = GradientDrawable()
        labelBackground.shape = GradientDrawable.RECTANGLE
        labelBackground.cornerRadius = ViewUtils.dpToPx(19).toFloat()
        labelBackground.setColor(ResourcesCompat.getColor(cancelRecordingLabel.resources, R.color.n35, null))
        cancelRecordingLabel.background = labelBackground
        cancelRecordingLabel.visibility = View.GONE
        cancelRecordingLabel.gravity = Gravity.CENTER_HORIZONTAL
        cancelRecordingLabel.text = cancelRecordingLabel.resources.getString(R.string.messaging_voice_message_cancel)
        cancelRecordingLabel.setTextAppearance(R.style.TextAppearance_Coyo_Default)
        cancelRecordingLabel.typeface = cancelRecordingLabel.resources.getFont(R.font.bold)
        cancelRecordingLabel.textAlignment = View.TEXT_ALIGNMENT_CENTER
        cancelRecordingLabel.setTextColor(ContextCompat.getColor(cancelRecordingLabel.context, R.color.r400))
        // The cancel label and the stop button share stopRecordingClickHandler through
        // HandlerClickListener selectors 0 and 1.
        cancelRecordingLabel.setOnClickListener(HandlerClickListener(0, stopRecordingClickHandler))
        chatBox.setTextMessage("")

        val sendButton = chatBoxBinding.sendButton
        // The send button starts disabled and the start recording button starts hidden; later
        // observers and text watchers change these states.
        sendButton.isEnabled = false
        sendButton.setBackgroundResource(ViewUtils.selectableBackground(sendButton))
        sendButton.setOnClickListener(SendButtonClickListener(8, chatBoxBinding, chatBox, sendButtonClickDoneHandler))
        val startRecordingButton = chatBoxBinding.startRecordingButton
        startRecordingButton.visibility = View.GONE
        startRecordingButton.isEnabled = true
        startRecordingButton.setBackgroundResource(ViewUtils.selectableBackground(startRecordingButton))
        startRecordingButton.setOnClickListener(InvokeClickListener(5, startRecordingClickHandler))
        val stopRecordingClickListener = HandlerClickListener(1, stopRecordingClickHandler)
        val stopRecordingButton = chatBoxBinding.stopRecordingButton
        stopRecordingButton.setOnClickListener(stopRecordingClickListener)
        stopRecordingButton.visibility = View.GONE
        stopRecordingButton.isEnabled = true
        stopRecordingButton.setBackgroundResource(ViewUtils.selectableBackground(stopRecordingButton))

        val contactRecyclerView = binding.contactRecyclerView
        contactRecyclerView.visibility = View.GONE
        contactRecyclerView.setBackgroundColor(
            ContextCompat.getColor(contactRecyclerView.context, R.color.channel_message_background_color)
        )
        contactRecyclerView.layoutManager = contactLayoutManagerLazy.value as LinearLayoutManager
        // Adds spacing between the contact items, converted to pixels by UiUtils.toPx.
        contactRecyclerView.addItemDecoration(SpacingItemDecoration(0, UiUtils.toPx(4), true))
        contactRecyclerView.adapter = contactAdapterLazy.value as ContactAdapter

        val recyclerView = binding.recyclerView
        recyclerView.setBackgroundColor(
            ContextCompat.getColor(recyclerView.context, R.color.channel_message_background_color)
        )
        recyclerView.layoutManager = messageLayoutManagerLazy.value as LinearLayoutManager
        recyclerView.adapter = messageAdapter
        recyclerView.addItemDecoration(itemDecorationLazy.value as MessageItemDecoration)
        // Zero change and move durations make item updates and moves appear at once, without
        // animation.
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0L
            itemAnimator.moveDuration = 0L
        }

        val newestNavigation = binding.newestNavigation
        val scrollToNewestHandler = ChannelAction(this, 17)
        newestNavigation.setBackgroundResource(ViewUtils.selectableBackground(newestNavigation))
        newestNavigation.setPadding(UiUtils.toPx(11), UiUtils.toPx(11), UiUtils.toPx(11), UiUtils.toPx(10))
        newestNavigation.isClickable = true
        newestNavigation.setOnClickListener(InvokeClickListener(6, scrollToNewestHandler))
        val navigationResources = newestNavigation.resources
        val corners = ViewUtils.dpToPx(14).toFloat()
        val strokeWidth = ViewUtils.dpToPx(1)
        val navigationBackground = GradientDrawable()
        navigationBackground.shape = GradientDrawable.RECTANGLE
        // GradientDrawable reads cornerRadii as x,y pairs for top-left, top-right, bottom-right
        // and bottom-left. Only the left corners are rounded, with 14dp.
        navigationBackground.cornerRadii = floatArrayOf(corners, corners, 0f, 0f, 0f, 0f, corners, corners)
        navigationBackground.setColor(ResourcesCompat.getColor(navigationResources, R.color.background_white, null))
        navigationBackground.setStroke(
            strokeWidth,
            ResourcesCompat.getColor(navigationResources, R.color.unread_background_border_color, null)
        )
        newestNavigation.background = navigationBackground
        // canScrollVertically(1) is true only when more content lies below, so the button is shown
        // only while newer messages are out of view.
        newestNavigation.visibility = if (binding.recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
        binding.replyingToMessage.setRemoveReplyingToMessageClickHandler(removeReplyingToMessageHandler)

        // Scroll to the first unread message; only a fresh start scrolls once on the first page.
        val controller = scrollController
        val controllerViewModel = viewModel
        // A null bundle means a fresh start rather than a recreation with saved state.
        val isFirstCreate = savedInstanceState == null
        controller.viewModel = controllerViewModel
        controller.showAttachmentsMode = ShowAttachmentsMode.SCROLL_TO_FIRST_UNREAD_MESSAGE
        val controllerActivity = controller.activity
        if (isFirstCreate) {
            // Only a fresh start adds this one-time observer; a recreation skips it, while the
            // continuous observer below is always added.
            controllerViewModel.pagedMessages.observeOnce(controllerActivity, ScrollStateObserver(controller, 0))
        }
        controller.viewModel.pagedMessages.observe(controllerActivity, ScrollStateObserver(controller, 1))
        controllerActivity.binding.recyclerView.addOnScrollListener(controller.scrollListener)

        // Selectors 4 to 9 route sync state, sync events, paged messages, channel details, channel
        // reloads and errors to this activity's handlers.
        modelSyncer.syncState.observe(this, ObserverAdapter(10, ChannelHandler(this, 4)))
        viewModel.syncEvents.observe(this, ObserverAdapter(10, ChannelHandler(this, 5)))
        viewModel.pagedMessages.observe(this, ObserverAdapter(10, ChannelHandler(this, 6)))
        viewModel.loadChannelDetails(channelId).observe(this, ObserverAdapter(10, ChannelHandler(this, 7)))
        // loadChannel is called a second time here, and this result is tied to the lifecycle,
        // unlike the one-time observer at the start of onCreate.
        viewModel.loadChannel(channelId).observe(this, ObserverAdapter(10, ChannelHandler(this, 8)))
        viewModel.errorReporter.errors.observe(this, ObserverAdapter(10, ChannelHandler(this, 9)))

        // Pending uploads of this channel that are not yet attached to a message.
        val uploadsViewModel = viewModel
        val uploadsChannelId = channelId
        val uploadRepository = uploadsViewModel.uploadRepository
        val uploadDao = uploadRepository.dao
        // The query has one argument, the channel id. It joins each attachment upload with its
        // file upload and keeps rows that have no attachment id yet.
        val query = RoomSQLiteQuery.acquire(
            "SELECT attachment_upload.id AS attachment_upload_id,attachment_upload.attachmentId AS attachment_upload_attachmentId,attachment_upload.channelId AS attachment_upload_channelId, file_upload.id AS file_upload_id,file_upload.serverUid AS file_upload_serverUid,file_upload.localUri AS file_upload_localUri,file_upload.filename AS file_upload_filename,file_upload.contentType AS file_upload_contentType,file_upload.length AS file_upload_length,file_upload.created AS file_upload_created,file_upload.uploaded AS file_upload_uploaded, file_upload.uploadState AS file_upload_uploadState, file_upload.sendOriginalFile AS file_upload_sendOriginalFile  FROM attachment_upload JOIN file_upload ON (attachment_upload.id = file_upload.id) WHERE attachment_upload.channelId = ? AND attachment_upload.attachmentId IS NULL",
            1
        )
        // A null id binds SQL NULL. With the = comparison in the query, that matches no rows.
        if (uploadsChannelId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, uploadsChannelId)
        }
        // RxRoom runs the query again whenever either listed table is invalidated, so any change
        // to uploads refreshes the list.
        val tables = arrayOf("attachment_upload", "file_upload")
        val queryCallable = QueryCallable(5, uploadDao, query)
        val uploadsObservable = RxRoom.createObservable(uploadDao.database, tables, queryCallable)
        val rowMapper = UploadRowMapper(10)
        val mapper = MapperFunction(5, rowMapper)
        // Rows are mapped to upload records, unchanged lists are dropped, and bursts are debounced
        // by 150 ms. The query runs on the background scheduler and results arrive on the main
        // one; LATEST keeps only the newest list under backpressure.
        val pendingUploads = uploadsObservable.map(mapper)
            .distinctUntilChanged()
            .debounce(150L, TimeUnit.MILLISECONDS)
            .subscribeOn(uploadsViewModel.backgroundScheduler)
            .observeOn(uploadsViewModel.mainScheduler)
            .toFlowable(BackpressureStrategy.LATEST)
        // A second 150 ms debounce on the LiveData side; results reach ChannelHandler selector 10.
        UiUtils.debounce(RxLiveData.toLiveData(pendingUploads), 150L)
            .observe(this, ObserverAdapter(10, ChannelHandler(this, 10)))

        viewModel.uploadProgress.observe(this, ObserverAdapter(10, ChannelHandler(this, 11)))
        viewModel.isRecording.observe(this, ObserverAdapter(10, ChannelHandler(this, 12)))
        viewModel.sendState.observe(this, ObserverAdapter(10, ChannelHandler(this, 1)))
        viewModel.replyState.observe(this, ObserverAdapter(10, ChannelHandler(this, 2)))
        viewModel.leaveEvents.observe(this, ObserverAdapter(10, ChannelHandler(this, 3)))

        // Runs on every creation, including recreations.
        notificationRemover.cancelChannelNotifications()

        // Creates the lazily initialized binders now that the views exist.
        headerBinderLazy.value as ChannelHeaderBinder
        // The header and status binders are not used elsewhere here; reading them forces them to
        // be built now that the views exist.
        statusBinderLazy.value as ChannelStatusBinder
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while recording cancels the voice message, so a half-finished
        // recording is never sent.
        if (viewModel.isRecording.value == true) {
            resetRecordingUi(true)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For the microphone code, only a granted first entry posts true; an empty or denied
        // result posts nothing. Every other request code posts false.
        when (requestCode) {
            REQUEST_MICROPHONE_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // postValue delivers on the main thread later, so observers do not see the
                    // value during this callback.
                    viewModel.microphonePermissionGranted.postValue(true)
                }
            }
            else -> {
                viewModel.microphonePermissionGranted.postValue(false)
            }
        }
    }
    // endregion

    // region Interface implementation
    /**
     * Opens a link clicked in the channel.
     */
    override fun onLinkClicked(url: String) {
        try {
            // An exception while opening the URL is passed to the error reporter, so the activity
            // does not crash.
            UrlOpener.openUrl(linkContext, url)
        } catch (exception: Exception) {
            viewModel.errorReporter.report(exception)
        }
    }

    override fun onFileUploadClicked(upload: FileUpload) {
        val model = viewModel
        // FileUploadTask is launched as a coroutine on the view model, with the upload and a null
        // third argument.
        model.launch(block = FileUploadTask(model, upload, null))
    }
    // endregion

    companion object {
        /**
         * The three request codes are distinct so onActivityResult can tell gallery, files and
         * ticker results apart.
         */
        const val REQUEST_GALLERY = 101
        const val REQUEST_FILES = 102
        const val REQUEST_TICKER = 103
        /**
         * Checked in onRequestPermissionsResult; any other code there counts as not granting the
         * microphone.
         */
        const val REQUEST_MICROPHONE_PERMISSION = 200
    }
}
