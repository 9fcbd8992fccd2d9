/*
 * Hosts the share-item screen in Compose under CoyoTheme, giving ShareItemScreen the view model
 * and a callback that finishes the activity.
 */
package com.quaranix.messenger.android.feature.home.timeline.shareitem

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import base.BaseActivity
import image.CoilImageLoader
import javax.inject.Inject

class ShareItemActivity : BaseActivity() {

    /**
     * Lazily created by the viewModels() delegate and retained across configuration changes.
     */
    private val viewModel: ShareItemViewModel by viewModels()

    @Inject lateinit var coilImageLoader: CoilImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CoyoTheme { App() } }
    }

    @androidx.compose.runtime.Composable
    fun App() = ShareItemScreen(viewModel) { finish() }
}
