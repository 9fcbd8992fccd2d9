/*
 * Shows a searchable contact list for starting a one-to-one channel, and starts a separate
 * activity for group channels. An activity-scoped search view model fills the adapter and passes
 * new colleagues to the screen's own view model. That view model's contacts LiveData carries
 * creation events back here. Picking an internal contact runs the request through
 * CreateChannelCallback instances, and a ChannelCreated event opens the channel and finishes the
 * activity. Model sync events redraw every row while the fragment is started.
 */
package channelcreate.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.common.ScreenDependencies
import app.databinding.ContactsFragmentBinding
import app.di.ViewModelFactory
import app.menu.addConfirmItem
import app.menu.addOptionsItem
import app.messaging.AttachmentKind
import app.model.ChannelSummary
import app.paging.PagedListUIStateDelegate
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.createchannel.single.CreateChannelContactsListViewModel
import com.google.android.material.snackbar.Snackbar
import contacts.ContactsBaseAdapter
import contacts.ContactLetterDecoration
import contacts.ContactsListener
import contacts.ContactsViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Scheduler as o_2
import android.content.Intent
import com.quaranix.messenger.android.feature.createchannel.group.CreateGroupChannelActivity

class CreateChannelContactsFragment : BaseFragment(0, 8), ContactsListener {
    lateinit var optionsMenuItem: MenuItem
    /**
     * Nullable because it exists only after onCreateView builds the toolbar menu, and the search
     * callbacks reach it through safe calls.
     */
    private var confirmMenuItem: MenuItem? = null
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var scheduler: o_2
    lateinit var screenDependencies: ScreenDependencies

    /**
     * Built on first use and kept for the fragment's lifetime, so a recreated view reattaches the
     * same adapter and its current list. Its trailing callback throws IllegalStateException
     * whenever it is invoked.
     */
    private val contactsAdapter: ContactsBaseAdapter by lazy {
        ContactsBaseAdapter(this, enterAnimations = false) {
            throw IllegalStateException()
        }
    }

    private val viewModel: CreateChannelContactsListViewModel by viewModels()
    /**
     * Each read builds a new LinearLayoutManager, because this is a getter and not a stored value.
     * onCreateView reads it once per view, since a layout manager can belong to only one
     * RecyclerView.
     */
    private val layoutManager: LinearLayoutManager get() = LinearLayoutManager(requireContext())
    private val itemDecoration: ContactLetterDecoration by lazy { ContactLetterDecoration(requireContext(), contactsAdapter) }
    /**
     * Holds only the fragment's own subscriptions and is cleared in onDestroy; channel requests go
     * into the view model's disposables instead.
     */
    private val disposables = CompositeDisposable()

    lateinit var binding: ContactsFragmentBinding

    lateinit var modelSyncer: AttachmentKind

    /**
     * The lambdas defer reading the adapter and binding until the delegate needs them, since
     * binding is set only in onCreateView.
     */
    private val pagedListUIState by PagedListUIStateDelegate(
        { contactsAdapter },
        { binding.recyclerView },
        { this }
    )

    override fun onStart() {
        super.onStart()
        with(modelSyncer) {
            // Sync events are observed only between onStart and onStop, and the matching removal
            // in onStop stops refreshes while the fragment is stopped.
            syncEvents.observe(this@CreateChannelContactsFragment, changeObserver)
        }
    }

    override fun onStop() {
        super.onStop()
        with(modelSyncer) {
            syncEvents.removeObserver(changeObserver)
        }
    }

    /**
     * Initialised with the instance even though it is declared below onStart, so it exists before
     * any lifecycle callback runs. The event value is ignored, and every event redraws all rows.
     */
    private val changeObserver = Observer<Any?> {
        contactsAdapter.notifyDataSetChanged()
    }

