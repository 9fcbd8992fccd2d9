package mg

/** The app's error handler stands in package app.error; the SSO sign-in names it here. */
typealias ErrorHandler = app.error.ErrorHandler
