package errors

/** The view-model error handler stands in package errorhandling; the web sign-in names it here. */
typealias ViewModelErrorHandler = errorhandling.ViewModelErrorHandler
