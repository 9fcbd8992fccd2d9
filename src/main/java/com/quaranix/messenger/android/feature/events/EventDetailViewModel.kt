/*
 * Holds the state that one event-detail screen observes: a busy flag, error text, the loaded
 * event, attendee and guest lists, and two translated button labels that are read once at
 * construction. The event id or slug comes from the saved state, and the detail StateFlow always
 * holds a value, starting with an EventInfo of empty fields.
 */
package com.quaranix.messenger.android.feature.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import analytics.AnalyticsTracker
import base.BaseViewModel
import app.feed.FeatureManager
import com.quaranix.JoDi.engage.android.R
import translations.StringProvider
import translations.TranslationsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import eventdata.EventInfo
import eventdata.EventRepository
import eventdata.EventRepositoryImpl
import models.EventDetails

class EventDetailViewModel(
    eventRepository: EventRepositoryImpl,
    private val featureManager: FeatureManager,
    val mixpanelManager: AnalyticsTracker,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) :
    BaseViewModel(translationsRepository) {

    /**
     * Exposed as the interface type, so callers that need statusLabel cast back to
     * EventRepositoryImpl.
     */
    val eventRepository: EventRepository = eventRepository

    val isBusy = MutableLiveData(false)
    private val _eventDetails: MutableStateFlow<EventInfo> =
        MutableStateFlow(EventInfo("", "", "", "", "", "", "", "", null, "", "", "", "", "", "", "", ""))
    val eventDetails: StateFlow<EventInfo> = _eventDetails
    /**
     * A missing key gives an empty string rather than null.
     */
    val eventIdOrSlug: String = savedStateHandle["eventIdOrSlug"] ?: ""

    val errorMessage = MutableLiveData<String>()


    /** The event as last loaded or answered. */
    val event = MutableLiveData<EventDetails>()

    val attendees = MutableLiveData(listOf<EventDetails>())
    val guests = MutableLiveData(listOf<EventDetails>())
    /**
     * Construction throws ClassCastException unless the translations repository is also a
     * StringProvider.
     */
    val replyLabel: String = (translationsRepository as StringProvider).getString(R.string.event_status_reply_label)
    val seatsTakenLabel: String = (translationsRepository as StringProvider).getLabel(R.string.event_status_seats_taken)


}
