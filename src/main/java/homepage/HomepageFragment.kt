/*
 * Shows a page of widgets in a list fed by HomepageViewModel. onViewCreated builds the adapter and
 * layout manager through HomepageProvider, passes each loadingState value to a DispatchingFunction
 * over the binding, and submits each widgets list to the adapter. Every submitted list sets
 * loadingState back to false; a pull to refresh sets it to true and calls load(true). Poll votes
 * from the widgets go through vote, which calls the widget repository and reloads the widgets once
 * a vote is saved.
 */
package homepage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.feed.WorkspaceNavigator
import app.homepage.HomepageBindingFunction
import app.homepage.HomepageProvider
import app.storage.SharedPrefsStorage
import app.ui.callbacks2.DispatchingFunction
import app.widgets.WidgetsAdapter
import app.widgets.WidgetsAdapterFactory
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.homepages.HomepageViewModel
import image.ImageLoader
import repository.TranslationsRepository

/**
 * The landing page of widgets; its "homepageId" argument names the page. The widgets come in the
 * server's order, each drawn by its kind; pull to refresh loads them again.
 */
class HomepageFragment : BaseFragment(R.layout.homepage_fragment), app.poll.OnPollVoteUpdateListener {

    val homepageViewModel: HomepageViewModel by viewModels()

    fun homepageViewModel() = homepageViewModel

    val widgetsAdapterFactory by lazy {
        // The component comes from the application, and the cast fails if it is not an
        // AppComponent. Because the factory is lazy, requireActivity runs only on first use, after
        // the fragment is attached.
        val component = (requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent
        WidgetsAdapterFactory(
            component.sharedPrefsStorageProvider.get() as SharedPrefsStorage,
            component.translationsRepositoryProvider.get() as TranslationsRepository,
        )
    }

    val widgetActions get() = homepageViewModel

    val imageLoader = ImageLoader()

    lateinit var widgetsAdapter: WidgetsAdapter

    fun getActionDispatcher() = this

    fun urlNavigator() = WorkspaceNavigator(requireContext())

    /** A single-choice poll that may be answered again takes the new answer in place of the old one. */
    override fun onVote(position: Int, answerId: String, pollId: String, result: (Boolean) -> Unit, revote: Boolean) = vote(result) {
        if (revote) selectPollOption(pollId, answerId, null, 0, it) else togglePollOption(pollId, answerId, true, position, it)
    }

    override fun onRemoveVote(answerId: String, pollId: String, voteId: String?, position: Int, result: (Boolean) -> Unit) =
        vote(result) { togglePollOption(pollId, answerId, false, position, it) }

    /** Sends a poll vote; result hears whether it was saved, and a saved one loads the page's widgets again for their counts. */
    private fun vote(result: (Boolean) -> Unit, request: suspend repository.WidgetRepository.(poll.WidgetUiCallback) -> Unit) {
        // viewLifecycleOwner throws when the fragment has no view, so a vote can only be sent
        // while the view exists. The request is cancelled when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            homepageViewModel.widgetRepository.request(object : poll.WidgetUiCallback {
                override fun onVoteSaved() {
                    result(true)
                    homepageViewModel.load(true)
                }

                // A failed vote only reports false to the caller and does not reload the widgets.
                override fun onVoteFailed() = result(false)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = HomepageBindingFunction(view)
        // This must be assigned before the widgets observer below, which submits to it. Reading
        // the lateinit before this assignment throws.
        widgetsAdapter = HomepageProvider(this, 0)() as WidgetsAdapter
        view.findViewById<RecyclerView>(R.id.homepageWidgets).apply {
            layoutManager = HomepageProvider(this@HomepageFragment, 1)() as RecyclerView.LayoutManager
            adapter = widgetsAdapter
        }
        val model = homepageViewModel
        model.loadingState.observe(viewLifecycleOwner) { DispatchingFunction(binding, 4).invoke(it) }
        binding.swipeRefreshLayout.setOnRefreshListener {
            // This value reaches the DispatchingFunction through the loadingState observer
            // registered above.
            model.loadingState.value = true
            model.load(true)
        }
        model.widgets.observe(viewLifecycleOwner) {
            widgetsAdapter.submit(it)
            // Clearing loadingState after every delivered list stops the loading state for the
            // initial load(false) as well as for refreshes.
            model.loadingState.value = false
        }
        // This runs on each view creation. The observers registered above receive whatever this
        // load delivers.
        model.load(false)
    }
}
