package com.quaranix.messenger.android.feature.home.channellist

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.TimelinePresenter
import app.viewmodel.factory.GraphViewModelFactory

/**
 * Base of the home screen's channels tab; the channel list fragment extends it. Its view models
 * come from the app's graph, ChannelListViewModel among them.
 */
abstract class ChannelListFragment(@LayoutRes layoutRes: Int = 0) : TimelinePresenter(layoutRes) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent)
}
