/*
 * Shows the content languages and sends a tapped one to LanguageViewModel.selectLanguage, whether
 * the tap arrives through onItemClick or onLanguageClick. onCreate works inside with(viewModel),
 * so launch runs in the view model's scope and settingsRepository.getContentLanguages() resolves
 * to the extension declared in LanguageViewModel. The list that call returns is posted to results,
 * and the results observer fills the recycler.
 */
package com.quaranix.messenger.android.feature.settings

import activity.BaseBindingActivity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ActivityLanguageBinding
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import kotlinx.coroutines.launch
import settingsui.LanguageAdapter
import settingsui.LanguageClickListener
import app.settings.OnLanguageClickListener
import com.quaranix.messenger.android.io.model.receive.LanguagesResponse
import app.storage.SharedPrefsStorage
import viewbinding.viewBinding

class LanguageActivity : BaseBindingActivity(R.layout.activity_language),
    LanguageClickListener, OnLanguageClickListener {

    private val viewModel: LanguageViewModel by viewModels()

    lateinit var sharedPrefsStorage: SharedPrefsStorage

    private val layoutManager by lazy { LinearLayoutManager(this) }

    private val adapter by lazy { LanguageAdapter(this) }

    val binding: ActivityLanguageBinding by viewBinding(ActivityLanguageBinding::bind)

    private val toolbarBinding: ViewDetailScreenToolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    override fun onLanguageClick(language: String) {
        viewModel.selectLanguage(language)
    }

    override fun onItemClick(item: LanguagesResponse) = onLanguageClick(item.language)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            title.observe(this@LanguageActivity) { text ->
                setTitle(text)
            }

            toolbarBinding.toolbar.setOnClickListener {
                onBackPressed()
            }

            // The fetch is launched before the results observer is added; results is LiveData, so
            // a value posted earlier still reaches the observer when it registers.
            launch {
                results.postValue(settingsRepository.getContentLanguages())
            }

            binding.languagesRecycler.layoutManager = layoutManager
            // Each emission re-attaches the same lazy adapter and then submits the new list to it.
            results.observe(this@LanguageActivity){ languages ->
                binding.languagesRecycler.adapter = adapter
                adapter.submitList(languages)
            }
        }
    }
}
