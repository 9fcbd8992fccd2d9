package app.navigation

import android.content.Intent
import android.net.Uri
import app.feed.ActivityNavigator

/**
 * Opens a link tapped in a timeline of the feed feedType owned by ownerId: links to a workspace
 * (".../workspaces/{slug}") open the workspace, any other link opens in the browser.
 */
fun ActivityNavigator.openWorkspaceUrl(url: String, ownerId: String?, feedType: Any?) {
    val uri = Uri.parse(url)
    val segments = uri.pathSegments
    val index = segments.indexOf("workspaces")
    if (index >= 0 && index + 1 < segments.size) {
        openCommunity(segments[index + 1])
    } else {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
