/*
 * Copies the launching intent's report options into the view model, starts loading the form
 * labels, and shows the Compose report screen.
 */
package com.quaranix.messenger.android.feature.contactdetails.report

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import reportui.BaseComposeActivity

class ReportUserActivity : BaseComposeActivity() {

    private val viewModel: ReportUserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // The block flag is read but not used.
            it.getBooleanExtra("blockUserOrPost", false)
            viewModel.reportUserOrPost = it.getBooleanExtra("reportUserOrPost", false)
            viewModel.userId = it.getStringExtra("userId")
            // Launched only after both fields are assigned, since loadInitialData reads
            // reportUserOrPost to choose which labels to load; each onCreate repeats it.
            viewModel.viewModelScope.launch {
                viewModel.loadInitialData()
            }
        }

        setContent {
            ReportUserRoute()
        }
    }
}
