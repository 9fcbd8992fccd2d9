/*
 * Hands web view downloads to the system download manager: non-http(s) URLs are dropped, the
 * request carries the web view's cookies for the URL, and the notification stays visible during
 * and after the download.
 */
package app.webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.DownloadListener
import com.quaranix.messenger.android.CoyoApplication
import i.WeakListener
import javax.inject.Inject

class DownloadStarter @Inject constructor(
    application: CoyoApplication,
) : DownloadListener {

    private val context: Context = application

    init {
        WeakListener(this, 8)
    }

    override fun onDownloadStart(
        downloadUrl: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long,
    ) {
        val uri = Uri.parse(downloadUrl)
        // The download manager only accepts http and https addresses.
        if (uri.scheme != "http" && uri.scheme != "https") return
        val request = DownloadManager.Request(uri).apply {
            // The download manager does not share the web view's cookie store, so the session
            // cookies are copied into the request header.
            addRequestHeader("Cookie", CookieManager.getInstance().getCookie(downloadUrl))
            allowScanningByMediaScanner()
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
