/*
 * Backs the event list with a StateFlow of labels and acts as its own coroutine scope, built from
 * the injected context plus a private job. When onCleared cancels that job, every coroutine
 * launched from this scope stops.
 */
package com.quaranix.messenger.android.feature.events

import androidx.lifecycle.ViewModel
import analytics.AnalyticsTracker
import translations.TranslationsRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import eventdata.EventLabels
import eventdata.EventRepository
import eventdata.EventRepositoryImpl

class EventListViewModel(
    private val coroutineCtx: CoroutineContext,
    eventRepository: EventRepositoryImpl,
    val mixpanelManager: AnalyticsTracker,
    private val translationsRepository: TranslationsRepository,
) : ViewModel(), CoroutineScope {

    val eventRepository: EventRepository = eventRepository

    private val job: CompletableJob = Job()

    internal val _eventsState: MutableStateFlow<EventLabels> =
        MutableStateFlow(EventLabels("","","","","","","","","","","","","","",))
    val eventsFlow: StateFlow<EventLabels> = _eventsState

    /**
     * The private job replaces any Job already in coroutineCtx; because it is a plain Job, one
     * failing child cancels it and all its other children.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

}
