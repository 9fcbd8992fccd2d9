package app.timeline

/**
 * Downloads a file shown in a timeline item.
 */
fun interface DownloadClickListener {
    fun onDownloadRequested(downloadUrl: String, fileName: String?)
}
