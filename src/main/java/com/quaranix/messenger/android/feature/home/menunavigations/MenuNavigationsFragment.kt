package com.quaranix.messenger.android.feature.home.menunavigations

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.feed.TimelinePresenter
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.feature.settings.SettingsActivity

/**
 * The home screen's MORE tab (menu): the settings entry and the sign-out button.
 */
class MenuNavigationsFragment : TimelinePresenter(R.layout.fragment_menu_navigations) {

    /** The home tabs are plain fragments, so the view model comes from the activity's factory. */
    private val viewModel: MenuNavigationsViewModel by viewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val settings = view.findViewById<TextView>(R.id.menuSettings)
        val signOut = view.findViewById<Button>(R.id.menuSignOut)
        viewModel.settingsTitle.observe(viewLifecycleOwner) { settings.text = it }
        viewModel.signOutButton.observe(viewLifecycleOwner) { signOut.text = it }
        viewModel.loading.observe(viewLifecycleOwner) { signOut.isEnabled = it != true }
        settings.setOnClickListener { startActivity(Intent(requireContext(), SettingsActivity::class.java)) }
        // Signed out, the sign-in screen replaces the whole task.
        signOut.setOnClickListener { viewModel.signOut { navigator().openLogin(clearTask = true) } }
    }
}
