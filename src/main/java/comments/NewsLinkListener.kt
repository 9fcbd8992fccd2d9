package comments

/**
 * Downloads the files linked from comments.
 */
interface NewsLinkListener {
    fun downloadFile(downloadUrl: String, fileName: String?)
}
