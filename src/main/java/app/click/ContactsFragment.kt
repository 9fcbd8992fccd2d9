/*
 * Shows the A–Z contact list with search, and a swipeable new-colleagues row that it places into
 * the home screen's app bar. onAttach pulls its dependencies from the app component before
 * onCreate reads featureManager and registers the view-model observers. onViewCreated wires both
 * lists, onStart sets up the home toolbar and starts observing sync events, onStop undoes that,
 * and onDestroyView removes the row it added. Adapters, layout managers, decorations and the swipe
 * helper are lazy values that are cast to concrete types where they are used. A single
 * modelObserver receives both search results and sync events.
 */
package app.click

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.di.AppComponent
import app.di.BaseCoyoApplication
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import animation.showAnimated
import base.BaseFragment
import base.DefaultFactory
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.HomeActivity
import contacts.ContactClickListener
import contacts.ContactLetterDecoration
import contacts.ContactListAdapter
import contacts.ContactsViewModel
import contacts.contactsViewModel
import app.databinding.FragmentHomeContactsBinding
import decoration.DividerDecoration
import decoration.SpacingDecoration
import app.feed.FeatureManager
import host.HostActivity
import app.image.ImageLoader
import listeners.MenuExpandListener
import listeners.ObserverWrapper
import model.ChannelSummary
import observers.ObserverBinder
import search.QueryTextListener
import services.AppServices
import sync.ModelSyncer
import util.showToast
import viewbinding.viewBinding

class ContactsFragment : BaseFragment(R.layout.fragment_home_contacts, 11), ContactClickListener {
    private val contactsAdapter by lazy(LazyFactory(this, 0))
    private val colleaguesAdapter by lazy(LazyFactory(this, 1))
    private val colleagueSwipeHelper by lazy(LazyFactory(this, 2))
    private val linearLayoutManager by lazy(LazyFactory(this, 3))
    private val colleaguesLayoutManager by lazy(LazyFactory(this, 4))

    val viewModel: ContactsViewModel by viewModels()

    /**
     * This observer is shared. It stays attached to searchLiveData from onCreate for the
     * fragment's whole lifecycle, but to syncEvents only between onStart and onStop.
     */
    private val modelObserver = ObserverBinder(this, 13)

    lateinit var modelSyncer: ModelSyncer

    lateinit var featureManager: FeatureManager

    lateinit var imageLoader: ImageLoader

    lateinit var appServices: AppServices

    private val contactsItemDecoration by lazy(LazyFactory(this, 5))

    private val dividerDecoration by lazy(DefaultFactory(25))

    private val spacingDecoration by lazy(DefaultFactory(26))

    private lateinit var host: HostActivity
    private val bindingDelegate = viewBinding(FragmentHomeContactsBinding::bind)

    val binding by bindingDelegate

    /**
     * It is set only when the host is a HomeActivity, so onDestroyView must check isInitialized
     * before using it.
     */
    private lateinit var newColleaguesView: NewColleaguesView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.contactsFragmentRecyclerView.apply {
            layoutManager = linearLayoutManager as LinearLayoutManager
            // The letter decoration goes in before the spacing decoration, and RecyclerView
            // applies decorations in the order they were added.
            addItemDecoration(contactsItemDecoration as ContactLetterDecoration)
            addItemDecoration(spacingDecoration as SpacingDecoration)
            // The same contactsAdapter instance is also cast to ContactsBaseAdapter for the letter
            // decoration, so it must be both types.
            adapter = contactsAdapter as ContactListAdapter
            val displayMetrics = context.resources.displayMetrics
            // The list height is fixed to the display's full pixel height instead of coming from
            // the layout.
            layoutParams.height = displayMetrics.heightPixels
        }

        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            // A fresh row view is added to the activity's app bar container each time the view is
            // created. Without the removal in onDestroyView, rows would pile up whenever the view
            // is recreated.
            newColleaguesView =
                NewColleaguesView(requireContext()).also { colleaguesView ->
                    homeActivity.binding.homeActivityAdditionalAppBarContent.addView(colleaguesView)
                }

