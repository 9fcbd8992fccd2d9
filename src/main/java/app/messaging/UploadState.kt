package app.messaging

/**
 * Transfer states under the names the attachment code uses.
 */
object UploadState {
    /** No transfer: what an attachment that is none shows. */
    @JvmField
    val NONE: FileTransferStatus = IdleStatus
}
