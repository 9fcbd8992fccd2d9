/*
 * Two-way bridge between page script and the app: the page calls postMessage with JSON, which the
 * Moshi adapter turns into a JsMessage subtype. A hello message cancels any pending wait task and
 * answers with a handshake script loaded into the weakly held web view; a wait message schedules a
 * fallback task instead. Most event messages just invoke callBack, which starts as a no-op.
 * webViewRef and sharedPrefsStorage must be set before the first handshake.
 */
package app.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import bg.BlogArticle
import com.squareup.moshi.JsonAdapter
import app.feed.FeatureManager
import xx.AppLogger
import app.webview2.EventMessage
import app.webview2.FrontReadyMessage
import app.webview2.HelloMessage
import app.webview2.JsMessage
import app.webview2.WaitMessage
import app.storage.SharedPrefsStorage
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class JsBridge @Inject constructor(private val adapter: JsonAdapter<JsMessage>, private val featureManager: FeatureManager) {

    /**
     * Held weakly; if the view has been collected the handshake script is skipped but
     * helloSentState still turns true.
     */
    lateinit var webViewRef: WeakReference<WebView>

    lateinit var downloadListener: DownloadStarter

    lateinit var downloadUrlChecker: DownloadUrlChecker

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    val helloSentState = MutableLiveData<Boolean>()

    /**
     * One timer thread: a WaitMessage schedules MoreOptionsCallback(this) 15000 ms later and keeps
     * it in waitTask so a later hello can cancel it.
     */
    private val timer = Timer()

    private var waitTask: TimerTask? = null

    init {
        helloSentState.value = false
    }

    private var callBack: () -> Unit = {}

    fun sendHandshake() {
        val methodInvocation =
            if (sharedPrefsStorage.isBackendVersionSupported()) {
                "javascript:invokeMethod('{ \"method\": \"initialize\" }');"
            } else {
                "javascript:invokeMethod('{ \"method\": \"engageHello\" }');"
            }

        // postMessage runs on the web view's bridge thread, not the UI thread, so loadUrl is
        // posted to the view and the state uses postValue.
        webViewRef.get()?.let { view -> view.post { view.loadUrl(methodInvocation) } }
        helloSentState.postValue(true)
    }

    @JavascriptInterface
    fun postMessage(event: String) {
        AppLogger.i("Got a postMessage call: $event")
        AppLogger.i("Event: ${adapter.fromJson(event)}")
        // A null parse or a message type with no branch falls through with no effect.
        when (val message: JsMessage? = adapter.fromJson(event)) {
            is FrontReadyMessage -> callBack.invoke()
            is EventMessage -> {
                when (val eventId = message.eventId) {
                    "news", "error" -> {
                    }
                    "front.login" -> {
                        AppLogger.i("front.login Received as User is updated/deleted")
                    }
                    "front.maintenance" -> AppLogger.d("FRONT")

                    "main.page.show.apps.blog.list.view" -> {
                        message.data
                            ?.also {
                                BlogArticle(
                                    id = it["id"].toString(),
                                    appIdOrSlug = it["appIdOrSlug"].toString(),
                                    idOrSlug = it["idOrSlug"].toString(),
                                )
                            }
                            ?.also { callBack.invoke() }
                    }
                    "main.page.show" -> {
                        message.data
                            ?.also {
                                callBack.invoke()
                            }
                    }
                    "main.fileLibrary" -> {
                        message.data?.also {
                            callBack.invoke()
                        }
                    }
                    else ->
                        if (eventId?.startsWith("main.profile.") == true) {
                            callBack.invoke()
                        } else if (message.url?.startsWith("/engage/") == false) {
                            callBack.invoke()
                        }
                }
            }
            is HelloMessage -> {
                waitTask?.cancel()
                sendHandshake()
            }
            is WaitMessage -> waitTask = MoreOptionsCallback(this).also { timer.schedule(it, 15000) }
        }
    }
}
