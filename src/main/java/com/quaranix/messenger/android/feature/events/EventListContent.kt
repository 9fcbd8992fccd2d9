/*
 * Shows the activity's events from two flows of its view model: eventsFlow supplies the labels and
 * the repository's events supply the rows. A null event list is treated as empty. Otherwise each
 * event becomes a clickable row that starts EventDetailsActivity with the event's id under the
 * eventIdOrSlug extra, and its second line is the label picked by the event's reply status.
 */
package com.quaranix.messenger.android.feature.events

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quaranix.messenger.android.io.model.EventStatus

/**
 * The event list screen: the title, then one row per event (its name and the user's answer);
 * a tap opens the event. While no events are loaded it shows the empty text.
 */
@Composable
fun EventListContent(activity: EventListActivity) {
    val viewModel = activity.viewModel
    val labels by viewModel.eventsFlow.collectAsState()
    // May be null before anything is loaded; orEmpty below folds that into the empty case.
    val events by viewModel.eventRepository.events.collectAsState()
    Column(Modifier.fillMaxSize()) {
        Text(labels.title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.padding(16.dp))
        val list = events.orEmpty()
        if (list.isEmpty()) {
            Text(labels.emptyText, modifier = Modifier.padding(16.dp))
        } else {
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying by id keeps each row tied to its event when the list changes; ids must be
                // unique, because LazyColumn rejects duplicate keys.
                items(list, key = { it.id }) { event ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                activity.startActivity(
                                    Intent(activity, EventDetailsActivity::class.java).putExtra("eventIdOrSlug", event.id)
                                )
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    ) {
                        Text(event.name, style = MaterialTheme.typography.titleMedium)
                        Text(
                            when (event.status) {
                                EventStatus.ATTENDING -> labels.attending
                                EventStatus.MAYBE_ATTENDING -> labels.maybeAttending
                                EventStatus.NOT_ATTENDING -> labels.notAttending
                                EventStatus.PENDING -> labels.reply
                            },
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }
        }
    }
}
