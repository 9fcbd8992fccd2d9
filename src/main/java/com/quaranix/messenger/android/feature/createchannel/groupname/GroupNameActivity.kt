/*
 * Lets the user name a new group: it lists the members from the view model, prefills the name from
 * the intent, and starts creation from the button or keyboard action. When creation finishes, or
 * on back press, the typed name is returned as an OK result and the screen closes.
 */
package com.quaranix.messenger.android.feature.createchannel.groupname

import app.ui.actions.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import contactlist.ContactsAdapter
import databinding.ActivityGroupNameBinding
import databinding.ViewDetailScreenToolbarBinding
import groupnameui.ChannelCreateState
import image.ImageLoader
import viewbinding.viewBinding
import viewutils.showKeyboard

class GroupNameActivity : BaseActivity(R.layout.activity_group_name, 10) {

	lateinit var imageLoader: ImageLoader
	lateinit var clickDispatcher: ClickDispatcher

	private val viewModel: CreateGroupChannelViewModel by viewModels()

	private val binding by viewBinding(ActivityGroupNameBinding::bind)
	private val bindingToolbar by viewBinding(ViewDetailScreenToolbarBinding::bind)

	/**
	 * Lazy so it is built on first use in onCreate; imageLoader must be assigned by then or the
	 * lateinit access throws.
	 */
	private val contactsAdapter by lazy { ContactsAdapter(imageLoader) }
	private val initialGroupName by lazy { intent.getStringExtra("groupName") }
	private val layoutManager by lazy { LinearLayoutManager(this) }

	fun createGroupChannel() {
		viewModel.createChannel(binding.groupNameInput.text.toString(), viewModel.members)
	}

	fun returnGroupName() {
		setResult(RESULT_OK, Intent().apply {
			putExtra("groupName", binding.groupNameInput.text.toString())
		})
		finish()
	}

	/**
	 * Back returns the current name as an OK result rather than cancelling, while the toolbar back
	 * button finishes without a result.
	 */
	override fun onBackPressed() {
		returnGroupName()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setSupportActionBar(bindingToolbar.toolbar)
		supportActionBar?.title = null
		bindingToolbar.titleView.text = getString(R.string.messaging_create_group_channel)

        binding.membersList.apply {
	        layoutManager = this@GroupNameActivity.layoutManager
	        adapter = contactsAdapter
        }

        binding.createButton.apply {
	        // This is only the starting value: the text watcher and the state observer below both
	        // set it, and neither enables it for a blank name.
	        isEnabled = false
	        setOnClickListener {
		        createGroupChannel()
	        }
        }
		bindingToolbar.backButton.setOnClickListener {
			finish()
		}

		binding.groupNameInput.apply {
			filters = arrayOf(InputFilter.LengthFilter(255))
			setText(initialGroupName)
			setSelection(text.toString().length)
			// Acts only when the button is enabled, so a blank name or a running creation is
			// skipped; returning true consumes every editor action.
			setOnEditorActionListener { _, _, _ ->
				if (binding.createButton.isEnabled) createGroupChannel()
				true
			}
            // Registered after setText, so the initial name does not run it; the observer's first
            // Idle value sets the button for that name instead.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    binding.createButton.isEnabled = !s.isNullOrBlank()
                }
            })
			showKeyboard()
		}

		viewModel.stateLiveData.observe(this) { state ->
			binding.createButton.isEnabled = state !is ChannelCreateState.Creating && !binding.groupNameInput.text.isNullOrBlank()
			if (state is ChannelCreateState.Created) {
				returnGroupName()
			}
        }

        viewModel.contactsPagedList.observe(this) { contactsAdapter.submitList(it) }
	}
}
