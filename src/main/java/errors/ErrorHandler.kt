package errors

/** The app's error handler stands in package app.error; the channel-creation view models name it here. */
typealias ErrorHandler = app.error.ErrorHandler
