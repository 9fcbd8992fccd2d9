/*
 * Shows one community's details and handles the membership actions that arrive through
 * CommunityActionListener. Each action goes either to CommunityDetailsViewModel or directly to its
 * CommunityRepository. onCreate observes the view model's LiveData and one-shot event streams and
 * hands each to a callback built from this activity. onPause records the time spent since the view
 * model was created, but only when analytics is enabled in the feature settings. Because the view
 * model outlives configuration changes, that start time is not reset by a rotation.
 */
package com.quaranix.messenger.android.feature.communities

import android.os.Bundle
import androidx.activity.viewModels
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Community
import community.CommunityActionListener
import community.DetailsActivityCallback
import databinding.ActivityCommunityDetailsBinding
import images.ImageLoader
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationTarget
import observers.StatelessObserver
import screens.FunctionObserver
import screens.ScreenActivity
import ui.ActivityObserver
import viewbinding.viewBinding

class CommunityDetailsActivity : ScreenActivity(R.layout.activity_community_details, 8), CommunityActionListener {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var navigationTarget: NavigationTarget

    private val viewModel by viewModels<CommunityDetailsViewModel>()

    val binding: ActivityCommunityDetailsBinding by viewBinding(ActivityCommunityDetailsBinding::bind)

    /**
     * Runs in the view model's scope, so the cancellation keeps going across configuration changes
     * and stops only when the view model is cleared.
     */
    override fun onCancelRequestClicked(item: Community) {
        val model = viewModel
        model.launch {
            model.communityRepository.cancelMembershipRequest(item)
        }
    }

    /**
     * Joining, accepting an invitation and requesting membership all end in the same
     * CommunityRepository.updateMembership call.
     */
    override fun onJoinClicked(item: Community) {
        viewModel.joinCommunity(item)
    }

    override fun onAcceptInvitationClicked(item: Community) {
        viewModel.joinCommunity(item)
    }

    override fun onRequestMembershipClicked(item: Community) {
        viewModel.joinCommunity(item)
    }

    /**
     * Tapping the community itself does nothing on this screen.
     */
    override fun onCommunityClicked(item: Community) {
    }

    /**
     * The leave call is launched and not awaited. For a non-public community the screen closes at
     * once, before the leave finishes.
     */
    override fun onCommunityAction(item: Community) {
        launch {
            viewModel.communityRepository.leaveCommunity(item)
        }
        if (!item.isPublic) {
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        // The toolbar's navigation icon behaves the same as the back button.
        binding.toolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }

        // This observer keeps communityResult active, and its repository source feeds values only
        // while something observes it.
        viewModel.communityResult.observe(this, StatelessObserver(2))
        viewModel.communityIdInput.observe(this, ActivityObserver(this, 11))
        viewModel.navigationEvents.observe(this, FunctionObserver(21, DetailsActivityCallback(this, 0)))
        viewModel.community.observe(this, FunctionObserver(21, DetailsActivityCallback(this, 1)))
        viewModel.title.observe(this, FunctionObserver(21, DetailsActivityCallback(this, 2)))
        viewModel.messageEvents.observe(this, FunctionObserver(21, DetailsActivityCallback(this, 3)))
        // Mixpanel
        viewModel.mixpanelManager.track("Community")
    }

    override fun onPause() {
        super.onPause()
        val model = viewModel
        // The end time is read here, at pause, rather than inside the coroutine, so the recorded
        // span stops at the moment the screen was paused.
        val endTime = Calendar.getInstance().timeInMillis
        if (model.featureManager.settings.isAnalyticsEnabled()) {
            model.launch {
                model.analyticsEventRepository.trackTimeSpent(model.startTime, endTime)
            }
        }
    }
}
