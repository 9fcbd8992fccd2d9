package news

/**
 * Whether the user may act on the article, and whether a refusal may be shown as a snackbar.
 */
data class PermissionState(val hasPermission: Boolean, val snackbarAllowed: Boolean)
