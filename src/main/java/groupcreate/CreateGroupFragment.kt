/*
 * Shows a contact selection list for creating a group, with search turned off and the toolbar
 * titled from the screen configuration. The adapter, layout manager and header decoration are
 * built lazily by ListComponentFactory on first access. Building them reads imageLoader, the view
 * lifecycle owner and the view model, so none of them may be touched before the view exists and
 * imageLoader is assigned. Going on opens the group name screen with the selected contacts and the
 * current name under request code 1. A successful result with that code stores the returned name
 * for the next launch.
 */
package groupcreate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import common.Selection
import contactselection.ContactSelectionAdapter
import contactselection.GroupCreateViewModel
import contactselection.MarkHeaderReadListener
import app.image.ImageLoader

class CreateGroupFragment : ContactListFragment() {

    override val viewModel: GroupCreateViewModel by viewModels(factoryProducer = { defaultViewModelProviderFactory })

    override fun isSearchEnabled(): Boolean = false

    override val adapter by lazy(ListComponentFactory<ContactSelectionAdapter>(this, 1))

    override val layoutManager by lazy(ListComponentFactory<LinearLayoutManager>(this, 0))

    override val itemDecoration by lazy(ListComponentFactory<MarkHeaderReadListener>(this, 2))

    private var pendingSelection: Selection? = null

    private var groupName: String = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A result without a groupName extra leaves the earlier name as it was.
            data?.getStringExtra("groupName")?.let { groupName = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val toolbar = binding().content.searchBar.searchToolbar
        toolbar.title = screenConfig().title
        toolbar.setTitleTextAppearance(toolbar.context, R.style.TextStyle_Engage_AppBarTitle_DetailScreen)
        return view
    }

    override fun openGroupNameScreen() {
        val selected = viewModel.selectedContacts.value
        // Nothing opens when no contacts are selected, whether the value is null or an empty list.
        if (selected.isNullOrEmpty()) return
        val selectedContacts = viewModel.selectedContacts.value ?: return
        val navigator = activityNavigator()
        val contactFullNames = selectedContacts.map { selectedContact -> selectedContact.contact }
        val currentName = groupName
        val activity = navigator.activity
        val intent = Intent(activity, GroupNameActivity::class.java)
        intent.putParcelableArrayListExtra("contacts", ArrayList(contactFullNames))
        intent.putExtra("groupName", currentName)
        activity.startActivityForResult(intent, 1)
    }

    lateinit var imageLoader: ImageLoader

}
