/*
 * Shows a widget's configured URL inside a WebView. Each bind sets up the WebView, wraps the URL
 * in a generated HTML page that holds one iframe, loads that page against the workspace domain and
 * then sizes the view. The widget's height setting drives both the iframe's height attribute and
 * the view's layout height.
 */
package app.widgets

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings
import app.analytics.DimensionUtils
import app.databinding.IframeWidgetBinding
import app.storage.SharedPrefsStorage
import app.widgets.base.WidgetViewHolder
import app.widgets.model.Widget
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.IFrameWidgetSettings

class IFrameWidgetViewHolder(
    binding: IframeWidgetBinding,
    private val sharedPrefsStorage: SharedPrefsStorage
) : WidgetViewHolder(binding) {

    override fun bind(widget: Widget, position: Int) {
        with(binding as IframeWidgetBinding) {
            webView.apply {
                settings.apply {
                    @SuppressLint("SetJavaScriptEnabled")
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    allowFileAccess = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    builtInZoomControls = false
                    userAgentString = sharedPrefsStorage.userAgent
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
                }

                // From here to the end of this block, settings means the widget's
                // IFrameWidgetSettings, not the WebView settings above. The height reads below
                // depend on this shadowing.
                val settings = widget.settings as IFrameWidgetSettings
                // Escaped so the URL cannot break out of the src attribute
                val iframeUrl = TextUtils.htmlEncode(settings.url.orEmpty())
                val baseUrl = "https://" + sharedPrefsStorage.domain
                // The height attribute is written only for a positive height. A height of 300
                // gives height="300px", while null, 0 or a negative value leaves the attribute
                // out.
                val html = """
                    <html>
                        <head>
                            <meta name="viewport" content="width=device-width" />
                        </head>
                    
                        <style>
                            .container {
                                overflow: hidden;
                                height:0;
                            }
                            .container iframe {
                                position: absolute;
                                top: 0;
                                left: 0;
                                border: 0;
                                width: 100%;
                            }
                        </style>
                    
                        <body class="container">
                            <iframe id="plugin-iframe" ${settings.height?.takeIf { it > 0 }?.let { "height=\"${it}px\"" }.orEmpty()} src="$iframeUrl"></iframe>
                        </body>
                    </html>

                    """.trimIndent()

                // Using the https workspace domain as the base URL gives the generated page that
                // origin, so relative URLs in the page resolve against that domain.
                loadDataWithBaseURL(
                    baseUrl,
                    html, null, null, null
                )

                (layoutParams as ViewGroup.LayoutParams).apply {
                    // Only a positive height replaces the view's layout height; otherwise the
                    // existing height is kept. The params are assigned back so the view lays out
                    // again.
                    settings.height?.takeIf { it > 0 }?.let {
                        height = DimensionUtils.toPixels(it)
                    }
                }.let { layoutParams = it }
            }
        }
    }
}
