/*
 * Hosts the search screen: it puts a SearchListFragment into the filter card container and keeps
 * the view model's debounced search running by observing it. Clicks on community and page results
 * arrive through the listener interfaces and become navigator calls. When opening a community
 * throws CantAccessCommunitiesException, the view model's no-permission text is shown as a toast
 * instead.
 */
package com.quaranix.messenger.android.feature.search

import activity.BaseBindingActivity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivitySearchBinding
import com.quaranix.messenger.android.io.network.exceptions.CantAccessCommunitiesException
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page
import contacts.ContactActions
import evtaria.SearchClickListener
import searchlist.ListClickListener
import searchlist.SearchListFragment
import viewbinding.viewBinding

class SearchActivity : BaseBindingActivity(R.layout.activity_search),
    SearchClickListener, ContactActions, ListClickListener {

    private val viewModel: SearchViewModel by viewModels()

    private val binding: ActivitySearchBinding by viewBinding(ActivitySearchBinding::bind)

    /**
     * Lazy, so onCreate hands the same fragment instance to the replace transaction for the life
     * of this activity.
     */
    private val listFragment: SearchListFragment by lazy {
        SearchListFragment()
    }

    override fun onCommunityClicked(item: Community) {
        try {
            navigator.openCommunity(item.id)
        }catch (exception: CantAccessCommunitiesException){
            // Earlier observers are removed first, so repeated refused clicks keep a single
            // observer and each change shows one toast, not one per click.
            viewModel.noPermissionMessage.removeObservers(this)
            viewModel.noPermissionMessage.observe(this){
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPageClicked(pageItem: Page) {
        navigator.openPage(pageItem.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction()
            .replace(binding.searchFiltersCardRoot.id, listFragment)
            .commit()

        // Observed only to keep the debounced search source active
        viewModel.debouncedTerm.observe(this) {
        }
    }
}