    /**
     * Scoped to the activity, so it is shared with anything else in that activity that uses
     * ContactsViewModel. viewModelFactory must be set before the first access, which happens in
     * onCreate.
     */
    private val searchViewModel: ContactsViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory })

    override fun onContactSelected(contact: ChannelSummary) {
        // External contacts cannot be added, so they get a snackbar and no request starts.
        if (contact.isExternal) {
            Snackbar.make(
                binding.root,
                binding.root.resources.getText(R.string.messaging_cant_add_external_members),
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            val model = viewModel
            // The resource marks the channel as being created, its disposal ends that state
            val request = Single.using(
                { model.contacts.value = CreatingSingleChannel(contact) },
                { _: Unit -> model.requestSingleChannel(contact) },
                CreateChannelCallback(model, 0)
            )
            // With RxJava's default eager using, the disposer runs before the downstream signal.
            // So contacts sees CreatingSingleChannel, then ChannelCreationFinished, then
            // ChannelCreated on success, and on failure the error handler runs after
            // ChannelCreationFinished. The subscription sits in the view model's disposables, so
            // this fragment's onDestroy does not cancel it.
            model.disposables += request.subscribe(
                CreateChannelCallback(model, 1),
                CreateChannelCallback(model, 2)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view models below are touched, so injected fields are in place when
        // searchViewModel is first resolved.
        inject()

        // Only ChannelCreated and GroupChannelRequested act here, and the in-progress and finished
        // events fall through to the no-op branch.
        viewModel.contacts.observe(this) {
            when (it) {
                is ChannelCreated -> {
                    navigator.openChannel(it.channel)
                    // Finishing the activity removes the contact picker once the new channel has
                    // been opened.
                    activity?.finish()
                }
                GroupChannelRequested -> startActivity(Intent(requireContext(), CreateGroupChannelActivity::class.java))
                else -> Unit
            }
        }

        searchViewModel.newColleagues.observe(this) { channelSummaries ->
            viewModel.addContacts(channelSummaries)
        }
        searchViewModel.setSearchQuery("")
        searchViewModel.resultsMediator.observe(this, Observer { contactSearchListItems ->
            contactsAdapter.submitList(contactSearchListItems)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContactsFragmentBinding
            .inflate(inflater, container, false)
        // Lets bound LiveData such as createGroupChannel update the layout by itself.
        binding.lifecycleOwner = this
        binding.createGroupChannel = searchViewModel.createGroupChannelLiveData

        binding.let {
            it.recyclerView.apply {
                layoutManager = this@CreateChannelContactsFragment.layoutManager
                addItemDecoration(itemDecoration)
                adapter = contactsAdapter
            }

            it.confirmLayout.apply {
                isClickable = true
                this.gravity = android.view.Gravity.CENTER_VERTICAL
                // Resolves the theme's selectableItemBackground to a drawable resource id, which
                // gives the row the standard touch feedback.
                val attributeValue = TypedValue()
                context.theme.resolveAttribute(R.attr.selectableItemBackground, attributeValue, true)
                setBackgroundResource(attributeValue.resourceId)
                setOnClickListener {
                    // Same action as the confirm menu item, so both entry points confirm the
                    // selection the same way.
                    viewModel.confirmSelection()
                }
            }

            binding.searchBar.apply {
                searchImeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
                // Returning true consumes the editor action, and the only response is dropping
                // focus from the search bar.
                searchBinding.searchInput.setOnEditorActionListener { _, _, _ ->
                    clearFocus()
                    true
                }
                searchBinding.searchToolbar.apply {
                    title = searchViewModel.createChannelTitle
                    setTitleTextAppearance(context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
                    setNavigationIcon(R.drawable.ic_close_grey)
                    setNavigationOnClickListener { activity?.onBackPressed() }
                    // optionsMenuItem is assigned only here, so it stays uninitialised until the
                    // view is created.
                    optionsMenuItem = menu.addOptionsItem(requireContext()) {
                        binding.searchBar.openSearch()
                    }
                    confirmMenuItem = menu.addConfirmItem {
                        viewModel.confirmSelection()
                    }
                }
                // The confirm item is hidden while the search view is open and shown again when it
                // closes.
                actionSearchViewShown = { confirmMenuItem?.isVisible = false }
                actionSearchViewHide = { confirmMenuItem?.isVisible = true }
                actionViewCleared = { }
                setUpSearchView()
            }
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        arrayOf(
            disposables
        ).forEach {
            // clear disposes the current subscriptions but leaves each composite usable.
            it.clear()
        }
    }
}
