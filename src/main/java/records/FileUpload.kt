package records

/**
 * The stored file upload under the name the chat screen uses.
 */
typealias FileUpload = app.messaging.FileUpload
