package uploads

import data.Upload

/**
 * Told when a pending upload is tapped (to remove it).
 */
interface ChannelClickListener {
    fun onUploadSelected(upload: Upload)
}
