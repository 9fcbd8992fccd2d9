/*
 * onViewCreated builds each menu row through row(), which sets the row's visibility once, binds
 * its title LiveData to the view lifecycle and sends a tap to open(); open() starts an activity by
 * its fully qualified class name. The sign-out button takes its label and its enabled state from
 * the view model, and the view model's signOut gets a callback that runs the login navigation.
 */
package com.quaranix.messenger.android.feature.home.menunavigations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.feed.TimelinePresenter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity
import com.quaranix.messenger.android.feature.settings.SettingsActivity

/**
 * The home screen's MORE tab (menu): pages, communities, saved items and events where the
 * server's switches allow them, settings, about and the sign-out button.
 */
class MenuNavigationsFragment : TimelinePresenter(R.layout.fragment_menu_navigations) {

    /** The home tabs are plain fragments, so the view model comes from the activity's factory. */
    private val viewModel: MenuNavigationsViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages and communities are always shown; the rows below take their visibility from view
        // model flags.
        row(view, R.id.menuPages, viewModel.pagesTitle, true, PAGES_ACTIVITY)
        row(view, R.id.menuCommunities, viewModel.communitiesTitle, true, COMMUNITIES_ACTIVITY)
        // The flag is read once, when the view is created, so a later change shows only after the
        // view is created again.
        row(view, R.id.menuSavedItems, viewModel.savedItemsTitle, viewModel.savedItemsEnabled, SAVED_ITEMS_ACTIVITY)
        row(view, R.id.menuEvents, viewModel.eventLabel, viewModel.eventsEnabled, EVENTS_ACTIVITY)
        row(view, R.id.menuSettings, viewModel.settingsTitle, true, SettingsActivity::class.java.name)
        view.findViewById<TextView>(R.id.menuAbout).setOnClickListener { open(AboutActivity::class.java.name) }
        val signOut = view.findViewById<Button>(R.id.menuSignOut)
        viewModel.signOutButton.observe(viewLifecycleOwner) { signOut.text = it }
        // Only true disables the button: false or null (nothing posted yet) leaves it enabled.
        viewModel.loading.observe(viewLifecycleOwner) { signOut.isEnabled = it != true }
        // Signed out, the sign-in screen replaces the whole task.
        signOut.setOnClickListener { viewModel.signOut { navigator().openLogin(clearTask = true) } }
    }

    /**
     * A hidden row still observes its title and keeps its click listener; shown only toggles
     * visibility.
     */
    private fun row(view: View, id: Int, title: LiveData<String>, shown: Boolean, screen: String) {
        val row = view.findViewById<TextView>(id)
        row.isVisible = shown
        title.observe(viewLifecycleOwner) { row.text = it }
        row.setOnClickListener { open(screen) }
    }

    /**
     * The target is named by a class name string, so the screen's class is not referenced at
     * compile time; if no activity with that name is declared, startActivity throws
     * ActivityNotFoundException.
     */
    private fun open(screen: String) = startActivity(Intent().setClassName(requireContext(), screen))

    /**
     * Fully qualified activity class names that open() resolves at run time.
     */
    companion object {
        const val PAGES_ACTIVITY = "com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity"
        const val COMMUNITIES_ACTIVITY = "com.quaranix.messenger.android.feature.communities.CommunitiesListActivity"
        const val SAVED_ITEMS_ACTIVITY = "com.quaranix.messenger.android.feature.bookmark.SavedBookmarkActivity"
        const val EVENTS_ACTIVITY = "com.quaranix.messenger.android.feature.events.EventListActivity"
    }
}
