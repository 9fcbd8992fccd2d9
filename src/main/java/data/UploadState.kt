package data

/**
 * The state of sharing an item: the id of the shared item once done, and the error message of a
 * failed attempt.
 */
data class UploadState(val sharedItemId: String, val error: String?)
