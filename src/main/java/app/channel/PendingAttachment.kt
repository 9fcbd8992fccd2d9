package app.channel

import com.quaranix.messenger.android.io.persistence.data.Attachment

/**
 * An attachment the user asked to open while its file was still transferring.
 */
data class PendingAttachment(val attachment: Attachment)
