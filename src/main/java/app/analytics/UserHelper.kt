package app.analytics

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import app.model.ChannelSummary
import app.storage.SharedPrefsStorage
import com.quaranix.JoDi.engage.android.R
import javax.inject.Inject
import x4.b_2

class UserHelper @Inject constructor(
    val context: Context,
    val storage: SharedPrefsStorage
) {
    /**
     * Null, empty or unparseable colour strings all fall back to light grey.
     */
    fun parseColor(colorString: String?): Int = try {
        if (TextUtils.isEmpty(colorString)) b_2.a(
            context,
            R.color.light_grey
        ) else Color.parseColor(colorString)
    } catch (e: IllegalArgumentException) {
        b_2.a(context, R.color.light_grey)
    }

    /**
     * A blank stored user id never matches, even if a contact has a blank id.
     */
    fun containsCurrentUser(contacts: List<ChannelSummary>): Boolean =
        !storage.userId.isBlank() && contacts.map { channelSummary -> channelSummary.id }
            .contains(storage.userId)

    /**
     * Null ids and a blank stored id never count as the current user.
     */
    fun isCurrentUser(userId: String?): Boolean =
        userId != null && !storage.userId.isBlank() && userId == storage.userId
}
