/*
 * Renders a code widget by putting its custom CSS, HTML and script into one HTML page and loading
 * that page into a WebView. bind first sets up the WebView, with the user agent read from shared
 * preferences. It then builds the page and loads it against the stored domain.
 */
package app.widgets

import android.webkit.WebSettings
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.CodeWidgetSettings
import databinding.WidgetCodeBinding
import app.storage.SharedPrefsStorage
import widget.WidgetViewHolder
import widgetdata.Widget

class CodeWidgetHolder(
    binding: WidgetCodeBinding,
    private val sharedPrefsStorage: SharedPrefsStorage,
) : WidgetViewHolder(binding) {
    override fun bind(widget: Widget, position: Int) {
        val binding = binding as WidgetCodeBinding
        binding.webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = false
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = false
            // The user agent is read from shared preferences again on every bind.
            userAgentString = sharedPrefsStorage.getUserAgent()
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }
        // Null css, html or script become empty strings, so the template always builds.
        val settings = widget.settings as CodeWidgetSettings

        val html = """
      <html>
          <head>
              <meta name="viewport" content="width=device-width" />
              <link rel="stylesheet" href="styles.css">
              <link rel="stylesheet" href="https://fonts.googleapis.com/css?family=Source+Sans+Pro" type="text/css">
          </head>
      
          <style>
              ${settings.css ?: ""}
          </style>
      
          <body>
              ${settings.html ?: ""}
          </body>
          
           <script>
              ${settings.script ?: ""}
          </script>
      </html>

      """.trimIndent()

        // The https base URL makes relative references such as styles.css resolve against the
        // stored domain; mime type, encoding and history URL are passed as null.
        binding.webView.loadDataWithBaseURL("https://" + sharedPrefsStorage.getDomain(), html, null, null, null)
    }
}
