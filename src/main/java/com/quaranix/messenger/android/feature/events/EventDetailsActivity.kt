/*
 * Shows one event. onCreate wires the toolbar, the app bar and the view-model observers, then
 * starts loading the event on an IO coroutine. Each event the view model publishes sets the title
 * and status text and restyles the reply button through setupReplyButton, which updateStatusButton
 * also reaches for answers picked in the status sheet. The button's look depends on the two flags,
 * the event's status and whether its text equals the view model's reply label.
 */
package com.quaranix.messenger.android.feature.events

import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import databinding.ActivityEventDetailsBinding
import images.ImageLoader
import models.EventDetails
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.model.EventStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eventdata.AppBarOffsetListener
import eventdata.EventDetailsCallbacks
import eventdata.EventFormatter
import eventdata.EventRepositoryImpl
import eventdata.NavigationClickListener
import eventdata.ReplyClickListener
import eventdata.ViewStateObserver
import eventdata.loadEvent
import activities.BaseActivity
import activities.ObserverWrapper
import extensions.viewBinding
import views.setVisible

class EventDetailsActivity :
    BaseActivity(R.layout.activity_event_details, 11), EventDetailsCallbacks {
    val viewModel by viewModels<EventDetailViewModel>()
    lateinit var navigator: ImageLoader
    val binding: ActivityEventDetailsBinding by viewBinding(ActivityEventDetailsBinding::bind)

    lateinit var eventFormatter: EventFormatter
    private var isRefreshing = false

    /** The reply button for an answer picked in the status sheet. */
    fun updateStatusButton(button: AppCompatButton, isPast: Boolean, isCancelled: Boolean, event: bg.EventItem) =
        setupReplyButton(button, isPast, isCancelled, EventDetails(event.id, event.name, event.status))

    /**
     * If either flag is set, an ATTENDING event keeps an enabled button showing its status label,
     * with greyed text only when isExpire is set; any other status disables the button and shows
     * the seats-taken label. If both flags are false, only a text other than the reply label
     * restyles it to black text on the bordered background. The click listener is attached in
     * every case.
     */
    fun setupReplyButton(
        button: AppCompatButton,
        replyState: Boolean,
        isExpire: Boolean,
        event: EventDetails,
    ) {
        val requestGreyBackground =
            ContextCompat.getDrawable(this, R.drawable.bordered_background_reply_button)

        if (replyState || isExpire) {
            if (event.status == EventStatus.ATTENDING) {
                button.isEnabled = true
                button.text = (viewModel.eventRepository as EventRepositoryImpl).statusLabel(event.status)
                button.setBackgroundDrawable(requestGreyBackground)
                if (isExpire) {
                    button.setTextColor(button.getResources().getColor(R.color.disabled_button_text));
                } else {
                    button.setTextColor(Color.BLACK);

                }
            } else {
                button.isEnabled = false
                button.text = viewModel.seatsTakenLabel
                button.setTextColor(button.getResources().getColor(R.color.disabled_button_text));
                button.setBackgroundColor(button.getResources().getColor(R.color.disabled_button_background));
                button.setBackgroundDrawable(requestGreyBackground)
            }
        }
        // Example: with both flags false and the text equal to the reply label, the button's
        // styling is left untouched.
        if (button.text != viewModel.replyLabel && isExpire.not() && replyState.not()) {
            button.setTextColor(Color.BLACK);
            button.setBackgroundDrawable(requestGreyBackground)
        }
        button.setOnClickListener(
            ReplyClickListener(
                replyState,
                event,
                isExpire,
                this,
                button
            )
        );
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbar.setNavigationOnClickListener(
            NavigationClickListener(
                this,
                0
            )
        )
        binding.toolbar.navigationIcon?.setTint(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(binding.toolbar)
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(this, 0))

        binding.eventDetailLayout.setVisible(true)
        // Busy and error updates both go through a ViewStateObserver bound to this activity, each
        // with a different second argument.
        viewModel.isBusy.observe(this, ObserverWrapper(27, ViewStateObserver(this, 0)))
        viewModel.errorMessage.observe(this, ObserverWrapper(27, ViewStateObserver(this, 1)))
        // Both flags are passed as false, so only the reply-label check inside setupReplyButton
        // styles the button.
        viewModel.event.observe(this) { event ->
            binding.toolbar.title = event.name
            binding.statusButton.text = (viewModel.eventRepository as EventRepositoryImpl).statusLabel(event.status)
            setupReplyButton(binding.statusButton, false, false, event)
        }
        // The list starts empty, so the count reads zero until attendees are published.
        viewModel.attendees.observe(this) {
            findViewById<android.widget.TextView>(R.id.event_attendees).text = getString(R.string.event_attendees_count, it.size)
        }
        val model = viewModel
        // viewModelScope outlives configuration changes, yet this runs on every onCreate, so a
        // recreated activity loads the event again.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.loadEvent()
        }
        // Tracked on every onCreate, recreation included.
        viewModel.mixpanelManager.trackStateChange("Event")
    }


}
