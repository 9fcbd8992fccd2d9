/*
 * Builds a member picker from the contacts layout: a searchable contact list fed by its own
 * contacts view model, plus a row of picked members that subclasses supply. A tap on a contact
 * goes to the subclass's view model, the close entry finishes the activity, and the confirm entry
 * calls openGroupNameScreen. The binding exists only between onCreateView and onDestroyView.
 */
package groupcreate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContactsFragmentBinding
import app.menu.addConfirmItem
import app.menu.addOptionsItem
import base.BaseFragment
import com.quaranix.JoDi.engage.android.R
import contacts.ContactLetterDecoration
import contacts.ContactsBaseAdapter
import contacts.ContactsListener
import contacts.ContactsViewModel
import contacts.contactsViewModel
import contactselection.ContactSelectionAdapter
import contactselection.GroupCreateViewModel
import model.ChannelSummary

/**
 * A member picker: the colleagues, tapped to pick or drop them, with the picked ones in a row
 * (adapter, layoutManager, itemDecoration) under the toolbar, whose confirm entry goes on with
 * openGroupNameScreen.
 */
abstract class ContactListFragment : BaseFragment(), ContactsListener {

    /**
     * Subclasses supply these, and they are attached in onViewCreated, so they must be ready by
     * then.
     */
    abstract val viewModel: GroupCreateViewModel
    abstract val adapter: ContactSelectionAdapter
    abstract val layoutManager: LinearLayoutManager
    abstract val itemDecoration: RecyclerView.ItemDecoration

    open fun isSearchEnabled(): Boolean = true

    abstract fun openGroupNameScreen()

    class Binding(val content: ContactsFragmentBinding, val selectedMembers: RecyclerView)

    class ScreenConfig(val title: String)

    private var binding: Binding? = null

    /**
     * Throws when called before onCreateView or after onDestroyView.
     */
    fun binding(): Binding = checkNotNull(binding) { "The member picker has no view" }

    fun screenConfig() = ScreenConfig(getString(R.string.messaging_create_group_channel))

    /**
     * Built lazily, once per fragment instance, so it outlives view recreation and keeps its list.
     */
    private val contactsAdapter by lazy { ContactsBaseAdapter(this, false) {} }

    /**
     * A factory is needed because contactsViewModel takes a context. viewModels keeps one instance
     * for the fragment across configuration changes.
     */
    private val searchViewModel: ContactsViewModel by viewModels(
        factoryProducer = { viewModelFactory { initializer { contactsViewModel(requireContext()) } } })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        searchViewModel.setSearchQuery("")
        // Observed with the fragment as owner rather than the view, so results keep reaching the
        // adapter while the view is recreated.
        searchViewModel.resultsMediator.observe(this) { contactsAdapter.submitList(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = ContactsFragmentBinding.inflate(inflater, container, false)
        val selected = RecyclerView(requireContext())
        binding = Binding(content, selected)
        // The layout's own confirm bar is hidden, and confirming goes through the toolbar entry
        // added below.
        content.confirmLayout.visibility = View.GONE
        content.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        content.recyclerView.addItemDecoration(ContactLetterDecoration(requireContext(), contactsAdapter))
        content.recyclerView.adapter = contactsAdapter
        // Index 1 puts the picked-members row right after the root's first child.
        content.root.addView(selected, 1, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        content.searchBar.searchBinding.searchToolbar.apply {
            setNavigationIcon(R.drawable.ic_close_grey)
            setNavigationOnClickListener { activity?.finish() }
            if (isSearchEnabled()) menu.addOptionsItem(requireContext()) { content.searchBar.openSearch() }
            menu.addConfirmItem { openGroupNameScreen() }
        }
        return content.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView stored the binding, which binding() requires.
        binding().selectedMembers.layoutManager = layoutManager
        binding().selectedMembers.addItemDecoration(itemDecoration)
        binding().selectedMembers.adapter = adapter
    }

    override fun onDestroyView() {
        // Cleared before super, so no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }

    override fun onContactSelected(contact: ChannelSummary) {
        // Picks the contact, or drops it if already picked, in the subclass's view model.
        viewModel.toggle(contact)
    }
}
