package app.feed

import android.content.Context
import links.UrlOpener

/** Opens url from context in the app that handles it; throws when none does. */
fun openUrl(context: Context, url: String) = UrlOpener.openUrl(context, url)
