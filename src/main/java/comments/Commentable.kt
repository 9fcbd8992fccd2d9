package comments

import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/**
 * The thing a comment list belongs to: its id and kind, and the sender (page, community, user)
 * that holds it.
 */
data class Commentable(
    val targetId: String,
    val targetType: TargetTypeEnum,
    val senderId: String,
)
