/*
 * Renders a rich-text widget's HTML inside a WebView. Each bind configures the WebView's settings
 * and borrows the hosting BaseWebActivity's web client, chrome client, JavaScript bridge and
 * cookie manager. It then picks the mobile or regular text and rewrites same-domain image and
 * video sources to authorized API URLs when not in a web context. Finally it wraps the result in a
 * themed HTML page and loads it against the workspace domain. URLs the web client hands back go
 * through openUrl to the WorkspaceNavigator.
 */
package app.widgets

import android.net.Uri
import android.webkit.WebSettings
import app.databinding.WidgetRteBinding
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.RTEWidgetSettings
import app.image.ImageLoader
import intents.ShareIntentLauncher
import java.lang.ref.WeakReference
import links.LinkClickHandler
import logging.AppLogger
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.storage.SharedPrefsStorage
import app.analytics.DimensionUtils
import translations.TranslationsRepository
import views.configure
import app.webview.BaseWebActivity
import widgetbase.WidgetViewHolder
import widgetmodel.WidgetUiModel

class RichTextWidgetHolder(
    binding: WidgetRteBinding,
    private val urlNavigator: WorkspaceNavigator,
    navigator: ActivityNavigator,
    intentHandler: ShareIntentLauncher,
    imageLoader: ImageLoader,
    translationsRepository: TranslationsRepository,
    private val fragment: BaseWebActivity,
    val sharedPrefsStorage: SharedPrefsStorage
) : WidgetViewHolder(binding), LinkClickHandler {

    override fun bindWidget(widget: WidgetUiModel, index: Int) {
        val webViewBinding = binding as WidgetRteBinding
        val webView = webViewBinding.webView
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            databaseEnabled = true
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = false
            // The user agent comes from the activity's storage, not from this holder's
            // sharedPrefsStorage.
            userAgentString = fragment.sharedPrefsStorage.userAgent
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        }

        fragment.run {
            // The client is the activity's single lazily created instance, so every bind reassigns
            // its webView and URL callback.
            webView.webViewClient = webViewClientLazy.value.apply {
                this.webView = webView
                // Null URLs from the client are ignored. Any other URL is routed through openUrl.
                this.overrideUrlCallBack = { url -> url?.let(this@RichTextWidgetHolder::openUrl) }
                webView.configure()
            }

            webView.webChromeClient = webViewConfig

            // The bridge keeps only a weak reference, so it does not keep the WebView alive.
            webViewFrontendInterface.webViewRef = WeakReference(webView)
            webViewFrontendInterface.downloadListener = downloadListener
            webViewFrontendInterface.downloadUrlChecker = downloadUrlChecker
            webViewFrontendInterface.sharedPrefsStorage = this.sharedPrefsStorage
            // Page scripts reach the bridge through the global name AndroidJavascriptBridge.
            webView.addJavascriptInterface(webViewFrontendInterface, "AndroidJavascriptBridge")
            cookieManager.acceptThirdPartyCookies(webView)
        }

        val settings = widget.settings as RTEWidgetSettings
        // The colour resources are read as strings and later turned into CSS colours by
        // DimensionUtils.toCssColor.
        val linkColor = binding.root.resources.getString(R.color.action_color)
        val textColor = binding.root.resources.getString(R.color.n600)
        val backgroundColor = binding.root.resources.getString(R.color.n35)

        // Mobile text is used only when the flag is set and the mobile text is non-empty.
        // Otherwise the regular text is used, which may be null.
        var content = if (settings.useMobileText && !settings.mobileText.isNullOrEmpty()) settings.mobileText else settings.text
        try {
            // Group 2 captures the src value of an img or video tag. For example, in <img
            // class="a" src="/web/f.png"> it captures /web/f.png.
            val regShowAll = "<(img|video)[^>]+src=\"([^\"]+)\"".toRegex()
            // Null content becomes an empty string.
            content = content?.run {
                if (!sharedPrefsStorage.isWebContext()) {
                    // Point embedded media at the API and authorize it with the access token
                    regShowAll.findAll(this).fold(this) { acc, matchResult ->
                        val result = matchResult.value
                        // When the src group is absent, the accumulated HTML is left unchanged.
                        val source = matchResult.groups[2]?.value ?: return@fold acc
                        val authority = Uri.parse(source).authority
                        // Relative sources have no authority and are always rewritten. Absolute
                        // sources are rewritten only when their authority equals the domain,
                        // ignoring case.
                        if (authority != null && !authority.equals(sharedPrefsStorage.getDomain(), ignoreCase = true)) return@fold acc
                        // Worked example with source /web/f.png#top and token T: the url becomes
                        // /api/f.png?access_token=T and the anchor is top. This yields
                        // /api/f.png?access_token=T#top. Every occurrence of /web in the source is
                        // replaced.
                        val url = source.substringBefore("#")
                            .replace("/web", "/api")
                            .appendAccessToken(sharedPrefsStorage.getAccessToken())
                        val anchor = source.substringAfter("#", "")
                        // The replace swaps every identical occurrence of the matched tag, and
                        // edits only the src text inside that tag.
                        acc.replace(
                            result,
                            result.replace(source, if (anchor.isNotEmpty()) "$url#$anchor" else url)
                        )
                    }
                } else this
            } ?: ""
        } catch (e: Exception) {
            // On failure the exception is only logged, and content keeps the text chosen before
            // the rewrite.
            AppLogger.d(e.toString())
        }

        val accent = DimensionUtils.toCssColor(linkColor)
        val background = DimensionUtils.toCssColor(backgroundColor)
        val text = DimensionUtils.toCssColor(textColor)

        // The relative styles.css link resolves against the base URL passed to
        // loadDataWithBaseURL.
        val allContent = """<html>
    <head>
        <meta name="viewport" content="width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no">
        <link rel="stylesheet" href="styles.css">
        <link rel="stylesheet" href="https://fonts.googleapis.com/css?family=Source+Sans+Pro" type="text/css">
    </head>
    <style>
        :root { --link-color: $accent; }
 a:visited { color: green !important; }        video { background-color: $background; }
        body {line-height:1.5; background-color: white; font-family: Source Sans Pro; font-size: 1em; color: $text; }
 sub, sup {line-height:1.5}    </style>
    <div class="fr-view cat-article">${content.orEmpty()}</div>
    </body>
</html>"""

        // Using the workspace domain as the base URL makes relative links and media in the content
        // resolve against that domain.
        webViewBinding.webView.loadDataWithBaseURL(
            "https://${sharedPrefsStorage.getDomain()}/",
            allContent,
            "text/html",
            "utf-8",
            null
        )

        // Nested scrolling on the scroll view is turned off on every bind.
        webViewBinding.scrollView.isNestedScrollingEnabled = false
    }


    /**
     * This implements LinkClickHandler and is also the target of the web client's URL callback.
     */
    override fun openUrl(url: String) {
        urlNavigator.navigateTo(url)
    }


    companion object {
        /**
         * The token is joined with & when a query already exists, for example a?b=1 becomes
         * a?b=1&access_token=T. Without a query it uses ?, so a becomes a?access_token=T.
         */
        fun String.appendAccessToken(accessToken: String): String {
            return if (contains("?")) "$this&access_token=$accessToken" else "$this?access_token=$accessToken"
        }
    }
}
