package network

/**
 * Network errors as the user is told about them: offline or the server failed.
 */
class ErrorHandler(val networkMonitor: NetworkMonitor)