            // The swipe helper, the adapter and the Show all link are wired only when the feature
            // is on. onCreate makes the same check, but through the fragment's own featureManager.
            if (homeActivity.featureManager.isNewColleaguesEnabled()) {
                (colleagueSwipeHelper as ItemTouchHelper)
                    .attachToRecyclerView(newColleaguesView.binding.newColleaguesRecyclerView)
                newColleaguesView.binding.newColleaguesRecyclerView.apply {
                    layoutManager = colleaguesLayoutManager as LinearLayoutManager
                    addItemDecoration(dividerDecoration as DividerDecoration)
                    adapter = colleaguesAdapter as ContactsAdapter
                }
                newColleaguesView.binding.newColleaguesShowAll
                    .setOnClickListener(ContactsClickListener(0, homeActivity, this))
            } else {
                // Only the inner container is hidden here. The NewColleaguesView itself stays in
                // the app bar container.
                newColleaguesView.binding.newColleaguesContainer.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        // When the host was not a HomeActivity the row was never created, so there is nothing to
        // remove.
        if (::newColleaguesView.isInitialized) {
            (activity as? HomeActivity)?.binding?.homeActivityAdditionalAppBarContent
                ?.removeView(newColleaguesView)
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The observer is attached on every start because onStop removes it from syncEvents again.
        modelSyncer.syncEvents.observe(this, modelObserver)

        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            val toolbarTitle = viewModel.title
            // The same title is used as the visible text and as the content description of both
            // the title and the logo.
            homeActivity.toolbarBinding.toolbarTitle.apply {
                text = toolbarTitle
                contentDescription = toolbarTitle
            }
            homeActivity.toolbarBinding.toolbarLogo.contentDescription = toolbarTitle
            homeActivity.toolbarBinding.toolbarSearch.root.visibility = View.VISIBLE
            homeActivity.binding.appBarLayout
                .setExpanded(true, true)
            // The app bar's lifted state follows the scrolling of the contacts list.
            homeActivity.binding.appBarLayout
                .setLiftOnScrollTargetViewId(R.id.contacts_fragment_recycler_view)
            homeActivity.binding.floatActionButton
                .showAnimated(200L)

            // The new colleagues row only shows up once it has entries
            homeActivity.binding.homeActivityAdditionalAppBarContent.children.forEach { child ->
                when (child) {
                    is NewColleaguesView ->
                        if ((colleaguesAdapter as ContactsAdapter).itemCount > 0) child.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Every child of the shared app bar container is hidden, not just the new-colleagues row.
        // onStart makes the row visible again only if its adapter has items.
        if (activity is HomeActivity) {
            val homeActivity = activity as HomeActivity
            homeActivity.binding.homeActivityAdditionalAppBarContent.children.forEach { view ->
                view.visibility = View.GONE
            }
        }
        // This removes modelObserver from syncEvents only. Its registration on searchLiveData
        // stays in place.
        modelSyncer.syncEvents.removeObserver(modelObserver)
    }

    /**
     * viewModels() uses this factory because no other factory is passed. The initializer runs only
     * when the store holds no ContactsViewModel yet, and requireContext() works because the
     * fragment is attached by onCreate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = viewModelFactory { initializer { contactsViewModel(requireContext()) } }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts throw ClassCastException unless the application context is a
        // BaseCoyoApplication whose component is an AppComponent. These fields must be filled here
        // because onCreate reads featureManager right after.
        val component = (context.applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        modelSyncer = component.modelSyncerProvider.get() as ModelSyncer
        featureManager = component.featureManager()
        imageLoader = component.imageLoaderProvider.get() as ImageLoader
        if (context is HostActivity) {
            host = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel.searchLiveData.observe(this, modelObserver)
        // This is the same feature check as in onViewCreated, read from the fragment's
        // featureManager rather than the activity's.
        if (featureManager.isNewColleaguesEnabled())
            viewModel.newColleagues.observe(this, ObserverWrapper(7, ContactsCallback(this, 0)))
        viewModel.emptyState.observe(this, ObserverWrapper(7, ContactsCallback(this, 1)))
        viewModel.contactsSource.contacts.observe(
            this, ObserverWrapper(7, ContactsCallback(this, 2))
        )
        viewModel.setSearchQuery("")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.contacts_search, menu)
        menu.findItem(R.id.contactsSearch)?.let { item ->
            val searchView = item.actionView as SearchView?

            if (searchView != null) {
                // A very large maximum width lifts SearchView's built-in width cap, so the
                // expanded field can span the toolbar.
                searchView.maxWidth = 10000
                searchView.setOnQueryTextListener(QueryTextListener(this, 1))
            }

            item.setOnActionExpandListener(MenuExpandListener(this, 2))
        }
    }

    override fun onReselect() {
        // The list scrolls back to the top only when it has at least one row.
        if ((contactsAdapter as ContactListAdapter).itemCount > 0) {
            binding.contactsFragmentRecyclerView.smoothScrollToPosition(0)
        }
    }

    /** The A-Z adapter, for the letter decoration that reads its rows. */
    internal fun contactsAdapterForDecoration(): contacts.ContactsBaseAdapter = contactsAdapter as contacts.ContactsBaseAdapter

    /**
     * Returns the same lazy instance as contactsAdapterForDecoration, cast to the concrete list
     * adapter type.
     */
    internal fun contactListAdapter(): ContactListAdapter = contactsAdapter as ContactListAdapter

    /**
     * Returns the adapter instance that onViewCreated sets on the new-colleagues row.
     */
    internal fun newColleaguesAdapter(): ContactsAdapter = colleaguesAdapter as ContactsAdapter

    /**
     * Any exception from navigation, whatever its cause, ends in the same no-permission toast and
     * is otherwise dropped.
     */
    override fun onClickContact(contact: ChannelSummary) {
        try {
            navigator.openContact(contact.id, true)
        } catch (e: Exception) {
            activity?.showToast(R.string.shared_no_permission_subtitle)
        }
    }
}
