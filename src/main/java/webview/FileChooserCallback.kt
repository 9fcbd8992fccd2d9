package webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import base.BaseFragment
import java.lang.ref.WeakReference

/**
 * Chrome client for web content shown in a fragment: a page's file request opens the system
 * picker (request code 1); the fragment answers the stored callback from onActivityResult.
 */
class FileChooserCallback(private val fragment: WeakReference<BaseFragment>) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        val host = fragment.get() ?: return false
        if (fileChooserParams == null || host.destroyed) return false
        // A request still open is answered empty before the new one replaces it.
        host.fileChooserState.uploadResultCallback?.onReceiveValue(null)
        host.fileChooserState.uploadResultCallback = filePathCallback
        host.fileChooserState.cameraOutputUri = null
        host.startActivityForResult(fileChooserParams.createIntent(), 1)
        return true
    }
}
