/*
 * Shows the event list in Compose. onCreate starts loading events in viewModelScope, collects them
 * in the view model's own job-backed scope, sets the content and records the screen view.
 */
package com.quaranix.messenger.android.feature.events

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.analytics.ImageUrlFormatter
import imagecache.CoilImageLoader
import kotlinx.coroutines.launch
import eventdata.collectEvents
import eventdata.loadEvents
import activities.BaseActivity

class EventListActivity : BaseActivity(0, 12) {

    val viewModel by viewModels<EventListViewModel>()
    lateinit var navigator: ImageUrlFormatter
    lateinit var configRepository: CoilImageLoader
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel
        model.viewModelScope.launch {
            model.loadEvents()
        }
        // Runs in the view model's own coroutine scope
        model.launch {
            model.collectEvents()
        }
        setContent {
            EventListContent(this)
        }
        viewModel.mixpanelManager.trackStateChange("Event List")
    }
}
