/*
 * A WebViewClient that keeps every navigation inside the WebView and watches the headers of
 * outgoing requests. When a request carries a current-user header that differs from the stored
 * user id, all local data tied to the previous user is wiped. That covers the database,
 * permissions, contact and channel sync markers, syncMarkerDao, and all scheduled WorkManager
 * work. The new id is stored on every request that carries the header. Requests are never
 * replaced: the super call lets the WebView load them itself.
 */
package app.webview2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.messaging.AttachmentFileManager
import app.search.filter.NavigationTarget
import app.storage.SharedPrefsStorage
import app.storage.userId
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import com.quaranix.messenger.android.io.persistence.CoyoDatabase

class CookieSyncWebViewClient(
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val coyoDatabase: CoyoDatabase,
    private val fileTransferManager: AttachmentFileManager,
    private val syncMarkerDao: NavigationTarget
) : WebViewClient() {

    /** The web view and sign-in state this client serves, set by the web sign-in screen. */
    var webView: WebView? = null

    var viewModel: WebLoginViewModel? = null

    /**
     * Returning false lets the WebView load every URL itself. The String overload below covers
     * callers of the older API.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }

    /**
     * Android calls this on a background thread for every resource request, so the storage and
     * database calls below run off the UI thread.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        if (request != null) {
            getClientId(request)?.let {
                sharedPrefsStorage.preferences.getString("client_id", "").set(it)
            }
            getCurrentUserId(request)?.let {
                // The wipe happens before the new id is stored, so local data and the stored id
                // never refer to different users once this returns.
                if (it != sharedPrefsStorage.userId) {
                    coyoDatabase.clearAll()
                    sharedPrefsStorage.clearGlobalPermissions()
                    sharedPrefsStorage.clearContactSyncMarkers()
                    sharedPrefsStorage.clearChannelSyncMarkers()
                    syncMarkerDao.clear()
                    fileTransferManager.workManager.cancelAllWork()
                }
                // The id is written on every request that carries the header, even when it is
                // unchanged.
                sharedPrefsStorage.setUserId(it)
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * This returns null when the header is absent, and then nothing is stored.
     */
    private fun getClientId(request: WebResourceRequest) : String? {
        return request.requestHeaders["X-Coyo-Client-ID"]
    }

    private fun getCurrentUserId(request: WebResourceRequest) : String? {
        return request.requestHeaders["X-Coyo-Current-User"]
    }
}
