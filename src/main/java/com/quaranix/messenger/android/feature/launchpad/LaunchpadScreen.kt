/*
 * Renders the launchpad's links grouped under category headers and opens a link on tap. App must
 * run inside a LaunchpadActivity: that activity's ViewModelProvider supplies LaunchpadViewModel,
 * and its launchpadLinksDao and navigator turn a link's url into an address and open it. The
 * preference extension reads a stored boolean flag with a default.
 */
package com.quaranix.messenger.android.feature.launchpad

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.f2prateek.rx.preferences2.RxSharedPreferences

/** The stored flag key, with its default. */
internal fun RxSharedPreferences.preference(key: String, default: Boolean) = getBoolean(key, default)

/**
 * Plain MaterialTheme defaults, with no app colours or typography.
 */
@Composable
fun CoyoTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)

/**
 * The launchpad: its links under their categories; a tap tracks the click and opens the link's
 * address (a relative one on the network's domain).
 */
@Composable
fun App() {
    // Throws ClassCastException when hosted by any other context, such as a preview.
    val activity = LocalContext.current as LaunchpadActivity
    val viewModel = ViewModelProvider(activity)[LaunchpadViewModel::class.java]
    val links by viewModel.launchpadLinksView.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // A null list draws nothing. Links without a category share the "" header, and groupBy
        // keeps categories in order of first appearance.
        links.orEmpty().groupBy { it.category.orEmpty() }.forEach { (category, categoryLinks) ->
            Text(category, Modifier.padding(16.dp).testTag("category.$category"), style = MaterialTheme.typography.titleMedium)
            categoryLinks.forEach { link ->
                Text(
                    link.title.orEmpty(),
                    Modifier.fillMaxWidth().testTag("link.${link.id}").clickable {
                        // The click is tracked before the address is formatted, so it counts even
                        // when nothing opens.
                        viewModel.trackLinkClick("Launchpad", link, category)
                        // A null from format means no navigation happens.
                        activity.launchpadLinksDao.format(link.url.orEmpty())?.let { activity.navigator.openLink(it) }
                    }.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
    }
}
