package transfer

import app.messaging.FileTransferStatus

/** The transfer finished. */
object DoneStatus : FileTransferStatus()
