/*
 * Supplies the values and actions of ChannelActivity through one function object per id. invoke
 * switches on id. Some branches build view models, adapters, layout managers and controllers from
 * the activity's factories and the app component's providers. Others start pickers, request
 * permissions, log analytics or clear the reply target, and return Unit. Several branches read
 * activity properties such as channelId, viewModel, messagesAdapter and channelScroller, so those
 * must be obtainable when such an id is invoked.
 */
package app.channel

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ActivityPermissions
import app.analytics.toEventParameters
import app.compat.Permissions
import app.device.MediaPickerSupport
import app.di.RetainedComponentImpl
import app.imagepicker.ImagePickerBuilder
import app.imagesource.ImageSource
import app.inject.ProvisionChecks
import app.media.MediaPickRequests
import app.res.ResourceProvider
import app.time.TimeRenderer
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import java.util.UUID

class ChannelDependencyFactory(private val fragment: ChannelActivity, private val id: Int) : () -> Any {
  // Each id either supplies one lazily created value of the channel screen or runs one of its actions.
  override fun invoke(): Any {
    return when (id) {
      0 -> {
        // A missing "channelId" extra yields an empty string rather than null.
        val stringExtra = fragment.intent.getStringExtra("channelId")
        stringExtra ?: ""
      }
      1 -> fragment.attachmentUploadsAdapterFactory.createViewModel(fragment, fragment)
      2 -> {
        // The media picker is used when available; otherwise the gallery image picker starts with
        // request code 101 to identify its result.
        if (MediaPickerSupport.isAvailable(fragment)) {
          fragment.pickMedia.launch(MediaPickRequests.create())
        } else {
          val picker = ImagePickerBuilder(fragment)
          picker.source = ImageSource.GALLERY
          picker.prepare()
          picker.start(101)
        }
        Unit
      }
      3 -> {
        // Opens a chooser for openable content of any type with multiple selection allowed; its
        // result comes back under request code 102.
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.addCategory("android.intent.category.OPENABLE")
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
        intent.flags = intent.flags and 1 or 2
        intent.type = "*/*"
        fragment.startActivityForResult(intent, 102)
        Unit
      }
      4 -> {
        // Camera capture returns under request code 103, and the attachment menu is hidden right
        // after the launch.
        val picker = ImagePickerBuilder(fragment)
        picker.source = ImageSource.CAMERA
        picker.prepare()
        picker.start(103)
        fragment.attachmentMenu.hide()
        Unit
      }
      5 -> {
        // A nonzero check result leads to a permission request with code 200, and nothing is
        // recorded then. Once granted, a file name is produced only if recordingAvailable is true,
        // and the random UUID gives each recording its own name.
        if (Permissions.check(fragment, "android.permission.RECORD_AUDIO") != 0) {
          ActivityPermissions.request(fragment, arrayOf("android.permission.RECORD_AUDIO"), 200)
        } else if (fragment.viewModel.recordingAvailable.value == true) {
          fragment.viewModel.recordingFileName.j("voicemessage-" + UUID.randomUUID() + ".m4a")
        }
        Unit
      }
      6 -> {
        fragment.viewModel.replyingTo.m(null)
        Unit
      }
      7 -> {
        val model = fragment.viewModel
        val replyingTo = model.replyingTo
        // The type is read before replyingTo is passed null, so a reply is logged as "reply";
        // reversing the order would log every message as "simple".
        val type = if (replyingTo.value != null) "reply" else "simple"
        val analytics = model.analytics
        analytics.logEvent("send_message", toEventParameters(mapOf("type" to type)))
        replyingTo.m(null)
        Unit
      }
      8 -> {
        // Builds the message list adapter from app component providers. The application context
        // comes from the parent component and is checked non-null before TimeRenderer uses it.
        val factory = fragment.messagesAdapterFactory
        val channelId = fragment.channelId
        val fragmentManager = fragment.supportFragmentManager
        val type = fragment.channelType
        val component = factory.component
        val messageFormatter = component.appComponent.messageFormatterProvider.get()
        val appComponent = component.appComponent
        val fileTransferManager = appComponent.attachmentFileManagerProvider.get()
        val uploadManager = appComponent.uploadManagerProvider.get()
        val attachmentRepository = appComponent.attachmentRepository()
        val imageLoader = appComponent.imageLoaderProvider.get()
        val errorHandler = appComponent.errorHandlerProvider.get()
        val context = (component.parent as RetainedComponentImpl).appComponent.contextModule.applicationContext
        ProvisionChecks.checkNotNull(context)
        val timeRenderer = TimeRenderer(context)
        // uploadManagerProvider is read a second time for a separate constructor argument.
        val secondUploadManager = appComponent.uploadManagerProvider.get()
        val dispatcher = appComponent.dispatcherProvider.get()
        val featureFlags = appComponent.featureFlagsProvider.get()
        MessagesAdapter(fragment, fragment, fragmentManager, fragment, fragment, type, fragment, fragment, channelId,
          messageFormatter, fileTransferManager, uploadManager, attachmentRepository, imageLoader, errorHandler,
          timeRenderer, secondUploadManager, dispatcher, featureFlags)
      }
      9 -> {
        val manager: LinearLayoutManager = SmootherScrollingLinearLayoutManager(fragment, 1, true)
        manager.p1(true)
        manager
      }
      10 -> {
        val factory = fragment.channelScrollerFactory
        val channelId = fragment.channelId
        val component = factory.component
        val messagesApi = component.appComponent.messagesApiProvider.get()
        val appComponent = component.appComponent
        val messagesDaoWrapper = appComponent.messagesDaoWrapper()
        val sharedPrefsStorage = appComponent.sharedPrefsStorageProvider.get()
        val errorHandler = appComponent.errorHandlerProvider.get()
        val transferQueue = appComponent.transferQueueProvider.get()
        ChannelScroller(channelId, fragment, messagesApi, messagesDaoWrapper, sharedPrefsStorage, errorHandler,
          transferQueue)
      }
      11 -> {
        val factory = fragment.channelReadPutterFactory
        val channelId = fragment.channelId
        val component = factory.component
        val readStateApi = component.appComponent.readStateApiProvider.get()
        val sharedPrefsStorage = component.appComponent.sharedPrefsStorageProvider.get()
        ChannelReadPutter(channelId, fragment, readStateApi, sharedPrefsStorage)
      }
      12 -> {
        val factory = fragment.sendButtonClickedHandlerFactory
        val channelId = fragment.channelId
        // This handler takes fragment.channelScroller, so the scroller must be obtainable first.
        val scroller = fragment.channelScroller
        val component = factory.component
        val messagesDaoWrapper = component.appComponent.messagesDaoWrapper()
        val appComponent = component.appComponent
        val sharedPrefsStorage = appComponent.sharedPrefsStorageProvider.get()
        val errorHandler = appComponent.errorHandlerProvider.get()
        SendButtonClickedHandler(channelId, scroller, messagesDaoWrapper, sharedPrefsStorage, errorHandler)
      }
      13 -> AudioClickListener(fragment)
      14 -> {
        val adapter = fragment.messagesAdapter
        val model = fragment.viewModel
        // The swipe callback takes the channel id from the view model, while other branches use
        // fragment.channelId.
        val channelId = fragment.viewModel.channelId
        val swipeCallback = MessageSwipeCallback(fragment, adapter, model, channelId)
        val decoratedAdapter = fragment.messagesAdapter
        val resources = fragment.resources
        val resourceProvider = ResourceProvider(resources)
        val decoration = MessageSwipeDecoration(fragment, decoratedAdapter, resourceProvider)
        MessageTouchHelper(fragment, swipeCallback, decoration)
      }
      15 -> {
        val channelId = fragment.channelId
        val model = fragment.viewModel
        MessageListController(fragment, channelId, model)
      }
      16 -> LinearLayoutManager(fragment, LinearLayoutManager.HORIZONTAL, false)
      else -> {
        // Any unlisted id, negative or above 16, reports the message list's current count to the
        // scroller.
        fragment.channelScroller.onItemCountChanged(fragment.binding.messageList.count)
        Unit
      }
    }
  }
}
