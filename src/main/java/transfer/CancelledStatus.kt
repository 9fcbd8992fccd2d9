package transfer

import app.messaging.FileTransferStatus

/** The user cancelled the transfer. */
object CancelledStatus : FileTransferStatus()
