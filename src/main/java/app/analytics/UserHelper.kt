package app.analytics

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import model.ChannelSummary
import app.storage.SharedPrefsStorage
import com.quaranix.JoDi.engage.android.R
import javax.inject.Inject
import androidx.core.content.ContextCompat

class UserHelper @Inject constructor(
    val context: Context,
    val storage: SharedPrefsStorage
) {

    /** The signed-in user, as the profile screens compare with it. */
    val userStore: common.UserStore get() = common.UserStore(storage)
    /**
     * Null, empty or unparseable colour strings all fall back to light grey.
     */
    fun parseColor(colorString: String?): Int = try {
        if (TextUtils.isEmpty(colorString)) ContextCompat.getColor(
            context,
            R.color.light_grey
        ) else Color.parseColor(colorString)
    } catch (e: IllegalArgumentException) {
        ContextCompat.getColor(context, R.color.light_grey)
    }

    /**
     * A blank stored user id never matches, even if a contact has a blank id.
     */
    fun containsCurrentUser(contacts: List<ChannelSummary>): Boolean =
        !storage.getUserId().isBlank() && contacts.map { channelSummary -> channelSummary.id }
            .contains(storage.getUserId())

    /**
     * Null ids and a blank stored id never count as the current user.
     */
    /** The signed-in user's id, blank when signed out. */
    fun userId(): String = storage.getUserId()

    /** The signed-in user's session as the chat screens read it. */
    val session: UserSession = UserSession(storage)

    fun isCurrentUser(userId: String?): Boolean =
        userId != null && !storage.getUserId().isBlank() && userId == storage.getUserId()
}
