package app.model

/** A pending upload as the upload cells show it. */
typealias ItemHolder = app.messaging.FileUpload
