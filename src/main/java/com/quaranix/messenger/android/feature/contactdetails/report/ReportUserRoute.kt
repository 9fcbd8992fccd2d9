/*
 * Renders the report form from the view model's state and reacts to its sent flow: the typed
 * reason is handed to submit in a coroutine, and the sent value then decides whether the activity
 * closes or a failure toast appears. The reason text lives only in this composable's remembered
 * state.
 */
package com.quaranix.messenger.android.feature.contactdetails.report

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import android.widget.Toast
import com.quaranix.JoDi.engage.android.R
import kotlinx.coroutines.launch
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.app.Activity

/**
 * The report form with the texts the view model loaded: a reason field, submit (which sends the
 * report and closes the screen once the server took it) and cancel.
 */
@Composable
fun ReportUserRoute(viewModel: ReportUserViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    val fields = state.fieldsInfo
    // Held by remember, so it survives recomposition but not a configuration change.
    val reason = remember { mutableStateOf("") }
    // Null when the context is not an Activity; the finish calls are then skipped by the safe
    // calls.
    val activity = LocalContext.current as? Activity
    val scope = rememberCoroutineScope()
    val sent by viewModel.sent.collectAsState()
    // Restarts each time sent changes: true closes the screen, false shows the toast, null does
    // nothing. A second false in a row leaves the key unchanged, so it shows no new toast.
    LaunchedEffect(sent) {
        when (sent) {
            true -> activity?.finish()
            false -> Toast.makeText(activity, R.string.failure_message, Toast.LENGTH_SHORT).show()
            null -> Unit
        }
    }
    Column(Modifier.padding(16.dp)) {
        Text(fields.title)
        Text(fields.description)
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            label = { Text(fields.reasonLabel) },
            placeholder = { Text(fields.reasonHint) }
        )
        // Enabled only while the reason has a non-blank character; submit runs in the remembered
        // scope, which is cancelled when the route leaves composition.
        TextButton(onClick = { scope.launch { viewModel.submit(reason.value) } }, enabled = reason.value.isNotBlank()) { Text(fields.submit) }
        // Closes the screen without sending anything.
        TextButton(onClick = { activity?.finish() }) { Text(fields.cancel) }
    }
}
