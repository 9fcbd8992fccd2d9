/*
 * Builds the create-kudos form over CreateKudosViewModel and links its post action to the
 * activity's send state. Picking recipients, typing the message and choosing a type only write
 * view model state. The send lambda hands the message, type, checked recipients and attachments to
 * SendKudosAction and sets posted, which starts the collection of sendState. Each event from that
 * flow sets loading, which both shows the overlay and blocks posting; a Success hands the created
 * timeline item to the view model and finishes the activity.
 */
package com.quaranix.messenger.android.feature.home.kudos

import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import bg.ChatMessage
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.kudos.ContactItem
import app.kudos.KudosEvent
import app.kudos.KudosLoadingContent
import app.kudos.SendKudosAction
import app.kudos.TopAppBarContent
import app.response.TimelineItemResponse
import com.quaranix.JoDi.engage.android.R

/**
 * The create-kudos screen: who can see the kudos, the message (with the colleagues to mention
 * after an "@"), the recipients (searched as the user types) and the kudos type, all read from and written to the view model. The top bar's post
 * action sends the kudos; while it is on its way a loading layer covers the screen, once it is
 * created it goes to the timeline and the screen closes, a failure is shown as a toast.
 */
@Composable
fun CreateKudosScreen(viewModel: CreateKudosViewModel) {
    // A hard cast: the screen must be hosted by CreateKudosActivity, or composition throws a
    // ClassCastException.
    val activity = LocalContext.current as CreateKudosActivity
    val texts by viewModel.uiModel.collectAsState()
    // The same flow kept as a State object, because TopAppBarContent is given the State rather
    // than its value.
    val textsState = viewModel.uiModel.collectAsState()
    // Keyed on viewModel, so a new view model gets a new derived list; derivedStateOf filters
    // again when the state it reads changes.
    val recipientsState = remember(viewModel) { derivedStateOf { viewModel.selectedItems.filter { it.checked } } }
    // Set to true on the first send and never reset here, so the collector below starts once and
    // keeps running.
    var posted by remember { mutableStateOf(false) }
    var loading by remember { mutableStateOf(false) }
    // Remembered per activity, so the action bar gets the same lambda across recompositions.
    val send = remember(activity) {
        { message: String, type: String, recipients: List<ContactItem>, attachments: List<Any> ->
            SendKudosAction(activity).invoke(message, type, recipients, attachments)
            posted = true
        }
    }
    // Nothing is collected before a send; the collection lasts until the screen leaves composition
    // or posted changes.
    LaunchedEffect(posted) {
        if (posted) {
            activity.themeLazy.value.sendState.collect { event ->
                loading = event is KudosEvent.Loading
                when (event) {
                    is KudosEvent.Success -> {
                        // The event data is cast to TimelineItemResponse; data of any other type
                        // throws a ClassCastException here.
                        viewModel.sendKudos(event.data as TimelineItemResponse)
                        activity.finish()
                    }
                    is KudosEvent.Error -> if (!event.message.isNullOrEmpty()) {
                        // Only errors with a non-empty message show a toast; the rest pass
                        // silently once loading is cleared.
                        Toast.makeText(activity, event.message, Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
    }
    // Example: the message "Thanks" with two checked recipients and no send in flight gives true;
    // a blank message, no checked recipient or a Loading event gives false.
    val canPost = !loading && viewModel.message.value.isNotBlank() && recipientsState.value.isNotEmpty()
    val actions = TopAppBarContent(
        send, textsState, recipientsState, viewModel, canPost, viewModel.messageState, textsState
    )
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The suppression covers the unchecked cast of TopAppBarContent's result to the type
            // of the actions slot.
            @Suppress("UNCHECKED_CAST")
            TopAppBar(
                title = { Text(texts.titleKudos) },
                actions = actions as @Composable RowScope.() -> Unit,
                backgroundColor = colorResource(R.color.white),
                contentColor = colorResource(R.color.black),
            )
            KudosForm(viewModel)
        }
        // Drawn after the Column in the same Box, so the loading layer covers the form.
        AnimatedVisibility(visible = loading) {
            with(KudosLoadingContent) { Content() }
        }
    }
}

/** Who can see the kudos, the message, the recipients and the kudos type. */
@Composable
private fun KudosForm(viewModel: CreateKudosViewModel) {
    val texts by viewModel.uiModel.collectAsState()
    val targets by viewModel.itemsStateFlow.collectAsState()
    val searchTerm by viewModel.searchQuery.collectAsState()
    Column(
        Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The note follows isOnlyMemberCanSee; nothing in this form changes that value.
        Text(
            if (viewModel.isOnlyMemberCanSee.value) texts.messageOnlyMemberCanSeeKudos
            else texts.messageAllUserCanSeeKudos
        )
        Spacer(Modifier.height(16.dp))
        Text(texts.titleWriteMessage)
        OutlinedTextField(
            value = viewModel.message.value,
            onValueChange = { viewModel.message.value = it },
            placeholder = { Text(texts.kudosMessageHint) },
            minLines = 3,
            maxLines = 5,
            modifier = Modifier.fillMaxWidth()
        )
        // The first capture group of MENTION's first match in the message, or null when nothing
        // matches; the pattern must have a group 1, or get throws.
        val mention = CreateKudosViewModel.MENTION.find(viewModel.message.value)?.groupValues?.get(1)
        // Restarts whenever mention changes, so each new term loads its suggestions again; a null
        // mention clears the list.
        val suggestions by produceState(emptyList<ChatMessage>(), mention) {
            value = mention?.let { viewModel.mentionSuggestions(it) }.orEmpty()
        }
        suggestions.forEach { colleague ->
            Text(
                colleague.summary.title.orEmpty(),
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.mention(colleague) }
                    .padding(8.dp)
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(texts.titleSendKudosTo)
        // Each keystroke goes to onSearchQueryCleared with the new text; the shown value comes
        // back through searchQuery.
        OutlinedTextField(
            value = searchTerm,
            onValueChange = { viewModel.onSearchQueryCleared(it) },
            placeholder = { Text(texts.textAddColleagues) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // Both the row and its checkbox call pick with the same item.
        targets.forEach { item ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.pick(item) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(checked = item.checked, onCheckedChange = { viewModel.pick(item) })
                // Falls back to the sender's id when the display name is null.
                Text(item.sender.displayName ?: item.sender.id)
            }
        }
        Spacer(Modifier.height(16.dp))
        Text(texts.titleSelectKudosType)
        viewModel.kudosTypes.forEach { type ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { viewModel.selectedKudosType.value = type },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = viewModel.selectedKudosType.value == type,
                    onClick = { viewModel.selectedKudosType.value = type }
                )
                // Any type other than appreciate or recognize gets the celebrate label.
                Text(
                    when (type) {
                        "appreciate" -> texts.kudosTypeAppreciate
                        "recognize" -> texts.kudosTypeRecognize
                        else -> texts.kudosTypeCelebrate
                    }
                )
            }
        }
    }
}
