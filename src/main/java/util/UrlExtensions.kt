/*
 * Exposes the link checks of app.analytics as extension functions on a nullable link, each passing
 * the receiver, and the domain where one is taken, on unchanged. The import alias hostMatches
 * keeps app.analytics.hasHost apart from the extension of the same name here.
 */
package util

import app.analytics.hasHost as hostMatches

/*
 * The link checks of app.analytics (UrlUtilsKt) as extensions on the link, as the launchpad calls
 * them.
 */

fun String?.hasHost(domain: String): Boolean = hostMatches(this, domain)

/**
 * These three are called with the link alone and take no domain.
 */
fun String?.isBlogViewUrl(): Boolean = app.analytics.isBlogViewUrl(this)

fun String?.isBlogAppUrl(): Boolean = app.analytics.isBlogAppUrl(this)

fun String?.isProfileUrl(): Boolean = app.analytics.isProfileUrl(this)

/**
 * From here on the domain follows the link as the second argument, in the order the app.analytics
 * functions take them.
 */
fun String?.isWikiListViewUrl(domain: String): Boolean = app.analytics.isWikiListViewUrl(this, domain)

fun String?.isContentAppUrl(domain: String): Boolean = app.analytics.isContentAppUrl(this, domain)

fun String?.isTimelineItemUrl(domain: String): Boolean = app.analytics.isTimelineItemUrl(this, domain)

fun String?.isPageTimelineOrBlogUrl(domain: String): Boolean = app.analytics.isPageTimelineOrBlogUrl(this, domain)

fun String?.isWorkspaceTimelineOrBlogUrl(domain: String): Boolean = app.analytics.isWorkspaceTimelineOrBlogUrl(this, domain)

fun String?.isEventUrl(domain: String): Boolean = app.analytics.isEventUrl(this, domain)

fun String?.isFileUrl(domain: String): Boolean = app.analytics.isFileUrl(this, domain)

fun String?.isHomeUrl(domain: String): Boolean = app.analytics.isHomeUrl(this, domain)

fun String?.isPageFileLibraryUrl(domain: String): Boolean = app.analytics.isPageFileLibraryUrl(this, domain)

fun String?.isWorkspaceFileLibraryUrl(domain: String): Boolean = app.analytics.isWorkspaceFileLibraryUrl(this, domain)
