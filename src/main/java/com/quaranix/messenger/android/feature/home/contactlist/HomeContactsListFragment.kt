package com.quaranix.messenger.android.feature.home.contactlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import app.click.ContactsFragment
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.storage.SharedPrefsStorage
import data.ContactSync
import app.feed.TimelinePresenter
import com.quaranix.JoDi.engage.android.R

/**
 * The home screen's colleagues tab: it shows ContactsFragment, the A-Z list with its search and
 * the new-colleagues row, and brings the stored colleagues up to date whenever the tab is shown.
 */
class HomeContactsListFragment : TimelinePresenter() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContainerView(inflater.context).apply { id = R.id.contactsListContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) childFragmentManager.commit { add(R.id.contactsListContainer, ContactsFragment()) }
    }

    override fun onStart() {
        super.onStart()
        if (!isHidden) syncColleagues()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) syncColleagues()
    }

    private fun syncColleagues() {
        val component = (requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent
        (component.contactSyncImplProvider.get() as ContactSync).syncContacts((component.sharedPrefsStorageProvider.get() as SharedPrefsStorage).getUserId())
    }
}
