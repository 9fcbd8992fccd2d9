package app.feed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.app.AlertDialog
import android.app.DownloadManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.Contact
import com.quaranix.JoDi.engage.android.R
import provider.MediaProvider
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import com.quaranix.messenger.android.io.model.receive.FirebasePayload

/**
 * Opens the app's screens from activity.
 */
class ActivityNavigator(val activity: Activity) {

    val context: Context
        get() = activity

    fun startActivity(intent: Intent) = activity.startActivity(intent)

    fun openLogin(clearTask: Boolean) {
        val intent = Intent(context, OnBoardingActivity::class.java)
        if (clearTask) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    fun openHome(fromNotification: Boolean = false, itemId: String? = null) {
        val intent = Intent(context, HomeActivity::class.java)
        intent.putExtra("fromNotification", fromNotification)
        intent.putExtra("itemId", itemId)
        startActivity(intent)
    }

    /**
     * Opens a community's screen by its id or slug.
     */
    fun openCommunity(idOrSlug: String) {
        startActivity(Intent().setClassName(context, COMMUNITY_DETAILS_ACTIVITY).putExtra("communityIdOrSlug", idOrSlug))
    }

    /**
     * Opens a page's screen by its id.
     */
    fun openPage(id: String) {
        startActivity(Intent().setClassName(context, PAGE_DETAILS_ACTIVITY).putExtra("senderId", id))
    }

    /**
     * Opens a colleague's profile; fromChat tells the profile that it was opened from a chat.
     */
    fun openProfile(contactId: String, fromChat: Boolean) {
        startActivity(Intent().setClassName(context, CONTACT_DETAILS_ACTIVITY).putExtra("contactId", contactId).putExtra("fromChat", fromChat))
    }

    fun openLockScreen(clearTask: Boolean, payload: FirebasePayload?) {
        // The lock screen issue brings its activity; until then the lock branch opens sign-in.
        openLogin(clearTask)
    }

    /** The fragment that gets the picked media in onActivityResult; without one, the activity does. */
    var callback: Fragment? = null

    /** Where the picture is picked from; configure() builds the picker for it. */
    var provider: MediaProvider = MediaProvider.GALLERY

    private var pickerIntent: Intent? = null

    fun configure() {
        pickerIntent = when (provider) {
            MediaProvider.GALLERY -> Intent(Intent.ACTION_PICK).setType("image/*")
            MediaProvider.CAMERA -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        }
    }

    /** Starts the configured picker; its result comes back under requestCode. */
    fun launch(requestCode: Int) {
        val intent = pickerIntent ?: return
        val fragment = callback
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /** Downloads url into the public downloads folder, named fileName when given. */
    fun downloadFile(downloadUrl: String, fileName: String?) {
        val uri = Uri.parse(downloadUrl)
        val request = DownloadManager.Request(uri)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName ?: uri.lastPathSegment ?: "download")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    fun openProfile(contact: Contact) = openProfile(contact.id, false)

    /**
     * Offers what may be done to a comment: delete where the user owns it or may delete others'
     * comments. The choice goes to the activity's fragment results under COMMENT_OPTION_RESULT.
     */
    fun showCommentOptions(commentId: String?, ownerOptions: Boolean?, deleteOtherOptions: Boolean?) {
        showCommentMenu(commentId, ownerOptions, deleteOtherOptions, null, null)
    }

    /** As showCommentOptions, with the comment's sender, whose profile can be opened from here. */
    fun showCommentMenu(commentId: String?, ownerOptions: Boolean?, deleteOtherOptions: Boolean?, senderName: String?, senderId: String?) {
        if (commentId == null) return
        val options = mutableListOf<Pair<String, () -> Unit>>()
        if (ownerOptions == true || deleteOtherOptions == true) {
            options += context.getString(R.string.news_delete_comment) to { postCommentOption(commentId, OPTION_DELETE) }
        }
        if (senderId != null) {
            options += context.getString(R.string.news_open_profile) to { openProfile(Contact(senderId, senderName)) }
        }
        if (options.isEmpty()) return
        AlertDialog.Builder(activity)
            .setTitle(senderName)
            .setItems(options.map { it.first }.toTypedArray()) { _, which -> options[which].second() }
            .show()
    }

    private fun postCommentOption(commentId: String, option: String) {
        (activity as? FragmentActivity)?.supportFragmentManager?.setFragmentResult(
            COMMENT_OPTION_RESULT,
            Bundle().apply {
                putString("commentId", commentId)
                putString("option", option)
            }
        )
    }

    companion object {
        const val COMMENT_OPTION_RESULT = "comment_option"
        const val OPTION_DELETE = "delete"
        private const val COMMUNITY_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity"
        private const val CONTACT_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity"
        private const val PAGE_DETAILS_ACTIVITY = "com.quaranix.messenger.android.feature.pagesubscriptiondetail.EvtaRiaDetailActivity"
    }
}
