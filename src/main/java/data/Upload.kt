package data

import android.net.Uri

/**
 * A file picked to be sent with a comment, waiting for the comment to be sent.
 */
data class Upload(val uri: Uri, val name: String)
