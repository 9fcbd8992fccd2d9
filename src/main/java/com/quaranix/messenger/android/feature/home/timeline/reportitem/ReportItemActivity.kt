/*
 * Shows the report or block form for an item and connects it to ReportItemViewModel. onCreate
 * reads the mode from the intent, sets the toolbar title from it, attaches a text watcher to the
 * description and a click handler to the submit button, and observes reportState and
 * reportSucceeded with callbacks bound to this activity.
 */
package com.quaranix.messenger.android.feature.home.timeline.reportitem

import android.os.Bundle
import androidx.activity.viewModels
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityReportItemBinding
import n.BindingTextWatcher
import oe.ReportItemCallback
import qc.BaseActivity
import base.ObserverAdapter
import app.click.DispatchClickListener as ClickHandler
import viewbinding.viewBinding

class ReportItemActivity : BaseActivity(R.layout.activity_report_item, 24) {

    companion object {
        const val EXTRA_BLOCK_USER_OR_POST = "blockUserOrPost"
        const val EXTRA_REPORT_USER_OR_POST = "reportUserOrPost"
    }

    val viewModel: ReportItemViewModel by viewModels()
    private val binding by viewBinding(ActivityReportItemBinding::bind)
    /**
     * Defaults to false, so without the report extra the screen uses the block wording.
     */
    var isReportMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            setSupportActionBar(toolbar)
            intent?.let {
                it.getBooleanExtra(EXTRA_BLOCK_USER_OR_POST, false)
                // An intent without this extra keeps block mode.
                isReportMode = it.getBooleanExtra(EXTRA_REPORT_USER_OR_POST, false)
            }

            supportActionBar?.let {
                if (isReportMode) {
                    it.title = getString(R.string.report_title)
                } else {
                    // The block title is the translated block word followed by the literal word
                    // Post.
                    it.title = "${getString(R.string.shared_block)} Post"
                }
            }

            description.addTextChangedListener(BindingTextWatcher(this, 1))

            submit.setOnClickListener(ClickHandler(24, this@ReportItemActivity, this))

            // The activity is the lifecycle owner, so both observers stop when it is destroyed.
            viewModel.reportState.observe(
                this@ReportItemActivity,
                ObserverAdapter(29, ReportItemCallback(this@ReportItemActivity, 0))
            )
            viewModel.reportSucceeded.observe(
                this@ReportItemActivity,
                ObserverAdapter(29, ReportItemCallback(this@ReportItemActivity, 1))
            )
        }
    }
}
