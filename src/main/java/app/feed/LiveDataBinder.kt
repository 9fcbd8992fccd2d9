package app.feed

/**
 * Opens workspace links (communities, pages, items) inside the app.
 */
class LiveDataBinder {
    companion object {
        /**
         * Opens url with navigator; isSubComment and commentId point into a comment thread. The
         * last two arguments and the defaults mask are unused.
         */
        @JvmStatic
        fun openUrl(navigator: WorkspaceNavigator, url: String?, isSubComment: Boolean?, commentId: String?, source: Any?, extras: Any?, defaults: Int) =
            navigator.open(url, isSubComment, commentId)
    }
}
