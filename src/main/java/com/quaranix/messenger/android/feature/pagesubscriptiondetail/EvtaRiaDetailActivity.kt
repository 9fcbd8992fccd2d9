package com.quaranix.messenger.android.feature.pagesubscriptiondetail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.ActivityEvtaRiaDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A page's detail screen with its subscribe bar.
 */
class EvtaRiaDetailActivity : AppCompatActivity(), CoroutineScope {

    lateinit var binding: ActivityEvtaRiaDetailBinding

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEvtaRiaDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
    }
}
