/*
 * Shows the enforced-update layout and gives its update button an ActivityClickListener built from
 * this activity and the number 11. The view binding is taken from the layout passed to
 * BaseActivity.
 */
package com.quaranix.messenger.android.feature.common

import android.os.Bundle
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import databinding.ActivityEnforceAppUpdateBinding
import listeners.ActivityClickListener
import viewbinding.viewBinding

class EnforceAppUpdateActivity : BaseActivity(R.layout.activity_enforce_app_update) {

    private val binding by viewBinding(ActivityEnforceAppUpdateBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.updateButton.setOnClickListener(ActivityClickListener(this, 11))
    }

    companion object
}
