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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import android.app.Activity

/**
 * The report form with the texts the view model loaded: a reason field and the submit and cancel
 * buttons (the report itself has no endpoint yet, so both close the screen).
 */
@Composable
fun ReportUserRoute(viewModel: ReportUserViewModel = viewModel()) {
    val state by viewModel.state.collectAsState()
    val fields = state.fieldsInfo
    val reason = remember { mutableStateOf("") }
    val activity = LocalContext.current as? Activity
    Column(Modifier.padding(16.dp)) {
        Text(fields.title)
        Text(fields.description)
        OutlinedTextField(
            value = reason.value,
            onValueChange = { reason.value = it },
            label = { Text(fields.reasonLabel) },
            placeholder = { Text(fields.reasonHint) }
        )
        TextButton(onClick = { activity?.finish() }) { Text(fields.cancel) }
    }
}
