/*
 * Sets the comment screen's toolbar title from a translated string, and makes the back button
 * close the screen.
 */
package com.quaranix.messenger.android.feature.comments

import android.os.Bundle
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.databinding.ViewDetailScreenToolbarBinding
import javax.inject.Inject
import repository.TranslationsRepository
import viewbinding.viewBinding

class SubCommentActivity : BaseActivity(R.layout.activity_sub_comment, 6) {

    private val toolbarBinding by viewBinding(ViewDetailScreenToolbarBinding::bind)

    @Inject
    lateinit var translationRepository: TranslationsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translation is observed, so the title changes whenever the repository emits a new
        // value for it.
        translationRepository.translate(R.string.shared_comment).observe(this) { toolbarBinding.title = it }
        toolbarBinding.backButton.setOnClickListener { finish() }
    }
}
