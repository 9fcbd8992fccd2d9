package navigation

import android.app.Activity
import android.content.Intent

/**
 * Opens the reply thread of a comment (SubCommentActivity); noHide keeps hidden replies shown,
 * fromDetails marks that it was opened from a details screen.
 */
fun openSubComment(activity: Activity, mainCommentId: String?, noHide: Boolean, fromDetails: Boolean) {
    activity.startActivity(
        Intent().setClassName(activity, "com.quaranix.messenger.android.feature.comments.SubCommentActivity")
            .putExtra("mainCommentId", mainCommentId)
            .putExtra("noHide", noHide)
            .putExtra("fromDetails", fromDetails)
    )
}
