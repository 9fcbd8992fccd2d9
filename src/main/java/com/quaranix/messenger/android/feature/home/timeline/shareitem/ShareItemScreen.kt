/*
 * Draws the share screen from ShareItemViewModel. Post info and upload state are collected as
 * Compose state, while the search field, items and selectedItems are read straight from the view
 * model. A tap on a row or its checkbox calls pick, and the share button calls share once for each
 * checked entry in selectedItems. Completion is signalled by upload.sharedItemId becoming
 * non-empty, which runs onDone from a LaunchedEffect.
 */
package com.quaranix.messenger.android.feature.home.timeline.shareitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ui.AppTheme
import com.quaranix.JoDi.engage.android.R

/** The app's theme for the share screens. */
@Composable
fun CoyoTheme(content: @Composable () -> Unit) = AppTheme(content)

/**
 * Sharing an item: the item, a search for targets, the targets to tick and the share button.
 * onDone runs once the item is shared.
 */
@Composable
fun ShareItemScreen(viewModel: ShareItemViewModel, onDone: () -> Unit) {
    val post by viewModel.postInfo.collectAsState()
    val upload by viewModel.uploadStateView.collectAsState()
    // Keyed on the id, so onDone runs once per new id rather than on every recomposition. An empty
    // id means nothing has been shared yet.
    LaunchedEffect(upload.sharedItemId) {
        if (upload.sharedItemId.isNotEmpty()) onDone()
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(post.authorName, fontWeight = FontWeight.Bold)
        Text(post.text)
        TextField(
            value = viewModel.searchTermField.value,
            onValueChange = {
                viewModel.searchTermField.value = it
                viewModel.onSearchQueryCleared(it)
            },
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            placeholder = { Text(stringResource(R.string.share_item_search_hint)) },
        )
        // weight(1f) gives the list the remaining height, so the error and the button stay at the
        // bottom. The rows are composed all at once, not lazily.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            viewModel.items.forEach { item ->
                Row(Modifier.fillMaxWidth().clickable { viewModel.pick(item) }.padding(vertical = 4.dp)) {
                    Checkbox(checked = item.checked, onCheckedChange = { viewModel.pick(item) })
                    // A sender without a display name shows an empty label.
                    Text(item.sender.displayName.orEmpty(), Modifier.padding(start = 8.dp))
                }
            }
        }
        upload.error?.let { Text(it) }
        // The list drawn is items, but the button reads selectedItems. It is enabled only while
        // one of them is checked, and three ticked targets start three separate share calls.
        Button(
            onClick = { viewModel.selectedItems.filter { it.checked }.forEach { viewModel.share(it.sender.id) } },
            enabled = viewModel.selectedItems.any { it.checked },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.share_item_share))
        }
    }
}
