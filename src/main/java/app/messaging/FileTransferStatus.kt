package app.messaging

/**
 * Where the transfer of an attachment's file stands.
 */
abstract class FileTransferStatus

/** Nothing is transferring and no local copy is known. */
object IdleStatus : FileTransferStatus()

/** The file is stored on the device. */
object DownloadedStatus : FileTransferStatus()

/** The file is on the server. */
object UploadedStatus : FileTransferStatus()

/** A transfer is running. */
class LoadingStatus : FileTransferStatus()
